/*
 * Shared string constants: two properties file names and the plugin.* property keys, all
 * implicitly public static final.
 */
package com.elronor.hexagon.constant;

public interface Constant {
    String PLUGIN_META_FILE_NAME = "plugin-meta.properties";
    String EXTENSION_FILE_NAME = "extension.properties";

    String PLUGIN_DOMAIN_KEY = "plugin.domain";
    String PLUGIN_DESC_KEY = "plugin.desc";
    String PLUGIN_VERSION_KEY = "plugin.version";
    String PLUGIN_EXT_KEY = "plugin.ext";
    String PLUGIN_BOOT_CLASS = "plugin.boot.class";
}
