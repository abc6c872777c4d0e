package org.garvalor.phone.wifi.booster.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.analyzer.AppPreferences;
import org.garvalor.phone.wifi.booster.fragments.ScanResultListener;

/**
 * Lists scan results, sorted strongest first by SignalComparator.
 */
public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter$ViewHolder> {

    private List results;
    private final Comparator comparator = new SignalComparator(this);
    final Context context;
    final ScanResultListener listener;
    /**
     * Keyed by "SSID@BSSID-frequency" and holding the first level seen for each key. Entries are
     * added by SignalComparator and kept across updateResults calls.
     */
    final HashMap levels;
    WifiInfo connectionInfo;
    final AppPreferences manufacturerLookup;

    public NetworkAdapter(Context context, ScanResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.results = new ArrayList<>();
        this.levels = new HashMap<>();
        this.manufacturerLookup = new AppPreferences(context);
    }

    /**
     * Takes the caller's list and sorts it in place. It must be mutable and hold only ScanResult
     * objects.
     */
    public void updateResults(List results, WifiInfo connectionInfo) {
        this.results = results;
        this.connectionInfo = connectionInfo;
        // Sorted before notifying so rows bind in the final order.
        Collections.sort(this.results, comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public NetworkAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_list_item, parent, false);
        NetworkAdapter$ViewHolder vh = new NetworkAdapter$ViewHolder(this, v);
        return vh;
    }

    @Override
    public void onBindViewHolder(NetworkAdapter$ViewHolder holder, int position) {
        holder.bind((ScanResult)results.get(position));
    }

}
