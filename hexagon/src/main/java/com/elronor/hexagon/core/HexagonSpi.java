package com.elronor.hexagon.core;

/**
 * use自定义spi
 */
public @interface HexagonSpi {
}
