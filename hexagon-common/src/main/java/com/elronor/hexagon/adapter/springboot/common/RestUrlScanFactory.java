/*
 * Declares a pluggable factory, found through SpiFactory, that builds a RestUrlScanner from
 * untyped request, response and call-handler objects, a registry name and a service-name supplier.
 */
package com.elronor.hexagon.adapter.springboot.common;

import com.elronor.hexagon.spi.SpiFactory;

import java.util.function.Supplier;

public interface RestUrlScanFactory {
    static RestUrlScanFactory getInstance() {
        return SpiFactory.get(RestUrlScanFactory.class);
    }

    RestUrlScanner create(Object request, Object response, Object serverCallHandler,
                          String callHandlerRegistry, Supplier<String> serviceNameSupplier);
}
