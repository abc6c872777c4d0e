package org.garvalor.phone.wifi.booster.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * Implemented by the context that hosts BoosterFragment.
 */
public interface WifiHost {
    WifiManager getWifiManager();
    void unregisterReceiver2(BroadcastReceiver receiver);
    /**
     * BoosterFragment pairs this call with unregisterReceiver2 across onResume and onPause.
     */
    void registerReceiver2(BroadcastReceiver receiver, IntentFilter filter);
    void rescan();
    Context getContext();
}
