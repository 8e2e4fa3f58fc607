/*
 * Wraps a bean in a JDK dynamic proxy over every interface of its class and superclasses, plus
 * HexagonIntercept. Each call sets the thread's context class loader to the bean's own loader and
 * restores the previous one afterwards.
 */
package com.elronor.hexagon.core.impl.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.*;

/**
 * Proxies a plugin bean to run its calls under the plugin's class loader.
 */
public class HexagonProxy {

    @SuppressWarnings("unchecked")
    public static <T> T wrap(T bean) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        if (interfaces.isEmpty()) {
            // JDK proxies need at least one interface, so a bean without any is returned
            // unwrapped.
            return bean;
        }
        interfaces.add(HexagonIntercept.class);
        ClassLoader loader = bean.getClass().getClassLoader();
        return (T) Proxy.newProxyInstance(loader, interfaces.toArray(new Class<?>[0]), (proxy, method, args) -> {
            Thread thread = Thread.currentThread();
            ClassLoader old = thread.getContextClassLoader();
            // The annotation is looked up on the bean class's public method, because the interface
            // method passed to the handler does not carry it.
            if (!bean.getClass().getMethod(method.getName(), method.getParameterTypes()).isAnnotationPresent(HexagonNoProxy.class)) {
                thread.setContextClassLoader(loader);
            }
            try {
                return method.invoke(bean, args);
            } catch (InvocationTargetException e) {
                // Rethrows what the bean itself threw, not the reflection wrapper.
                throw e.getCause();
            } finally {
                // Restoring in finally means an exception never leaves the plugin loader set on
                // the thread.
                thread.setContextClassLoader(old);
            }
        });
    }
}
