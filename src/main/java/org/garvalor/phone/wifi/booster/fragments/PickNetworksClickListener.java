/*
 * Relays a debounced click on the pick-networks button to ChartFragment.onBtnPickNetworksClick,
 * which opens the network selection dialog.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickNetworksClickListener extends DebouncingOnClickListener
{

    final ChartFragment$$ViewBinder binder;
    final ChartFragment fragment;

    PickNetworksClickListener(ChartFragment$$ViewBinder viewBinder, ChartFragment chartfragment)
    {
        binder = viewBinder;
        fragment = chartfragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onBtnPickNetworksClick(view);
    }
}
