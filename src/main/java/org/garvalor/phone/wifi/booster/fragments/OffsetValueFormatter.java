/*
 * Y-axis label formatter that turns each axis value into a shifted integer label.
 */
package org.garvalor.phone.wifi.booster.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class OffsetValueFormatter implements YAxisValueFormatter {
    final ChartFragment chartFragment;

    OffsetValueFormatter(ChartFragment fragment) {
        chartFragment = fragment;
    }

    @Override
    public String getFormattedValue(float v, YAxis yAxis) {
        // The cast happens before the subtraction: 35.7 becomes 35, which is shown as "-65".
        return String.valueOf((int) v - 100);
    }
}
