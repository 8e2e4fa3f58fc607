/*
 * Holds one instance per plugin bean class in a concurrent map, keyed by the name UniqueNameUtil
 * builds from class and plugin id. registerCallback creates the instances, getObject looks them
 * up, and unregisterCallback drops every key whose plugin id part matches.
 */
package com.elronor.hexagon.core;

import com.elronor.hexagon.exception.HexagonCallbackException;
import com.elronor.hexagon.utils.UniqueNameUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates each bean through its no-argument constructor, keyed by UniqueNameUtil.getName.
 */
public class ObjectStoreDefault implements ObjectStore {

    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    @Override
    public void registerCallback(List<Class<?>> classList, String pluginId) {
        for (Class<?> clazz : classList) {
            try {
                // A class without a no-argument constructor stops registration, and the instances
                // created before it stay stored.
                objects.put(UniqueNameUtil.getName(clazz, pluginId), clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new HexagonCallbackException(e);
            }
        }
    }

    @Override
    public void unregisterCallback(String pluginId) {
        objects.keySet().removeIf(name -> pluginId.equals(UniqueNameUtil.getPluginId(name)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObject(Class<?> clazz, String pluginId) {
        // Returns null for a class that was never registered, which the context turns into an
        // empty result.
        return (T) objects.get(UniqueNameUtil.getName(clazz, pluginId));
    }

    @Override
    public Object getOrigin() {
        return objects;
    }
}
