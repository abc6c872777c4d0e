package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Stand-in for the chart library's y-axis label formatter.
 */
public interface YAxisValueFormatter {
	String getFormattedValue(float value, YAxis yAxis);
}
