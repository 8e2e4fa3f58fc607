package com.elronor.hexagon.utils;

public class UniqueNameUtil {

    public static final String PLUGIN_ID_SPLIT = "_";
    public static final String NAME_SPLIT = "___";

    /**
     * 获取bean唯一名字
     *
     * @param clazz    类型
     * @param pluginId 插件pluginId
     * @return name
     */
    public static String getName(Class<?> clazz, String pluginId) {
        // Example: class com.a.Foo with plugin p1 gives com.a.Foo___p1.
        return clazz.getName() + NAME_SPLIT + pluginId;
    }

    /**
     * 通过bean的名字获取插件id
     *
     * @param name name
     * @return 插件id
     */
    public static String getPluginId(String name) {
        // A name without the separator yields null rather than an id.
        if (!name.contains(NAME_SPLIT)) {
            return null;
        }
        // For com.a.Foo___p1 this gives p1.
        return name.split(NAME_SPLIT)[1];
    }
}
