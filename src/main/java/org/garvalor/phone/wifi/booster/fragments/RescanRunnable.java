package org.garvalor.phone.wifi.booster.fragments;

class RescanRunnable
    implements Runnable
{

    final BoosterFragment fragment;

    RescanRunnable(BoosterFragment boosterfragment)
    {
        fragment = boosterfragment;
    }

    @Override
    public void run()
    {
        // Asks the host for a new scan 1.5 s after a boost starts, unless the fragment is detached.
        if (fragment.wifiHost != null)
        {
            fragment.wifiHost.rescan();
        }
    }
}
