/*
 * Unlike the library's chart, the y range here is exactly the data's minimum and maximum, the
 * right axis is never drawn, and touches do nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for the chart library's line chart (not served by any reachable registry). It draws
 * each data set as a line in its colour over the x indexes, scaled to the view, with the left-axis
 * labels, the x labels and a legend of the sets' labels. Highlighting and the description are kept
 * as plain settings and not drawn.
 */
public class LineChart extends View {
	private final Legend legend = new Legend();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final XAxis xAxis = new XAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LineData data;
	String description;
	boolean highlightPerTap = true;
	boolean highlightPerDrag = true;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Legend getLegend() {
		return legend;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHighlightPerTapEnabled(boolean enabled) {
		highlightPerTap = enabled;
	}

	public void setHighlightPerDragEnabled(boolean enabled) {
		highlightPerDrag = enabled;
	}

	public void setData(LineData data) {
		this.data = data;
	}

	public LineData getData() {
		return data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The library draws its no-data text here; this stub draws nothing.
		if (data == null) {
			return;
		}
		float text = 12 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(text);
		paint.setStyle(Paint.Style.FILL);

		// Legend: a colour box and the label of each set, wrapped when word wrap is on.
		float x = 0, top = text;
		for (LineDataSet set : data.getDataSets()) {
			float width = text * 2.5f + paint.measureText(set.getLabel());
			if (legend.isWordWrapEnabled() && x > 0 && x + width > getWidth()) {
				x = 0;
				top += text * 1.5f;
			}
			paint.setColor(set.getColor());
			canvas.drawRect(x, top - text, x + text, top, paint);
			paint.setColor(xAxis.getTextColor());
			canvas.drawText(set.getLabel(), x + text * 1.5f, top, paint);
			x += width;
		}

		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		int count = data.getXVals().size();
		for (LineDataSet set : data.getDataSets()) {
			for (Entry entry : set.getEntries()) {
				min = Math.min(min, entry.getVal());
				max = Math.max(max, entry.getVal());
				count = Math.max(count, entry.getXIndex() + 1);
			}
		}
		if (min > max) {
			return;
		}
		if (max == min) {
			max = min + 1;
		}
		float left = axisLeft.isDrawLabelsEnabled() ? paint.measureText("-100") + text / 2 : 0;
		float plotTop = top + text, bottom = getHeight() - text * 1.5f;
		float xStep = (getWidth() - left - text) / Math.max(1, count - 1);
		float yScale = (bottom - plotTop) / (max - min);

		if (axisLeft.isDrawLabelsEnabled()) {
			paint.setColor(axisLeft.getTextColor());
			paint.setTextAlign(Paint.Align.RIGHT);
			// Five fixed evenly spaced labels, where the library's y axis defaults to six computed
			// ones.
			for (int i = 0; i <= 4; i++) {
				float value = min + (max - min) * i / 4;
				canvas.drawText(axisLeft.getFormattedLabel(value), left - text / 4, bottom - (value - min) * yScale, paint);
			}
		}
		if (xAxis.isDrawLabelsEnabled()) {
			paint.setColor(xAxis.getTextColor());
			paint.setTextAlign(Paint.Align.CENTER);
			int every = (int) Math.ceil(paint.measureText("00:00:00  ") / xStep);
			for (int i = 0; i < data.getXVals().size(); i += Math.max(1, every)) {
				canvas.drawText(data.getXVals().get(i), left + i * xStep, getHeight() - text / 4, paint);
			}
		}
		paint.setTextAlign(Paint.Align.LEFT);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		for (LineDataSet set : data.getDataSets()) {
			Path path = new Path();
			for (Entry entry : set.getEntries()) {
				float px = left + entry.getXIndex() * xStep, py = bottom - (entry.getVal() - min) * yScale;
				if (entry == set.getEntries().get(0)) {
					path.moveTo(px, py);
				} else {
					path.lineTo(px, py);
				}
			}
			paint.setColor(set.getColor());
			canvas.drawPath(path, paint);
		}
	}
}
