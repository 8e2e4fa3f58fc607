/*
 * Contract for a plugin boot object: it must supply a scanner, while start and stop default to
 * no-ops.
 */
package com.elronor.hexagon.core;

import com.elronor.hexagon.core.scanner.PluginObjectScanner;

public interface HexagonBoot {

    PluginObjectScanner getScanner();

    /**
     * 插件启动时触发
     *
     * @param pluginId 插件id
     */
    default void onStart(String pluginId) {
    }

    /**
     * 插件关闭时触发
     */
    default void onStop() {
    }
}
