/*
 * Values read from a plugin jar's meta file, built by PluginMetaServiceImpl.parse. pluginId is
 * derived from domain and version and is the key of every per-plugin map in the meta service and
 * the context. When parse builds an instance, domain, version and bootClass are never null, while
 * desc and ext may be.
 */
package com.elronor.hexagon.classloader;

/**
 * Read from plugin-meta.properties.
 */
public class PluginMeta {

    private final String pluginId;
    private final String domain;
    private final String version;
    private final String desc;
    private final String ext;
    private final String bootClass;

    public PluginMeta(String pluginId, String domain, String version, String desc, String ext, String bootClass) {
        this.pluginId = pluginId;
        this.domain = domain;
        this.version = version;
        this.desc = desc;
        this.ext = ext;
        this.bootClass = bootClass;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getDomain() {
        return domain;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getExt() {
        return ext;
    }

    public String getBootClass() {
        return bootClass;
    }
}
