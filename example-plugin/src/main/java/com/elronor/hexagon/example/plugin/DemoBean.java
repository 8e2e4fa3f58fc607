/*
 * Plugin bean that greets by name and returns the context class loader a call sees, once switched
 * by the proxy and once not.
 */
package com.elronor.hexagon.example.plugin;

import com.elronor.hexagon.core.HexagonBean;
import com.elronor.hexagon.core.impl.proxy.HexagonNoProxy;

import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Demo bean: greets, and tells the context class loader that a call sees.
 */
public class DemoBean implements HexagonBean, Function<String, String>, Supplier<ClassLoader>, Callable<ClassLoader> {

    @Override
    public String apply(String name) {
        return "Hello, " + name;
    }

    @Override
    public ClassLoader get() {
        return Thread.currentThread().getContextClassLoader();
    }

    @Override
    @HexagonNoProxy
    public ClassLoader call() {
        // Under HexagonNoProxy the proxy skips the loader switch, so this yields the caller's
        // loader.
        return Thread.currentThread().getContextClassLoader();
    }
}
