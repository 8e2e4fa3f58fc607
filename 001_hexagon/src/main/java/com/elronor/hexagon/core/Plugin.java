package com.elronor.hexagon.core;

import com.elronor.hexagon.classloader.PluginMeta;

/**
 * 插件：元数据及其启动类，安装前 boot 为 null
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
