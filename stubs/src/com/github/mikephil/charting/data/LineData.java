package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's line data: the x labels and the data sets drawn over them.
 */
public class LineData {
	private final List<String> xVals;
	private final List<LineDataSet> dataSets;

	/**
	 * The library rejects sets with more entries than x labels; nothing is checked here.
	 */
	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}
}
