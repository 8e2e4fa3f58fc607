/*
 * Boot hook for the demo plugin: it prints one line on start and one on stop, and its null scanner
 * makes install and uninstall skip API registration.
 */
package com.elronor.hexagon.example.plugin;

import com.elronor.hexagon.core.HexagonBoot;
import com.elronor.hexagon.core.scanner.PluginObjectScanner;

/**
 * Demo plugin's boot class; it has no scanner.
 */
public class DemoBoot implements HexagonBoot {

    @Override
    public PluginObjectScanner getScanner() {
        return null;
    }

    @Override
    public void onStart(String pluginId) {
        System.out.println("started " + pluginId);
    }

    @Override
    public void onStop() {
        System.out.println("stopped");
    }
}
