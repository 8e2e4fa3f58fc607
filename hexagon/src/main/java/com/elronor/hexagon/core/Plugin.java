/*
 * Pairs a plugin's meta with the boot instance created at install; the context keeps one per id
 * and reaches the boot's onStart and onStop through it.
 */
package com.elronor.hexagon.core;

import com.elronor.hexagon.classloader.PluginMeta;

/**
 * A plugin's meta and boot, null before install.
 */
public class Plugin {

    private final PluginMeta meta;
    private final HexagonBoot boot;

    public Plugin(PluginMeta meta, HexagonBoot boot) {
        this.meta = meta;
        this.boot = boot;
    }

    public PluginMeta getMeta() {
        return meta;
    }

    public HexagonBoot getBoot() {
        return boot;
    }
}
