/*
 * Relays a debounced click on the connect button to BoosterFragment.connectToWifi, which turns
 * Wi-Fi on and opens the Wi-Fi settings screen.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener
{

    final BoosterFragment$$ViewBinder binder;
    final BoosterFragment fragment;

    ConnectClickListener(BoosterFragment$$ViewBinder viewBinder, BoosterFragment boosterfragment)
    {
        binder = viewBinder;
        fragment = boosterfragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.connectToWifi(view);
    }
}
