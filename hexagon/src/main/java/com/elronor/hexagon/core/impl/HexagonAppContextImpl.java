/*
 * Front end of the plugin runtime that ties together PluginMetaService, the ObjectStore, an
 * optional filter and an optional life-cycle hook. install loads the jar, creates the boot,
 * registers every concrete HexagonBean class, runs the hooks and the boot's scanner, starts the
 * boot, and only then records the plugin. uninstall takes the same steps back in reverse. Lookups
 * find classes through the meta service, fetch instances from the store, and hand them out wrapped
 * by HexagonProxy.
 */
package com.elronor.hexagon.core.impl;

import com.elronor.hexagon.classloader.*;
import com.elronor.hexagon.core.*;
import com.elronor.hexagon.core.PluginFilter.FilterModel;
import com.elronor.hexagon.core.impl.proxy.HexagonProxy;
import com.elronor.hexagon.core.scanner.PluginObjectScanner;
import com.elronor.hexagon.exception.HexagonInitException;
import com.elronor.hexagon.spi.SpiFactory;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Installs, looks up, starts, stops and uninstalls plugins.
 */
public class HexagonAppContextImpl implements HexagonAppContext, PluginManager {

    private final PluginMetaService metaService = PluginMetaService.getSpi();
    /**
     * Uses the store listed for the SPI if there is one, else the in-memory default; filter and
     * hook may be null and are checked before each use.
     */
    private final ObjectStore objectStore = SpiFactory.get(ObjectStore.class, new ObjectStoreDefault());
    private final PluginFilter filter = SpiFactory.get(PluginFilter.class);
    private final PluginLifeCycleHook hook = SpiFactory.get(PluginLifeCycleHook.class);
    /**
     * Holds only fully started plugins: an id is added last in install and removed first in
     * uninstall.
     */
    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();

    public HexagonAppContextImpl() {
        ConfigSpi config = SpiFactory.get(ConfigSpi.class, new ConfigSpi.EmptyConfigSpi());
        File workDir = new File(System.getProperty("java.io.tmpdir"), "hexagon");
        // The work dir defaults to hexagon under java.io.tmpdir and auto delete to true, unless
        // ConfigSpi supplies hexagon.work.dir or hexagon.auto.delete.
        metaService.setConfig(new PluginMetaConfig(config.getProperty("hexagon.work.dir", workDir.getPath()),
                Boolean.valueOf(config.getProperty("hexagon.auto.delete", "true"))));
    }

    @Override
    public List<String> getAllPluginId() {
        // Returns a copy, so callers can iterate it while plugins change.
        return new ArrayList<>(plugins.keySet());
    }

    @Override
    public Plugin preInstall(File file) {
        // Only parses: nothing is copied or loaded, and the boot stays null.
        return new Plugin(metaService.parse(file), null);
    }

    @Override
    public Plugin install(File file) throws Throwable {
        PluginMeta meta = metaService.install(file);
        String pluginId = meta.getPluginId();
        HexagonBoot boot;
        try {
            // The boot class must resolve through the plugin's loader, have a no-argument
            // constructor and implement HexagonBoot.
            boot = (HexagonBoot) metaService.get(pluginId, meta.getBootClass()).getClazz().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            // Undoes the meta service install so that the same jar can be tried again.
            metaService.unInstall(pluginId);
            throw new HexagonInitException(e);
        }
        // Only concrete HexagonBean classes are kept; abstract classes and interfaces are skipped
        // because the store creates each through its constructor.
        List<Class<?>> beans = beanClasses(pluginId);
        objectStore.registerCallback(beans, pluginId);
        if (hook != null) {
            // The supplier defers the store lookup, so the hook reads the instance only when it
            // asks for it.
            beans.forEach(c -> hook.postInit(objectStore, c, () -> objectStore.getObject(c, pluginId), pluginId));
        }
        PluginObjectScanner scanner = boot.getScanner();
        if (scanner != null) {
            scanner.init(objectStore);
            // APIs are registered under the domain, and uninstall passes the same domain to
            // unregisterApis, so two installed versions of one domain share that key.
            scanner.registerApis(beans, meta.getDomain());
        }
        // onStart runs before the id is recorded, so while it runs the plugin is not listed by
        // getAllPluginId, get(name), start or stop.
        boot.onStart(pluginId);
        Plugin plugin = new Plugin(meta, boot);
        plugins.put(pluginId, plugin);
        return plugin;
    }

