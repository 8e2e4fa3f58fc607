package com.elronor.hexagon.core.impl.proxy;

/**
 * marker
 */
public interface HexagonIntercept {
}
