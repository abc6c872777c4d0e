/*
 * Ends a boost as failed when the boost dialog's negative button is pressed, handing the click
 * back to the fragment that built the dialog.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class BoostCancelCallback
    implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{

    final BoosterFragment fragment;

    BoostCancelCallback(BoosterFragment boosterfragment)
    {
        fragment = boosterfragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialdialog, @NonNull DialogAction dialogaction)
    {
        // Passing false selects the not-boosted icon and texts for the result dialog.
        fragment.onBoostFinished(false);
    }
}
