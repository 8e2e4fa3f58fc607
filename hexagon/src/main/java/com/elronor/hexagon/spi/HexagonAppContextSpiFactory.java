/*
 * Static shortcut resolving a HexagonAppContext through SpiFactory.get with no fallback.
 */
package com.elronor.hexagon.spi;

import com.elronor.hexagon.core.HexagonAppContext;

public class HexagonAppContextSpiFactory {

    public static HexagonAppContext getFirst() {
        return SpiFactory.get(HexagonAppContext.class);
    }

}
