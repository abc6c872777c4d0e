/*
 * Gives access to the system WifiManager without holding it directly.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.net.wifi.WifiManager;

public interface WifiManagerProvider {
    WifiManager getWifiManager();
}
