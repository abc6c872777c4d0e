package org.garvalor.phone.wifi.booster.adapters;

import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.analyzer.ViewUtils;
import org.garvalor.phone.wifi.booster.analyzer.WifiUtils;

/**
 * One network row. A click reports the last bound ScanResult to the adapter's listener.
 */
public class NetworkAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.title) TextView mTxTitle;
    @Bind(R.id.text1) TextView mTxText1;
    @Bind(R.id.text2) TextView mTxText2;
    @Bind(R.id.text3) TextView mTxText3;

    @Bind(R.id.wifi_strength) TextView mTxWifiStrength;
    @Bind(R.id.donut_progress) DonutProgress mDonut;
    @Bind(R.id.img_connected) ImageView mImgConnected;
    final NetworkAdapter adapter;

    private ScanResult scanResult;


    public NetworkAdapter$ViewHolder(NetworkAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // The @Bind fields are null until this runs, so it must come before any bind call.
        ButterKnife.bind(this, v);
        v.setOnClickListener(this);
    }

    public void bind(ScanResult scanResult) {
        // Kept for onClick, which reports whatever was bound most recently.
        this.scanResult = scanResult;
        mTxTitle.setText(buildTitle(this.scanResult));
        mTxText1.setText(this.scanResult.BSSID);
        mTxText2.setText(buildManufacturer(this.scanResult));
        mTxText3.setText(buildFrequencyText(this.scanResult));
        ViewUtils.setVisibleOrGone(mImgConnected, isConnected(this.scanResult));
        updateStrength(this.scanResult);
    }

    private boolean isConnected(ScanResult scanResult) {
        // With no connection info, no row shows as connected. Otherwise both SSID and BSSID must
        // match; WifiInfo gives the SSID in double quotes.
        return adapter.connectionInfo != null
                && adapter.connectionInfo.getSSID().equals("\"" + scanResult.SSID + "\"")
                && adapter.connectionInfo.getBSSID().equals(scanResult.BSSID);
    }

    private String buildTitle(ScanResult scanResult) {
        String security = WifiUtils.getSecurityType(scanResult.capabilities);
        // Two spaces before the bracketed security name, e.g. "Home  [WPA/WPA2 PSK]".
        return String.format("%s  [%s]", scanResult.SSID, security);
    }

    private String buildManufacturer(ScanResult scanResult) {
        String mac = adapter.manufacturerLookup.getRouterMac(scanResult.BSSID);
        // An unknown maker shows as empty text, not "null".
        return mac == null ? "" : mac;
    }

    private String buildFrequencyText(ScanResult scanResult) {
        // MHz to GHz: 2437 becomes 2.437.
        float frequencyGHZ = scanResult.frequency / 1000.0f;
        int channel = WifiUtils.getChannel(scanResult.frequency);
        // Channel 0 means an unlisted frequency, so the format without a channel is used.
        return channel > 0 ?
            String.format(adapter.context.getString(R.string.network_freq_with_channel), frequencyGHZ, channel) :
                 String.format(adapter.context.getString(R.string.network_freq), frequencyGHZ);
    }

    private void updateStrength(ScanResult scanResult) {
        // The same percentage drives both the number and the donut.
        int percent = WifiUtils.getSignalPercent(scanResult.level);
        mTxWifiStrength.setText(String.valueOf(percent));
        mDonut.setProgress(percent);
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onScanResult(scanResult);
    }
}
