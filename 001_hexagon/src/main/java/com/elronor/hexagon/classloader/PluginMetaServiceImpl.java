package com.elronor.hexagon.classloader;

import com.elronor.hexagon.constant.Constant;
import com.elronor.hexagon.exception.HexagonInstallException;
import com.elronor.hexagon.exception.HexagonMatePropertyNotFoundException;
import com.elronor.hexagon.exception.HexagonNoSupportFileTypeException;
import com.elronor.hexagon.exception.HexagonPropertyLoadException;
import com.elronor.hexagon.exception.HexagonUnknownException;
import com.elronor.hexagon.utils.UniqueNameUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

/**
 * 插件jar的解析、加载与卸载，每个插件一个 URLClassLoader
 */
public class PluginMetaServiceImpl implements PluginMetaService {

    private PluginMetaConfig config;
    private final Map<String, URLClassLoader> loaders = new ConcurrentHashMap<>();
    private final Map<String, List<HexagonClass>> classes = new ConcurrentHashMap<>();
    private final Map<String, File> copies = new ConcurrentHashMap<>();

    @Override
    public void setConfig(PluginMetaConfig config) {
        this.config = config;
    }

    @Override
    public PluginMeta parse(File file) {
        if (!file.getName().endsWith(".jar")) {
            throw new HexagonNoSupportFileTypeException("not a .jar file: " + file);
        }
        Properties properties = new Properties();
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry(Constant.PLUGIN_META_FILE_NAME);
            if (entry == null) {
                throw new HexagonPropertyLoadException(Constant.PLUGIN_META_FILE_NAME + " not found in " + file);
            }
            try (InputStream in = jar.getInputStream(entry)) {
                properties.load(in);
            }
        } catch (IOException e) {
            throw new HexagonPropertyLoadException(e);
        }
        String domain = required(properties, Constant.PLUGIN_DOMAIN_KEY);
        String version = required(properties, Constant.PLUGIN_VERSION_KEY);
        return new PluginMeta(domain + UniqueNameUtil.PLUGIN_ID_SPLIT + version, domain, version,
                properties.getProperty(Constant.PLUGIN_DESC_KEY), properties.getProperty(Constant.PLUGIN_EXT_KEY),
                required(properties, Constant.PLUGIN_BOOT_CLASS));
    }

    private static String required(Properties properties, String key) {
        String value = properties.getProperty(key);
        if (value == null) {
            throw new HexagonMatePropertyNotFoundException(key);
        }
        return value;
    }

    @Override
    public PluginMeta install(File file) throws Throwable {
        PluginMeta meta = parse(file);
        String pluginId = meta.getPluginId();
        if (loaders.containsKey(pluginId)) {
            throw new HexagonInstallException("plugin already installed: " + pluginId);
        }
        File copy = new File(config.getWorkDir(), pluginId + ".jar");
        Files.createDirectories(copy.getParentFile().toPath());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        URLClassLoader loader = new URLClassLoader(new URL[]{copy.toURI().toURL()}, getClass().getClassLoader());
        List<HexagonClass> list = new ArrayList<>();
        try (JarFile jar = new JarFile(copy)) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                // '-' leaves out module-info, package-info and META-INF/versions, which are no loadable classes
                if (name.endsWith(".class") && !name.contains("-")) {
                    String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                    list.add(new HexagonClass(loader.loadClass(className), pluginId));
                }
            }
        }
        loaders.put(pluginId, loader);
        classes.put(pluginId, list);
        copies.put(pluginId, copy);
        return meta;
    }

    @Override
    public void unInstall(String pluginId) {
        classes.remove(pluginId);
        File copy = copies.remove(pluginId);
        URLClassLoader loader = loaders.remove(pluginId);
        if (loader == null) {
            return;
        }
        try {
            loader.close();
        } catch (IOException e) {
            throw new HexagonUnknownException(e);
        }
        if (config.getAutoDelete()) {
            copy.delete();
        }
    }

    @Override
    public List<HexagonClass> get(Class<?> interfaz) {
        return classes.values().stream().flatMap(List::stream)
                .filter(c -> interfaz.isAssignableFrom(c.getClazz())).collect(Collectors.toList());
    }

    @Override
    public List<HexagonClass> get(String pluginId) {
        return classes.getOrDefault(pluginId, Collections.emptyList());
    }

    @Override
    public HexagonClass get(String pluginId, String clsPath) throws ClassNotFoundException {
        URLClassLoader loader = loaders.get(pluginId);
        if (loader == null) {
            throw new ClassNotFoundException("plugin not installed: " + pluginId);
        }
        return new HexagonClass(loader.loadClass(clsPath), pluginId);
    }
}
