/*
 * Plots one signal-level line per network from a ScanHistory and lets the user choose which
 * networks appear. updateChart receives the history, and each network that AppPreferences enables
 * becomes a LineDataSet over the history's timeline, colored from a fixed palette. The picker
 * lists every network in the host's history, preselects the enabled ones and hands the choices to
 * MultiChoiceCallback together with the network keys. The host, held from onAttach to onDetach,
 * supplies the ScanHistory and, through ChartWifiProvider, the WifiManager that WifiWarningView
 * uses.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Map;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.analyzer.AppPreferences;
import org.garvalor.phone.wifi.booster.analyzer.NetworkRecord;
import org.garvalor.phone.wifi.booster.analyzer.ScanHistory;
import org.garvalor.phone.wifi.booster.analyzer.ViewUtils;
import org.garvalor.phone.wifi.booster.analyzer.WifiWarningView;

public class ChartFragment extends Fragment {

    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.chart_connected_layout)
    RelativeLayout mChartLayout;

    private WifiWarningView chartPanel;

    /**
     * Decides per network key whether a line is drawn and whether the picker preselects that
     * network; created in onCreateView.
     */
    AppPreferences networkFilter;

    /**
     * Cast in onAttach and cleared in onDetach; read by the picker and by ChartWifiProvider.
     */
    ComponentProvider host;

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, view);
        networkFilter = new AppPreferences(getContext());
        // The provider reads the host's WifiManager at each call instead of capturing it here.
        chartPanel = new WifiWarningView(view, mChartLayout,
                new ChartWifiProvider(this));

        setupChart();
        return view;
    }

    /**
     * Turns off tap and drag highlighting and the description text, draws grid lines only on the
     * left axis, hides the right axis labels, and formats left axis values with
     * OffsetValueFormatter.
     */
    private void setupChart() {
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setDescription("");
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);

        int color = ViewUtils.getColorCompat(R.color.textSecondary, getContext());
        mChart.getAxisLeft().setTextColor(color);
        mChart.getXAxis().setTextColor(color);

        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);

        mChart.getAxisRight().setDrawLabels(false);
        mChart.getAxisLeft().setValueFormatter(new OffsetValueFormatter(this));
    }

    public void updateChart(ScanHistory history) {
        // The no-networks state is cleared before plotting, even when no network in the history is
        // enabled.
        chartPanel.setNoNetworks(false);
        try {
            LineData data = new LineData(history.getTimeline(), buildDataSets(history));
            mChart.setData(data);
            mChart.invalidate();

        } catch (Exception e) {
            // Any failure while building or setting the data is printed and sent to Crashlytics
            // instead of reaching the caller.
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error2");
            Crashlytics.logException(e);
        }
    }

    /**
     * Calls markEntryMissing on every entry before the filter check, and adds a set only for
     * enabled networks. i counts the added sets, so visible lines take consecutive colors: with A
     * enabled, B disabled and C enabled, A gets color 0 and C gets color 1. The scan count then
     * rises by one for each call.
     */
    private ArrayList<LineDataSet> buildDataSets(ScanHistory history) {
        ArrayList<LineDataSet> sets = new ArrayList<>();
        int i = 0;

        for (Map.Entry<String, NetworkRecord> entry : history.getEntries()) {
            history.markEntryMissing(entry);
            NetworkRecord record = entry.getValue();

            if (networkFilter.isNetworkEnabled(entry.getKey())) {
                sets.add(createDataSet(record, i));
                i++;
            }
        }

        history.incrementScanCount();

        return sets;
    }

    private LineDataSet createDataSet(NetworkRecord record, int colorIndex) {
        // The record's levels become the line's values, and its SSID labels the line in the
        // legend.
        LineDataSet set = new LineDataSet(record.levels, record.ssid);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setColor(colorFor(colorIndex));
        return set;
    }

    private int[] chartColors = new int[]{
            Color.parseColor("#6639b6"),
            Color.parseColor("#8ac249"),
            Color.parseColor("#f34235"),
            Color.parseColor("#2095f2"),
            Color.parseColor("#feea3a"),
            Color.parseColor("#00bbd3"),
            Color.parseColor("#785447"),
            Color.parseColor("#ccdb38"),
            Color.parseColor("#3e50b4"),
            Color.parseColor("#fec006"),
            Color.parseColor("#e81d62"),
            Color.parseColor("#fe9700")
    };

    // Colors repeat once the palette is used up
    private int colorFor(int index) {
        // With the 12-color palette, index 13 becomes 1, the second color; negative indexes are
        // not handled.
        while (index >= chartColors.length) {
            index -= chartColors.length;
        }

        return chartColors[index];
    }

    @OnClick(R.id.btn_pick_networks)
    public void onBtnPickNetworksClick(View v) {

        // items and aps share each index, so an index the user picks maps back to its network key;
        // preselected holds indexes, not keys.
        ScanHistory history = host.getComponent();
        ArrayList<Integer> preselected = new ArrayList<Integer>();
        String[] items = new String[history.size()];
        String[] aps = new String[history.size()];
        int i = 0;

        for (Map.Entry<String, NetworkRecord> entry : history.getEntries()) {
            NetworkRecord record = entry.getValue();
            items[i] = record.ssid;
            aps[i] = entry.getKey();

            if (networkFilter.isNetworkEnabled(entry.getKey())) {
                preselected.add(i);
            }

            i++;
        }

        showNetworkPicker(items, aps, preselected);
    }

    private void showNetworkPicker(String[] items, String[] aps,
                                   ArrayList<Integer> preselected) {
        // MultiChoiceCallback receives aps so that it can turn the chosen indexes back into
        // network keys.
        new MaterialDialog.Builder(getContext())
                .title(R.string.dlg_pick_networks_title)
                .items(items)
                .itemsCallbackMultiChoice(preselected.toArray(new Integer[preselected.size()]),
                        new MultiChoiceCallback(this, aps))
                .positiveText(R.string.dlg_ok)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The warning panel is rechecked against the current activity on every resume.
        chartPanel.checkState(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ComponentProvider.
        host = (ComponentProvider)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
