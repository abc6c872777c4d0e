/*
 * Draws the theme's list divider between the rows of a RecyclerView that uses a
 * LinearLayoutManager, in either orientation. getItemOffsets reserves the divider's size before
 * every item except the first. onDrawOver then paints the divider into that gap after the children
 * are drawn. If the theme supplies no divider, both methods leave the list unchanged.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Null when the theme has no listDivider drawable, and both layout callbacks check for this
	 * before using it.
	 */
	private Drawable divider;

	/**
	 * Default divider will be used
	 */
	public DividerItemDecoration(Context context, AttributeSet attrs) {
		final TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
		divider = attributes.getDrawable(0);
		attributes.recycle();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// The gap goes above each item in a vertical list and to its left in a horizontal one. It
		// is sized by the divider's intrinsic height or width, and position 0 gets none.
		if (divider != null && parent.getChildPosition(view) >= 1) {
			int orientation = getListOrientation(parent);

			if (orientation == LinearLayoutManager.VERTICAL) {
				outRect.top = divider.getIntrinsicHeight();
			} else {
				outRect.left = divider.getIntrinsicWidth();
			}
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent) {
		// Initialization needed to avoid compiler warning
		int left = 0, right = 0, top = 0, bottom = 0, size;

		if (divider == null) {
			super.onDrawOver(c, parent);
			return;
		}

		int orientation = getListOrientation(parent);
		int childCount = parent.getChildCount();

		// The divider spans the list's padded width in a vertical list or its padded height in a
		// horizontal one. The other axis is set per child below.
		if (orientation == LinearLayoutManager.VERTICAL) {
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
			size = divider.getIntrinsicHeight();
		} else {
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
			size = divider.getIntrinsicWidth();
		}

		// Starting at index 1 leaves the first attached child without a divider. Example for a
		// vertical list: a child with top 120, a top margin of 8 and a divider 2 high gets bounds
		// from 112 to 114.
		for (int i = 1; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				top = child.getTop() - params.topMargin;
				bottom = top + size;
			} else { //horizontal
				left = child.getLeft() - params.leftMargin;
				right = left + size;
			}
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	/**
	 * A layout manager that is not a LinearLayoutManager or one of its subclasses throws, since
	 * orientation is read from that class.
	 */
	private int getListOrientation(RecyclerView parent) {
		if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
			throw new IllegalStateException(
				"DividerItemDecoration can only be used with a LinearLayoutManager.");
		}

		LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
		return layoutManager.getOrientation();
	}
}
