/*
 * While the fragment is scanning, each run polls the RSSI and posts itself again 1.5 s later on
 * the fragment's handler, which forms the poll loop.
 */
package org.garvalor.phone.wifi.booster.fragments;

class PollRunnable
    implements Runnable
{

    final BoosterFragment fragment;

    PollRunnable(BoosterFragment boosterfragment)
    {
        fragment = boosterfragment;
    }

    @Override
    public void run()
    {
        if (fragment.scanning)
        {
            fragment.pollRssi();
            fragment.handler.postDelayed(this, 1500L);
        }
    }
}
