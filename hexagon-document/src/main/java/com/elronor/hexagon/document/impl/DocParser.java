package com.elronor.hexagon.document.impl;

import com.elronor.hexagon.document.api.model.ExtDocInterface;

/**
 * 文档解析器
 */
public interface DocParser {

    /**
     * @param clazz 解析的 业务接口对象
     * @return ExtDocInterface
     */
    ExtDocInterface parse(Class<?> clazz);

}