    private List<Class<?>> beanClasses(String pluginId) {
        return metaService.get(pluginId).stream().map(HexagonClass::getClazz)
                .filter(c -> HexagonBean.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()))
                .collect(Collectors.toList());
    }

    @Override
    public void uninstall(String pluginId) {
        // Removing first makes a repeated or unknown uninstall do nothing.
        Plugin plugin = plugins.remove(pluginId);
        if (plugin == null) {
            return;
        }
        HexagonBoot boot = plugin.getBoot();
        // onStop runs while the beans and the loader still exist.
        boot.onStop();
        PluginObjectScanner scanner = boot.getScanner();
        if (scanner != null) {
            scanner.unregisterApis(plugin.getMeta().getDomain());
        }
        if (hook != null) {
            // The bean classes are read again from the meta service, which holds them until the
            // last step.
            beanClasses(pluginId).forEach(c -> hook.postDestroy(objectStore, c, pluginId));
        }
        objectStore.unregisterCallback(pluginId);
        // The loader is closed last, after every step that needs plugin classes.
        metaService.unInstall(pluginId);
    }

    @Override
    public List<?> get(String name) {
        // Asks each installed plugin for the class name and keeps those that resolve to a stored
        // bean; with only the demo plugin installed, DemoBean yields one proxy.
        return plugins.keySet().stream().map(pluginId -> get(pluginId, name))
                .filter(Optional::isPresent).map(Optional::get).collect(Collectors.toList());
    }

    @Override
    public <T> Optional<T> get(String pluginId, String name) {
        try {
            // A name the plugin's loader resolves but that has no stored bean gives null, and
            // therefore an empty result.
            T bean = objectStore.getObject(metaService.get(pluginId, name).getClazz(), pluginId);
            // Every bean leaves the context wrapped, so its calls switch the context class loader.
            return Optional.ofNullable(bean).map(HexagonProxy::wrap);
        } catch (ClassNotFoundException e) {
            // A plugin that is not installed and a class that cannot be found both end up here as
            // empty.
            return Optional.empty();
        }
    }

    // pluginId null: all plugins
    private List<FilterModel<Object>> models(Class<?> clazz, String pluginId) {
        List<FilterModel<Object>> list = new ArrayList<>();
        // Walks the classes of every plugin that are assignable to clazz and keeps only those with
        // a stored instance.
        for (HexagonClass c : metaService.get(clazz)) {
            if (pluginId != null && !pluginId.equals(c.getPluginId())) {
                continue;
            }
            Object bean = objectStore.getObject(c.getClazz(), c.getPluginId());
            if (bean != null) {
                list.add(new FilterModel<>(HexagonProxy.wrap(bean), c.getPluginId()));
            }
        }
        return list;
    }

    @Override
    public List<?> streamOne(Class<?> clazz) {
        List<FilterModel<Object>> list = models(clazz, null);
        // Without a filter every match is returned; with one, the filter decides which matches are
        // returned and in what order.
        return (filter == null ? list : filter.filter(list)).stream().map(FilterModel::getBean)
                .collect(Collectors.toList());
    }

    @Override
    public <R> R streamList(Class<?> clazz, Function<List<?>, R> fun) {
        return fun.apply(streamOne(clazz));
    }

    @Override
    public <R, T> R stream(Class<T> clazz, String pluginId, Function<T, R> fun) {
        // Only the first match is applied, so further beans of the type in that plugin are
        // ignored; the result is null when there is none.
        return models(clazz, pluginId).stream().map(m -> fun.apply(clazz.cast(m.getBean()))).findFirst().orElse(null);
    }

    @Override
    public void start() {
        // Calls onStart of every recorded plugin again without reloading anything; stop likewise
        // leaves beans and loaders in place.
        plugins.forEach((pluginId, plugin) -> plugin.getBoot().onStart(pluginId));
    }

    @Override
    public void stop() {
        plugins.values().forEach(plugin -> plugin.getBoot().onStop());
    }
}
