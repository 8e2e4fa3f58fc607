package com.elronor.hexagon.core;

import java.util.function.Supplier;

/**
 * 插件生命周期钩子
 */
public interface PluginLifeCycleHook {

    /**
     * 插件bean初始化后
     *
     * @param objectStore 组合容器
     * @param clazz       插件bean的类型
     * @param objSupplier ioc容器中的具体bean对象
     * @param pluginId    插件ID
     */
    void postInit(ObjectStore objectStore, Class<?> clazz, Supplier<Object> objSupplier, String pluginId);

    /**
     * 插件bean销毁后
     *
     * @param objectStore 组合容器
     * @param clazz       插件bean的类型
     * @param pluginId    插件ID
     */
    void postDestroy(ObjectStore objectStore, Class<?> clazz, String pluginId);
}
