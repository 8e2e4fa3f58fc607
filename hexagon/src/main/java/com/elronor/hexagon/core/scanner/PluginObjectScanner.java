/*
 * The context calls init and then registerApis on install, passing the plugin's bean classes and
 * domain, and calls unregisterApis with that domain on uninstall.
 */
package com.elronor.hexagon.core.scanner;

import com.elronor.hexagon.core.ObjectStore;

import java.util.List;

/**
 * Returned by a plugin's HexagonBoot; ObjectScanner is the same type.
 */
public interface PluginObjectScanner {
    void init(ObjectStore objectStore);

    /**
     * unregisterApis takes only a packageName, so that name is what identifies these APIs later.
     */
    void registerApis(List<Class<?>> reqCls, String packageName);

    void unregisterApis(String packageName);
}
