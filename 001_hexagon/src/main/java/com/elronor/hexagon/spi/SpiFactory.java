package com.elronor.hexagon.spi;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SPI 实现查找：META-INF/services 中列出的第一个实现，否则默认值；每个接口只保留一个实例
 */
public class SpiFactory {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    public static <T> T get(Class<T> clazz) {
        return get(clazz, null);
    }

    /**
     * A null default is not kept, so a later call looks again.
     */
    public static <T> T get(Class<T> clazz, T def) {
        return clazz.cast(INSTANCES.computeIfAbsent(clazz, c -> {
            Iterator<T> listed = ServiceLoader.load(clazz).iterator();
            return listed.hasNext() ? listed.next() : def;
        }));
    }
}
