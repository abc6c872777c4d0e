/*
 * Hands every broadcast it receives, whatever its action, to the booster fragment given at
 * construction, which refreshes its connection display; nothing else is kept.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WifiStateReceiver
    extends BroadcastReceiver
{

    final BoosterFragment fragment;

    WifiStateReceiver(BoosterFragment boosterfragment)
    {
        fragment = boosterfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Each network state change redraws the connection view.
        fragment.refreshConnection();
    }
}
