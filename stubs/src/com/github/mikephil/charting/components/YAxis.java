package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Stand-in for the chart library's y axis: its labels go through the value formatter when one is
 * set.
 */
public class YAxis extends AxisBase {
	private YAxisValueFormatter valueFormatter;

	public void setValueFormatter(YAxisValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public String getFormattedLabel(float value) {
		// With no formatter the value is cut to an int; the library's default formatter can show
		// decimals.
		return valueFormatter == null ? String.valueOf((int) value) : valueFormatter.getFormattedValue(value, this);
	}
}
