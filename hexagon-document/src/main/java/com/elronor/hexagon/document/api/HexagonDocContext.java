/*
 * Defines how lists of documented interfaces are fetched for a base package; callers get the
 * implementation through getSpi.
 */
package com.elronor.hexagon.document.api;

import com.elronor.hexagon.document.api.model.ExtDocInterface;
import com.elronor.hexagon.spi.SpiFactory;

import java.util.List;

/**
 * 文档获取接口
 */
public interface HexagonDocContext {

    /**
     * The lookup is left entirely to SpiFactory, keyed by this interface type.
     */
    static HexagonDocContext getSpi() {
        return SpiFactory.get(HexagonDocContext.class);
    }

    /**
     * 获取doc列表
     */
    List<ExtDocInterface> getExtDocList(String basePackage);

}
