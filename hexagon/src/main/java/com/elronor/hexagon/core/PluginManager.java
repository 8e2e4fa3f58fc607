/*
 * Start and stop operations for the loaded plugins.
 */
package com.elronor.hexagon.core;

public interface PluginManager {

    /**
     * 启动加载的插件
     */
    void start();

    /**
     * 停止加载的插件
     */
    void stop();
}
