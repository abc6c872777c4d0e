/*
 * Shows the current Wi-Fi connection and its signal strength, and runs a timed "boost" of the
 * connection, with the host activity supplying the WifiManager, receiver registration, rescans and
 * a fallback context between onAttach and onDetach. onResume refreshes the connection view and
 * starts a loop that reads the RSSI every 1.5 s and animates the donut, and onStop ends that loop
 * through the scanning flag and the handler. A boost shows a blocking progress dialog, asks the
 * WifiManager to reassociate, schedules a host rescan and a 19.5 s timeout, and ends in
 * onBoostFinished, reached from either the timeout or the cancel button.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.adapters.NetworkInfoAdapter;
import org.garvalor.phone.wifi.booster.analyzer.DividerItemDecoration;
import org.garvalor.phone.wifi.booster.analyzer.ViewUtils;
import org.garvalor.phone.wifi.booster.analyzer.WifiUtils;

public class BoosterFragment extends Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private NetworkInfoAdapter adapter;

    @Bind(R.id.current_network)
    TextView mTxCurrentNetwork;
    @Bind(R.id.wifi_strength)
    TextView mTxWifiStrength;
    @Bind(R.id.donut_progress)
    DonutProgress mDonut;
    @Bind(R.id.img_no_wifi)
    ImageView mImgNoWifi;
    @Bind(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @Bind(R.id.layout_not_connected)
    LinearLayout mLayoutNotConnected;

    /**
     * Set true in onResume and false in onStop; PollRunnable checks it before each poll and before
     * posting itself again.
     */
    boolean scanning;
    /**
     * Carries the poll and boost-timeout posts, so onStop, onBoostFinished and onDetach can cancel
     * them with removeCallbacks.
     */
    final Handler handler = new Handler();

    /**
     * Non-null only while the boost dialog is open; onResume checks it to leave the connection
     * view and polling alone during a boost.
     */
    MaterialDialog dialog;

    /**
     * The attached activity, cast in onAttach and cleared in onDetach.
     */
    WifiHost wifiHost;

    /**
     * Each task is one reused instance, so removeCallbacks can find and drop exactly the object
     * that was posted.
     */
    private final Runnable pollTask = new PollRunnable(this);
    private final Runnable boostTimeoutTask = new BoostTimeoutRunnable(this);

    /**
     * Registered in onResume and unregistered in onPause with a network-state-changed filter.
     */
    private final BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);

    public static BoosterFragment newInstance() {
        return new BoosterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booster, container, false);
        // Binding must come before setupRecyclerView, which uses the mRecyclerView field that the
        // binder fills.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), null));
        adapter = new NetworkInfoAdapter();
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Reads the connection once, toggles the connected and not-connected views, and only when
     * connected passes the info to the adapter, shows the SSID and sets the strength without
     * animation; returns whether a usable connection was found.
     */
    final boolean refreshConnection() {
        WifiInfo info = currentWifiInfo();
        boolean connected = info != null;

        setConnectedVisibility(connected);

        if (connected) {
            adapter.updateInfo(getSafeContext(), info);
            mTxCurrentNetwork.setText(info.getSSID());
            showStrength(info.getRssi(), false);
        }

        return connected;
    }

    /**
     * Called by PollRunnable; unlike refreshConnection it leaves the layouts alone and only
     * animates the donut and updates the adapter's signal.
     */
    final void pollRssi() {
        WifiInfo info = currentWifiInfo();

        // -100 dBm stands for no signal when not connected
        int rssi = info == null ? -100 : info.getRssi();

        showStrength(rssi, true);
        adapter.updateSignal(rssi);
    }

    /**
     * Converts the RSSI to a percentage with WifiUtils. The text shows the new value at once,
     * while an animated update moves the donut over 300 ms: with the donut at 40 and a new value
     * of 70, the animator steps from 40 to 70 and RssiAnimatorListener applies each step.
     */
    private void showStrength(int rssi, boolean animated) {
        int value = WifiUtils.getSignalPercent(rssi);

        if (animated) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(mDonut.getProgress(), value);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new RssiAnimatorListener(this));
            valueAnimator.start();
        } else {
            mDonut.setProgress(value);
        }

        mTxWifiStrength.setText(String.valueOf(value));
    }

    /**
     * Null when detached (no host) or when getConnectedWifiInfo rejects the connection.
     */
    final WifiInfo currentWifiInfo() {
        return wifiHost == null ? null : getConnectedWifiInfo(wifiHost.getWifiManager());
    }

    // Returns the connection info only when connected to a named network with an IP address.
    public static WifiInfo getConnectedWifiInfo(WifiManager wifiManager) {
        WifiInfo info = null;
        if (wifiManager != null) {
            info = wifiManager.getConnectionInfo();
            // An info with a non-empty SSID but an IP address of 0 fails this check, and the
            // method returns null.
            boolean valid = info != null
                    && info.getSSID() != null
                    && !info.getSSID().isEmpty()
                    && info.getIpAddress() != 0;

            if (!valid) {
                info = null;
            }
        }
        return info;
    }

    /**
     * Exactly one group is visible at a time: the connected header with the details list, or the
     * not-connected layout with its image.
     */
    private void setConnectedVisibility(boolean connected) {
        ViewUtils.setVisibleOrGone(mLayoutConnected, connected);
        ViewUtils.setVisibleOrGone(mRecyclerView, connected);

        ViewUtils.setVisibleOrGone(mLayoutNotConnected, !connected);
        ViewUtils.setVisibleOrGone(mImgNoWifi, !connected);
    }

    @OnClick(R.id.btn_boost)
    public void boost(View v) {
        // The dialog is shown first, so the dialog field is non-null before the timeout or a
        // cancel can reach onBoostFinished.
        showBoostDialog();

        // After 19.5 s with no cancel, the timeout reports success.
        handler.postDelayed(boostTimeoutTask, 19500);

        wifiHost.getWifiManager().reassociate();

        if (wifiHost != null) {
            // This post goes through a separate Handler, so removeCallbacks on the fragment's
            // handler does not reach it; RescanRunnable checks for a detached host itself.
            new Handler().postDelayed(new RescanRunnable(this), 1500);
        }
    }

    private void showBoostDialog() {
        // With cancelable(false), back presses and outside taps do not close it, so only the
        // cancel button or the timeout ends the dialog; progress(true, 0) makes the progress
        // indicator indeterminate.
        dialog = new MaterialDialog.Builder(getSafeContext())
                .title(R.string.dlg_boost_title)
                .content(R.string.dlg_boost_text)
                .progress(true, 0)
                .cancelable(false)
                .negativeText(R.string.dlg_cancel)
                .onNegative(new BoostCancelCallback(this))
                .build();

        dialog.show();
    }

    /**
     * The null check makes repeated calls do nothing once a boost has ended. Clearing the dialog
     * field in finally happens even if dismiss throws, and removing the timeout keeps a cancelled
     * boost from later reporting success.
     */
    final void onBoostFinished(boolean success) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dialog = null;
            }

            handler.removeCallbacks(boostTimeoutTask);

            new MaterialDialog.Builder(getSafeContext())
                    .iconRes(success ? R.drawable.ic_check_black_48dp : R.drawable.ic_cancel_black_48dp)
                    .title(success ? R.string.dlg_boosted_title : R.string.dlg_not_boosted_title)
                    .content(success ? R.string.dlg_boosted_text : R.string.dlg_not_boosted_text)
                    .positiveText(R.string.dlg_ok)
                    .show();
        }
    }

    // Falls back to the host's context while the fragment has none.
    private Context getSafeContext() {
        return getContext() == null ? wifiHost.getContext() : getContext();
    }

    @OnClick(R.id.btn_connect)
    public void connectToWifi(View v) {
        // Wi-Fi is turned on only when a manager is available, but the system Wi-Fi settings
        // screen opens either way.
        WifiManager wifiManager = wifiHost.getWifiManager();
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(true);
        }
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onResume() {
        super.onResume();
        wifiHost.registerReceiverSafely(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        if (dialog == null) {
            refreshConnection();
            // The flag is set before the post, so the first PollRunnable run 1.5 s later goes
            // ahead.
            scanning = true;
            handler.postDelayed(pollTask, 1500);
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume, which registers the receiver whether or not a boost is open.
        wifiHost.unregisterReceiverSafely(wifiStateReceiver);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Both steps are needed: removeCallbacks drops a queued poll, and the cleared flag makes
        // any run that still happens stop instead of posting itself again.
        scanning = false;
        handler.removeCallbacks(pollTask);
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement WifiHost.
        wifiHost = (WifiHost)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A boost still running ends with the fragment; its result dialog needs a context.
        handler.removeCallbacks(boostTimeoutTask);
        wifiHost = null;
    }
}
