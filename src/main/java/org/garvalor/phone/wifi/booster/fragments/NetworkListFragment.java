/*
 * Lists nearby networks from scan results that are pushed in through showNetworks, giving the
 * adapter the results together with the current connection info from
 * BoosterFragment.getConnectedWifiInfo. A WifiWarningView panel wraps the list and is switched to
 * its no-networks state when the results are empty. The host implements ScanResultListener, is
 * held from onAttach to onDetach and is also passed to the adapter.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.adapters.NetworkAdapter;
import org.garvalor.phone.wifi.booster.analyzer.DividerItemDecoration;
import org.garvalor.phone.wifi.booster.analyzer.WifiWarningView;

public class NetworkListFragment extends Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private WifiWarningView statePanel;

    private NetworkAdapter adapter;

    ScanResultListener host;

    public static NetworkListFragment newInstance() {
        return new NetworkListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_list, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView(view.getContext());
        statePanel = new WifiWarningView(view, mRecyclerView,
                new NetworkListWifiManagerProvider(this));
        return view;
    }

    private void setupRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, null));
        // The adapter is given the host as it is when the view is created; onAttach runs before
        // onCreateView in the normal lifecycle, so the host is set here.
        adapter = new NetworkAdapter(context, host);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * results must not be null; an empty list switches the panel to its no-networks state. The
     * connection info is null when detached or not on a usable network.
     */
    public void showNetworks(List<ScanResult> results) {
        WifiInfo connectionInfo = host == null ? null : BoosterFragment.getConnectedWifiInfo(host.getWifiManager());
        adapter.updateResults(results, connectionInfo);
        statePanel.setNoNetworks(results.size() == 0);
    }

    /**
     * Returns -1 before onCreateView has built the adapter, which keeps "no view yet" apart from
     * zero networks.
     */
    public int getNetworkCount() {
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state panel is rechecked against the current activity on every resume.
        statePanel.checkState(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ScanResultListener.
        host = (ScanResultListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
