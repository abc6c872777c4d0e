/*
 * Supplies a WifiManager by reading it from the network list fragment's host on every call, so
 * that host must be set before getWifiManager runs.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.net.wifi.WifiManager;

import org.garvalor.phone.wifi.booster.analyzer.WifiManagerProvider;

class NetworkListWifiManagerProvider implements WifiManagerProvider {
    final NetworkListFragment fragment;

    NetworkListWifiManagerProvider(NetworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return fragment.host.getWifiManager();
    }
}
