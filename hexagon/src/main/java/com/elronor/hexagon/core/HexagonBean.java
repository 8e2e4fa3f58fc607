package com.elronor.hexagon.core;

/**
 * Marker for Hexagon's Bean
 */
public interface HexagonBean {
}
