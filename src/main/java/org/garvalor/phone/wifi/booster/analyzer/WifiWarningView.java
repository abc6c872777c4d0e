/*
 * Switches a fragment between its network list and a warning panel. The panel explains that
 * location permission is missing, that Wi-Fi is off, or that no networks were found. updateState
 * shows exactly one of the list and the panel, and updateButton sets the panel's text and shows
 * the enable button only for the Wi-Fi-off state. The button's listener reads the package-private
 * button and wifiProvider fields.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.garvalor.phone.wifi.booster.R;

public class WifiWarningView {
    final Button button;

    private final LinearLayout layout;

    private final View networkListView;

    private final TextView text;
    /**
     * May be null; then checkState skips the Wi-Fi check and the button doesn't enable Wi-Fi.
     */
    WifiManagerProvider wifiProvider;



    public WifiWarningView(View parentView, View networkListView, WifiManagerProvider wifiProvider) {
        this.layout = parentView.findViewById(R.id.layout_wifi_warning);
        this.text = parentView.findViewById(R.id.wifiWarning_text);
        this.button = parentView.findViewById(R.id.wifiWarning_button);
        this.button.setOnClickListener(new WifiButtonClickListener(this));

        this.networkListView = networkListView;
        this.wifiProvider = wifiProvider;
        // Starts with the list shown and the panel hidden.
        updateState(WarningState.NETWORKS_AVAILABLE);
    }

    private void updateState(WarningState newState) {
        boolean showNetworks = (newState == WarningState.NETWORKS_AVAILABLE);
        ViewUtils.setVisibleOrGone(networkListView, showNetworks);
        ViewUtils.setVisibleOrGone(layout, !showNetworks);
        // The text and button are set only when the panel is visible.
        if (!showNetworks) {
            updateButton(newState);
        }
    }

    private void updateButton(WarningState newState) {
        boolean showButton = (newState == WarningState.WIFI_DISABLED);
        ViewUtils.setVisibleOrGone(button, showButton);
        if (showButton) {
            button.setText(R.string.wifiWarning_wifiOff_btn_enable);
            text.setText(R.string.wifiWarning_wifiOff_text);
        } else {
            // Any state other than the Wi-Fi-off state and the permission-denied state gets the
            // no-networks text.
            text.setText(newState == WarningState.PERMISSION_DENIED ?
                    R.string.wifiWarning_permission_denied_text : R.string.wifiWarning_noNetworks_text);
        }
    }

    public void setNoNetworks(boolean visible) {
        // False returns to the list view; it doesn't re-check permission or Wi-Fi.
        updateState(visible ? WarningState.NO_NETWORKS : WarningState.NETWORKS_AVAILABLE);
    }

    public void checkState(Activity activity) {
        // Permission is checked first, so a denied permission wins even when Wi-Fi is off. If both
        // checks pass, the current state is left as it is.
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            updateState(WarningState.PERMISSION_DENIED);
        } else if (wifiProvider != null && !wifiProvider.getWifiManager().isWifiEnabled()) {
            updateState(WarningState.WIFI_DISABLED);
        }
    }
}
