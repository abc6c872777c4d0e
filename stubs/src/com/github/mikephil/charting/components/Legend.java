package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's legend: one colour box and label per data set, wrapped onto new
 * lines when word wrap is on.
 */
public class Legend {
	private boolean wordWrapEnabled;

	public void setWordWrapEnabled(boolean enabled) {
		wordWrapEnabled = enabled;
	}

	public boolean isWordWrapEnabled() {
		return wordWrapEnabled;
	}
}
