/*
 * Copies each animated integer from showStrength's ValueAnimator into the donut, so the donut
 * moves step by step to the new signal percentage.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.animation.ValueAnimator;

class RssiAnimatorListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    final BoosterFragment fragment;

    RssiAnimatorListener(BoosterFragment boosterfragment)
    {
        fragment = boosterfragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        fragment.mDonut.setProgress((Integer) valueanimator.getAnimatedValue());
    }
}
