/*
 * Binds ChartFragment's chart and its container layout by resource id and wires the pick-networks
 * button to onBtnPickNetworksClick through a debounced listener. unbind resets both fields to
 * null, and the Object overloads cast the target and delegate.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.garvalor.phone.wifi.booster.R;

public class ChartFragment$$ViewBinder
    implements ViewBinder
{

    @Override
    public void bind(Finder finder, Object target, Object source)
    {
        bind(finder, (ChartFragment)target, source);
    }

    public void bind(Finder finder, ChartFragment chartfragment, Object source)
    {
        // findRequiredView fails with an error naming the given field description when the id is
        // absent from the layout.
        chartfragment.mChart = finder.castView(finder.findRequiredView(source, R.id.chart, "field 'mChart'"), R.id.chart, "field 'mChart'");
        chartfragment.mChartLayout = finder.castView(finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'"), R.id.chart_connected_layout, "field 'mChartLayout'");
        ((View)finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'")).setOnClickListener(new PickNetworksClickListener(this, chartfragment));
    }

    @Override
    public void unbind(Object target)
    {
        unbind((ChartFragment)target);
    }

    public void unbind(ChartFragment chartfragment)
    {
        chartfragment.mChart = null;
        chartfragment.mChartLayout = null;
    }
}
