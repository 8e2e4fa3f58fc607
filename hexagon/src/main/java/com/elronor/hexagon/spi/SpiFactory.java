/*
 * Lookups are synchronized on the class, and a null result is not cached, so an interface with no
 * listed class and no default is searched again on every call.
 */
package com.elronor.hexagon.spi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * The first implementation listed in META-INF/services, else the default; one kept per interface.
 */
public class SpiFactory {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    public static <T> T get(Class<T> clazz) {
        return get(clazz, null);
    }

    /**
     * Reentrant: a listed class may ask for another SPI while it is created.
     */
    public static synchronized <T> T get(Class<T> clazz, T def) {
        Object instance = INSTANCES.get(clazz);
        if (instance == null) {
            // ServiceLoader.load uses the thread context class loader, so which listings are found
            // depends on the thread that makes the first call.
            Iterator<T> listed = ServiceLoader.load(clazz).iterator();
            instance = listed.hasNext() ? listed.next() : def;
            if (instance != null) {
                // Once an instance is cached, a later call with a different default still returns
                // the first instance.
                INSTANCES.put(clazz, instance);
            }
        }
        return clazz.cast(instance);
    }
}
