/*
 * The activity hosting BoosterFragment provides these services: its WifiManager, registering and
 * unregistering receivers, starting a new scan, and a context for when the fragment has none.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface WifiHost {
    WifiManager getWifiManager();
    void unregisterReceiverSafely(BroadcastReceiver receiver);
    /**
     * BoosterFragment pairs this call with unregisterReceiverSafely across onResume and onPause.
     */
    void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter);
    void rescan();
    Context getContext();
}
