/*
 * Host contract that adds access to a ScanHistory on top of WifiHost.
 */
package org.garvalor.phone.wifi.booster.fragments;

import org.garvalor.phone.wifi.booster.analyzer.ScanHistory;

public interface ComponentProvider extends WifiHost {
    ScanHistory getComponent();
}
