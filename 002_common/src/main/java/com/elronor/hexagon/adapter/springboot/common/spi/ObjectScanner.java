package com.elronor.hexagon.adapter.springboot.common.spi;

import com.elronor.hexagon.core.ObjectStore;
import com.elronor.hexagon.core.scanner.PluginObjectScanner;

import java.util.List;

public interface ObjectScanner extends PluginObjectScanner {
    void init(ObjectStore objectStore);

    /**
     * unregisterApis takes only a packageName, so that name is what identifies these APIs later.
     */
    void registerApis(List<Class<?>> reqCls, String packageName);

    void unregisterApis(String packageName);
}
