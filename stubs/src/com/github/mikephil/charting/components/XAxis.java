package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's x axis: its labels are the chart data's x values.
 */
public class XAxis extends AxisBase {
}
