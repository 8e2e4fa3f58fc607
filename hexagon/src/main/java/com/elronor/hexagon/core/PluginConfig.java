/*
 * Looks up a property value by plugin id and key.
 */
package com.elronor.hexagon.core;

import com.elronor.hexagon.spi.SpiFactory;

/**
 * 插件参数配置提供者，可替换默认实现
 */
@HexagonSpi
public interface PluginConfig {

    /**
     * Passes a new PluginConfigDefault to SpiFactory.get as the fallback.
     */
    static PluginConfig getSpi() {
        return SpiFactory.get(PluginConfig.class, new PluginConfigDefault());
    }

    String getProperty(String pluginId, String key, String defaultValue);
}
