package com.elronor.hexagon.core;

import java.util.List;

/**
 * 自行实现的注解容器
 */
public interface ObjectStore {

    /**
     * 注册回调
     *
     * @param classList 回调的实体类
     * @param pluginId  插件id
     */
    void registerCallback(List<Class<?>> classList, String pluginId);

    /**
     * 取消注册回调
     *
     * @param pluginId 插件id
     */
    void unregisterCallback(String pluginId);

    /**
     * 获取对象
     *
     * @param clazz    类class
     * @param pluginId 插件id
     * @param <T>      类型
     * @return T
     */
    <T> T getObject(Class<?> clazz, String pluginId);


    /**
     * 获取原始容器
     *
     * @return Object
     */
    Object getOrigin();
}
