/*
 * Lists Wi-Fi scan results in a RecyclerView, strongest first. updateResults stores the list and
 * the current connection, sorts the list with SignalComparator and redraws. Each ViewHolder then
 * reads the adapter's context, connection info, manufacturer lookup and listener to fill one row.
 * The levels map is state shared with SignalComparator, which records the first level seen per
 * network there and keeps it for as long as the adapter lives. Tapping a row passes that row's
 * ScanResult to the listener.
 */
package org.garvalor.phone.wifi.booster.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.analyzer.AppPreferences;
import org.garvalor.phone.wifi.booster.analyzer.ViewUtils;
import org.garvalor.phone.wifi.booster.analyzer.WifiUtils;
import org.garvalor.phone.wifi.booster.fragments.ScanResultListener;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 before the first update; later updates replace
     * the reference.
     */
    private List<ScanResult> results;
    /**
     * Built with this adapter so the comparator can read and fill the levels map.
     */
    private final Comparator<ScanResult> comparator = new SignalComparator(this);
    final Context context;
    final ScanResultListener listener;
    /**
     * Keyed by the comparator's SSID@BSSID-frequency string; only SignalComparator writes to it.
     */
    final HashMap<String, Integer> levels;
    /**
     * Null until the first updateResults; while it is null, no row shows the connected icon.
     */
    WifiInfo connectionInfo;
    final AppPreferences manufacturerLookup;

    public NetworkAdapter(Context context, ScanResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.results = new ArrayList<>();
        this.levels = new HashMap<>();
        this.manufacturerLookup = new AppPreferences(context);
    }

    public void updateResults(List<ScanResult> results, WifiInfo connectionInfo) {
        this.results = results;
        this.connectionInfo = connectionInfo;
        // Collections.sort reorders the caller's own list in place, so that list must be non-null
        // and mutable. The sort comes before notifyDataSetChanged so the first redraw is already
        // in order.
        Collections.sort(this.results, comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_list_item, parent, false);
        return new ViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(results.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.title) TextView mTxTitle;
        @Bind(R.id.text1) TextView mTxText1;
        @Bind(R.id.text2) TextView mTxText2;
        @Bind(R.id.text3) TextView mTxText3;

        @Bind(R.id.wifi_strength) TextView mTxWifiStrength;
        @Bind(R.id.donut_progress) DonutProgress mDonut;
        @Bind(R.id.img_connected) ImageView mImgConnected;
        final NetworkAdapter adapter;

        /**
         * The result from the most recent bind; onClick reports this one, so a recycled holder
         * reports the row it currently shows.
         */
        private ScanResult scanResult;


        public ViewHolder(NetworkAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            // Fills the @Bind fields through the generated ViewBinder; a required view that is
            // missing from the layout makes this throw. The fields are set before any bind call
            // uses them.
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        public void bind(ScanResult scanResult) {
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
            // For example, a PSK network named Home gives the title "Home  [WPA/WPA2 PSK]", with
            // two spaces before the bracket.
            return String.format("%s  [%s]", scanResult.SSID, security);
        }

        private String buildManufacturer(ScanResult scanResult) {
            String manufacturer = adapter.manufacturerLookup.getRouterManufacturer(scanResult.BSSID);
            // An unknown maker becomes an empty string, so a recycled row doesn't keep the
            // previous network's maker text.
            return manufacturer == null ? "" : manufacturer;
        }

        private String buildFrequencyText(ScanResult scanResult) {
            // For example, 2437 MHz gives 2.437 and channel 6, so the with-channel format gets a
            // float and an int. A frequency missing from the table gives channel 0 and the plain
            // format with the float only.
            float frequencyGHZ = scanResult.frequency / 1000.0f;
            int channel = WifiUtils.getChannel(scanResult.frequency);
            return channel > 0 ?
                String.format(adapter.context.getString(R.string.network_freq_with_channel), frequencyGHZ, channel) :
                     String.format(adapter.context.getString(R.string.network_freq), frequencyGHZ);
        }

        private void updateStrength(ScanResult scanResult) {
            // The same percent drives both the number and the donut. For example, a level of -120
            // dBm clamps to 0, and -30 dBm clamps to 100.
            int percent = WifiUtils.getSignalPercent(scanResult.level);
            mTxWifiStrength.setText(String.valueOf(percent));
            mDonut.setProgress(percent);
        }

        @Override
        public void onClick(View v) {
            adapter.listener.onScanResult(scanResult);
        }
    }
}
