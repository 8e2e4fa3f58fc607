/*
 * Declares plugin file operations: parse or install from a File, uninstall by id, and look up
 * HexagonClass entries.
 */
package com.elronor.hexagon.classloader;

import com.elronor.hexagon.spi.SpiFactory;

import java.io.File;
import java.util.List;

public interface PluginMetaService {

    /**
     * Returns whatever SpiFactory.get resolves for this interface, with no fallback passed.
     */
    static PluginMetaService getSpi() {
        return SpiFactory.get(PluginMetaService.class);
    }

    void setConfig(PluginMetaConfig config);

    PluginMeta parse(File file);

    PluginMeta install(File file) throws Throwable;

    void unInstall(String pluginId);

    List<HexagonClass> get(Class<?> interfaz);

    List<HexagonClass> get(String pluginId);

    HexagonClass get(String pluginId, String clsPath) throws ClassNotFoundException;
}
