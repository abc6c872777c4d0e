package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for the chart library's axis settings (the library is not served by any reachable
 * registry). Grid lines are kept as a plain setting; LineChart does not draw them.
 */
public class AxisBase {
	/**
	 * Dark grey by default here; the library's axes default to black.
	 */
	private int textColor = Color.DKGRAY;
	private boolean drawLabels = true;
	boolean drawGridLines = true;

	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public void setDrawLabels(boolean enabled) {
		drawLabels = enabled;
	}

	public boolean isDrawLabelsEnabled() {
		return drawLabels;
	}
}
