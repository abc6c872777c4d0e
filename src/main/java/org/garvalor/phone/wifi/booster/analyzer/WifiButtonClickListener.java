/*
 * Enables Wi-Fi through the owner's provider when one is set. The button label changes to the
 * enabling text even when no provider is set.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.view.View;

import org.garvalor.phone.wifi.booster.R;

    class WifiButtonClickListener implements View.OnClickListener {
        final WifiWarningView owner;

        WifiButtonClickListener(WifiWarningView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (owner.wifiProvider != null) {
                owner.wifiProvider.getWifiManager().setWifiEnabled(true);
            }
            owner.button.setText(R.string.wifiWarning_wifiOff_btn_enabling);
        }
    }
