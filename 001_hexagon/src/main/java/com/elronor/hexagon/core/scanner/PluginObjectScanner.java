package com.elronor.hexagon.core.scanner;

import com.elronor.hexagon.core.ObjectStore;

import java.util.List;

/**
 * 插件对象扫描器，由插件的 HexagonBoot 提供
 */
public interface PluginObjectScanner {
    void init(ObjectStore objectStore);

    void registerApis(List<Class<?>> reqCls, String packageName);

    void unregisterApis(String packageName);
}
