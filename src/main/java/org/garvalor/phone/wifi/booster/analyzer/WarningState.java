/*
 * The four display states that WifiWarningView switches between.
 */
package org.garvalor.phone.wifi.booster.analyzer;

enum WarningState {
    NETWORKS_AVAILABLE, NO_NETWORKS, WIFI_DISABLED, PERMISSION_DENIED
}
