/*
 * Pairs a Class object with a plugin id string; both are set by the constructor and read through
 * getters.
 */
package com.elronor.hexagon.classloader;

public class HexagonClass {
    Class<?> clazz;
    String pluginId;

    public HexagonClass(Class<?> clazz, String pluginId) {
        this.clazz = clazz;
        this.pluginId = pluginId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
