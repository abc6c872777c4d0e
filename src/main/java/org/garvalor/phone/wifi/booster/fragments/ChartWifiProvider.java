/*
 * Gives WifiWarningView the WifiManager by reading it from the chart fragment's current host at
 * each call.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.net.wifi.WifiManager;

import org.garvalor.phone.wifi.booster.analyzer.WifiManagerProvider;

class ChartWifiProvider implements WifiManagerProvider
{
    final ChartFragment fragment;

    ChartWifiProvider(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager()
    {
        return fragment.host.getWifiManager();
    }
}
