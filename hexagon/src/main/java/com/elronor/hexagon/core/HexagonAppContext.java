package com.elronor.hexagon.core;

import java.io.File;
import java.util.List;
import java.util.Optional;

/**
 * Extends StreamAppContext, so implementations also provide the stream lookups.
 */
public interface HexagonAppContext extends StreamAppContext {

    /**
     * 获取应用（所有）插件id
     *
     * @return 插件id列表
     */
    List<String> getAllPluginId();

    /**
     * 预安装插件元数据
     *
     * @param file 插件压缩包
     */
    Plugin preInstall(File file);

    /**
     * 安装插件
     *
     * @param file .jar文件
     * @return Plugin
     * @throws Throwable Exception
     */
    Plugin install(File file) throws Throwable;

    /**
     * 卸载插件
     *
     * @param pluginId 插件id
     */
    void uninstall(String pluginId);

    /**
     * 获取对象
     *
     * @param name 类名
     * @return List<?>
     */
    List<?> get(String name);

    /**
     * 获取对象
     *
     * @param name     类名
     * @param pluginId 插件id
     * @param <T>      泛型
     * @return Optional<T>
     */
    <T> Optional<T> get(String pluginId, String name);
}
