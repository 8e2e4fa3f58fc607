/*
 * Holds two settings, a work directory path and an autoDelete flag, given at construction or set
 * later.
 */
package com.elronor.hexagon.classloader;

/**
 * 自定义的类加载器config
 */
public class PluginMetaConfig {

    private String workDir;

    /**
     * Boxed Boolean, so it stays null when the no-argument constructor is used and no setter is
     * called.
     */
    private Boolean autoDelete;

    public PluginMetaConfig() {
    }

    public PluginMetaConfig(String workDir, Boolean autoDelete) {
        this.workDir = workDir;
        this.autoDelete = autoDelete;
    }

    public String getWorkDir() {
        return workDir;
    }

    public void setWorkDir(String workDir) {
        this.workDir = workDir;
    }

    public Boolean getAutoDelete() {
        return autoDelete;
    }

    public void setAutoDelete(Boolean autoDelete) {
        this.autoDelete = autoDelete;
    }
}
