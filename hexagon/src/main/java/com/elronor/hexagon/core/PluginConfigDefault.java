/*
 * Default PluginConfig whose lookup returns an empty string for any input.
 */
package com.elronor.hexagon.core;

public class PluginConfigDefault implements PluginConfig {

    @Override
    public String getProperty(String pluginId, String key, String defaultValue) {
        return "";
    }
}
