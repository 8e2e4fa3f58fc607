/*
 * Keeps one URLClassLoader and one list of loaded classes per plugin id. parse only reads and
 * checks the meta. install copies the jar into the work dir, loads every class from the copy and
 * records both maps, which every lookup reads; unInstall drops both entries and closes the loader.
 * setConfig must come before install or unInstall, since both use the work dir.
 */
package com.elronor.hexagon.classloader;

import com.elronor.hexagon.constant.Constant;
import com.elronor.hexagon.exception.*;
import com.elronor.hexagon.utils.UniqueNameUtil;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.*;
import java.util.stream.Collectors;

/**
 * Reads, loads and unloads plugin jars, one URLClassLoader each.
 */
public class PluginMetaServiceImpl implements PluginMetaService {

    /**
     * Holds the work dir and the auto-delete flag; it is null until setConfig, which
     * HexagonAppContextImpl calls in its constructor.
     */
    private PluginMetaConfig config;
    /**
     * For this service, an id present here is what counts as installed.
     */
    private final Map<String, URLClassLoader> loaders = new ConcurrentHashMap<>();
    private final Map<String, List<HexagonClass>> classes = new ConcurrentHashMap<>();

    @Override
    public void setConfig(PluginMetaConfig config) {
        this.config = config;
    }

    @Override
    public PluginMeta parse(File file) {
        // The name check runs before the file is opened, so a non-jar never reaches JarFile.
        if (!file.getName().endsWith(".jar")) {
            throw new HexagonNoSupportFileTypeException("not a .jar file: " + file);
        }
        Properties properties = new Properties();
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry(Constant.PLUGIN_META_FILE_NAME);
            if (entry == null) {
                // Thrown inside the try so the catch below wraps it like any other read failure.
                throw new FileNotFoundException(Constant.PLUGIN_META_FILE_NAME);
            }
            properties.load(jar.getInputStream(entry));
        } catch (IOException e) {
            throw new HexagonPropertyLoadException(e);
        }
        String domain = required(properties, Constant.PLUGIN_DOMAIN_KEY);
        String version = required(properties, Constant.PLUGIN_VERSION_KEY);
        // The id is domain, PLUGIN_ID_SPLIT and version, so two jars with the same domain and
        // version collide on install.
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

    private File copyOf(String pluginId) {
        return new File(config.getWorkDir(), pluginId + ".jar");
    }

    @Override
    public PluginMeta install(File file) throws Throwable {
        PluginMeta meta = parse(file);
        String pluginId = meta.getPluginId();
        if (loaders.containsKey(pluginId)) {
            throw new HexagonInstallException("plugin already installed: " + pluginId);
        }
        // The loader is backed by the copy, not by the source file, so the source can be moved
        // after install.
        File copy = copyOf(pluginId);
        Files.createDirectories(copy.getParentFile().toPath());
        // REPLACE_EXISTING overwrites any leftover copy that has the same id.
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The parent is this service's own loader, so plugin classes resolve framework types such
        // as HexagonBean to the host's classes.
        URLClassLoader loader = new URLClassLoader(new URL[]{copy.toURI().toURL()}, getClass().getClassLoader());
        List<HexagonClass> list = new ArrayList<>();
        try (JarFile jar = new JarFile(copy)) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                String name = entry.getName();
                // '-' skips module-info, package-info and META-INF/versions
                if (name.endsWith(".class") && !name.contains("-")) {
                    // An entry path maps to a binary name, so a/B.class becomes a.B; loading
                    // defines the class now, so a missing superclass or interface fails install at
                    // this point.
                    list.add(new HexagonClass(loader.loadClass(name.replace(".class", "").replace('/', '.')), pluginId));
                }
            }
        }
        // Both maps are written only after the loop, so a failure while loading leaves the id
        // uninstalled and a retry is allowed.
        loaders.put(pluginId, loader);
        classes.put(pluginId, list);
        return meta;
    }

    @Override
    public void unInstall(String pluginId) {
        // An unknown id does nothing: both removes return null and the method returns.
        classes.remove(pluginId);
        URLClassLoader loader = loaders.remove(pluginId);
        if (loader == null) {
            return;
        }
        try {
            // Closing releases the copied jar before it may be deleted below; classes already
            // loaded remain usable by whoever holds them.
            loader.close();
        } catch (IOException e) {
            throw new HexagonUnknownException(e);
        }
        // The copy is removed only when auto delete is set; otherwise it stays in the work dir
        // until the next install of the same id overwrites it.
        if (config.getAutoDelete()) {
            copyOf(pluginId).delete();
        }
    }

    @Override
    public List<HexagonClass> get(Class<?> interfaz) {
        // Searches every installed plugin's classes; a class matches if it implements or extends
        // interfaz, including interfaz itself when a plugin ships it.
        return classes.values().stream().flatMap(List::stream)
                .filter(c -> interfaz.isAssignableFrom(c.getClazz())).collect(Collectors.toList());
    }

    @Override
    public List<HexagonClass> get(String pluginId) {
        // An unknown id yields an empty list rather than null.
        return classes.getOrDefault(pluginId, Collections.emptyList());
    }

    @Override
    public HexagonClass get(String pluginId, String clsPath) throws ClassNotFoundException {
        URLClassLoader loader = loaders.get(pluginId);
        if (loader == null) {
            throw new ClassNotFoundException("plugin not installed: " + pluginId);
        }
        // The name is resolved through the plugin's loader, so host classes visible through its
        // parent resolve too; every call returns a new HexagonClass.
        return new HexagonClass(loader.loadClass(clsPath), pluginId);
    }
}
