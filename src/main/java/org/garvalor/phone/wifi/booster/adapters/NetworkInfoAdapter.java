/*
 * Shows label and value pairs in a two-column RecyclerView list and works in one of two modes. The
 * ScanResult constructor fills fixed rows describing a scanned network and adds no signal row.
 * With the no-arg constructor, updateInfo rebuilds the rows from the current connection's WifiInfo
 * with the signal row first, and updateSignal then rewrites only that first row. Each row is a
 * two-element String array, title then value, which ViewHolder.bind reads by index.
 */
package org.garvalor.phone.wifi.booster.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Locale;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.analyzer.AppPreferences;
import org.garvalor.phone.wifi.booster.analyzer.WifiUtils;

public class NetworkInfoAdapter extends RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {



    /**
     * Each entry is {title, value}; the order of entries is the display order.
     */
    private final ArrayList<String[]> rows = new ArrayList<String[]>();

    public NetworkInfoAdapter(Context context, ScanResult scanResult) {
        this();
        addRow(context, R.string.networkInfo_mac, scanResult.BSSID);
        AppPreferences manufacturerLookup = new AppPreferences(context);
        String manufacturer = manufacturerLookup.getRouterManufacturer(scanResult.BSSID);
        // The maker row is left out when the lookup knows no manufacturer, so later rows shift up
        // by one.
        if (manufacturer != null) {
            addRow(context, R.string.networkInfo_maker, manufacturer);
        }
        addRow(context, R.string.networkInfo_security, WifiUtils.getSecurityType(scanResult.capabilities));
        addRow(context, R.string.networkInfo_cap, scanResult.capabilities);
        // For example, 2437 MHz shows as "2.437 GHz".
        addRow(context, R.string.networkInfo_freq, String.format("%.3f GHz", scanResult.frequency / 1000.0f));
        int channel = WifiUtils.getChannel(scanResult.frequency);
        // Channel 0 means the frequency isn't in WifiUtils' table, so no channel row is added.
        if (channel > 0) {
            addRow(context, R.string.networkInfo_channel, String.valueOf(channel));
        }
    }

    public NetworkInfoAdapter() {

    }

    public void updateInfo(Context context, WifiInfo info) {
        // Clears the rows first, so repeated calls replace the list instead of appending to it.
        rows.clear();
        addRow(context, R.string.wifiInfo_signal, String.format("%d dBm", info.getRssi()));
        String ip = formatIp(info.getIpAddress());
        // formatIp returns null only when formatting throws, and then the IP row is skipped.
        if (ip != null) {
            addRow(context, R.string.wifiInfo_ip, ip);
        }
        addRow(context, R.string.wifiInfo_mac_device, info.getMacAddress());
        addRow(context, R.string.wifiInfo_linkSpeed, info.getLinkSpeed() + " Mbps");
        addRow(context, R.string.wifiInfo_mac_router, info.getBSSID());
        notifyDataSetChanged();
    }

    public void updateSignal(int signal) {
        if (rows != null && rows.size() != 0) {
            // Assumes row 0 is the signal row, as updateInfo places it. The value is rewritten in
            // place, and only that one item is refreshed.
            rows.get(0)[1] = String.format("%d dBm", signal);
            notifyItemChanged(0);
        }
    }

    /**
     * WifiInfo packs the address with its first octet in the lowest byte. For example, 0x0101A8C0
     * gives 192.168.1.1.
     */
    private String formatIp(int intIp) {
        try {
            return String.format(Locale.getDefault(), "%d.%d.%d.%d",
                    (intIp & 0xff),
                    (intIp >> 8 & 0xff),
                    (intIp >> 16 & 0xff),
                    (intIp >> 24 & 0xff));
        } catch (Exception ex) {
            // Failures are printed and sent to the crash reporter along with the raw value; the
            // caller gets null.
            ex.printStackTrace();
            Crashlytics.getInstance().core.log("error1 " + String.valueOf(intIp));
            Crashlytics.logException(ex);
            return null;
        }
    }

    private void addRow(Context context, int resTitle, String value) {
        // Titles are resolved immediately from resources, so rows hold plain strings.
        String title = context.getString(resTitle);
        rows.add(new String[]{title, value});
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_info_item, parent, false);
        return new ViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title) TextView mTxTitle;
        @Bind(R.id.text) TextView mTxText;
        final NetworkInfoAdapter adapter;

        public ViewHolder(NetworkInfoAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this, v);
        }

        public void bind(String[] row) {
            // Index 0 is the title and index 1 is the value, as addRow stores them.
            mTxTitle.setText(row[0]);
            mTxText.setText(row[1]);
        }
    }
}
