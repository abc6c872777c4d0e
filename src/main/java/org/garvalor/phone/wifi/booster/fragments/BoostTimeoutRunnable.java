/*
 * Reports a boost as successful when the fragment's delayed boost timeout fires.
 */
package org.garvalor.phone.wifi.booster.fragments;

class BoostTimeoutRunnable
    implements Runnable
{

    final BoosterFragment fragment;

    BoostTimeoutRunnable(BoosterFragment boosterfragment)
    {
        fragment = boosterfragment;
    }

    @Override
    public void run()
    {
        fragment.onBoostFinished(true);
    }
}
