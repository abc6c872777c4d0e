/*
 * Relays a click on the boost button to BoosterFragment.boost, with the debouncing base class
 * filtering rapid repeat clicks before doClick runs.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener
{

    final BoosterFragment$$ViewBinder binder;
    final BoosterFragment fragment;

    BoostClickListener(BoosterFragment$$ViewBinder viewBinder, BoosterFragment boosterfragment)
    {
        binder = viewBinder;
        fragment = boosterfragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.boost(view);
    }
}
