package com.elronor.hexagon.core;

import java.util.List;
import java.util.function.Function;

/**
 * streamOne returns a list, not a single object.
 */
public interface StreamAppContext {

    /**
     * 按类型获取对象列表
     *
     * @param clazz 类型
     * @return List?
     */
    List<?> streamOne(Class<?> clazz);

    /**
     * 按类型获取对象列表并转换
     *
     * @param clazz 类型
     * @param fun   转换函数
     * @param <R>   R
     * @return R
     */
    <R> R streamList(Class<?> clazz, Function<List<?>, R> fun);

    /**
     * 按插件获取对象并转换
     *
     * @param clazz    类型
     * @param pluginId 插件id
     * @param fun      转换函数
     * @param <T>      T
     * @param <R>      R
     * @return R
     */
    <R, T> R stream(Class<T> clazz, String pluginId, Function<T, R> fun);
}
