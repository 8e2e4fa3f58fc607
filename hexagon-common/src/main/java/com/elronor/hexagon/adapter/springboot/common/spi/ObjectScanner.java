/*
 * Declares an interface adding no members to PluginObjectScanner, so its implementations are also
 * PluginObjectScanners.
 */
package com.elronor.hexagon.adapter.springboot.common.spi;

import com.elronor.hexagon.core.scanner.PluginObjectScanner;

public interface ObjectScanner extends PluginObjectScanner {
}
