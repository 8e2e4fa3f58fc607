/*
 * Declares the two-call contract, register and unregister, for scanners built by
 * RestUrlScanFactory.
 */
package com.elronor.hexagon.adapter.springboot.common;

public interface RestUrlScanner {
    void register();

    void unregister();
}
