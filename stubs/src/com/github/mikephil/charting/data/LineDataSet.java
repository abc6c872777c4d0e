package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Stand-in for the chart library's line data set. Values and circles are kept as plain settings;
 * LineChart draws neither.
 */
public class LineDataSet {
	private final List<Entry> entries;
	private final String label;
	/**
	 * Blue by default here, which differs from the library's default set colour.
	 */
	private int color = Color.BLUE;
	boolean drawValues = true;
	boolean drawCircles = true;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public void setDrawCircles(boolean enabled) {
		drawCircles = enabled;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public String getLabel() {
		return label;
	}
}
