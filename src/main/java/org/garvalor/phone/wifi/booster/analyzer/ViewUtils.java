/*
 * Static view helpers: visibility switching, integer clamping, toolbar setup with an optional
 * tinted back arrow, and drawable and color lookups that choose the API for the running Android
 * version. setUpToolbar builds its back button from these lookups and a BackClickListener.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.garvalor.phone.wifi.booster.R;

public class ViewUtils {

	public static void setVisibleOrGone(View view, boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		// Skips the call when the visibility already matches.
		if (view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * min is applied last, so when min exceeds max the result is min. Example: clamp(75, 0, 60)
	 * gives 60 and clamp(-10, 0, 60) gives 0.
	 */
	public static int clamp(int value, int min, int max) {
		return Math.max(Math.min(value, max), min);
	}

	public static Toolbar setUpToolbar(AppCompatActivity activity, int toolbarId,
		boolean showBackButton, @Nullable Integer title) {
		Toolbar toolbar = activity.findViewById(toolbarId);

		// Sets the Toolbar to act as the ActionBar for this Activity window.
		// Make sure the toolbar exists in the activity and is not null
		activity.setSupportActionBar(toolbar);

		// If the icon cannot be built, the toolbar gets no navigation button at all, not an
		// untinted one.
		if (showBackButton) {
			Drawable navIcon = createNavigationIcon(activity);
			if (navIcon != null) {
				toolbar.setNavigationIcon(navIcon);
				toolbar.setNavigationOnClickListener(new BackClickListener(activity));
			}
		}

		// title is a string resource id and is shown as the subtitle. A null title leaves the
		// subtitle unchanged.
		if (title != null) {
			toolbar.setSubtitle(title);
		}

		return toolbar;
	}

	/**
	 * Returns null when the drawable is missing or when loading or tinting throws, so callers must
	 * check the result.
	 */
	private static Drawable createNavigationIcon(AppCompatActivity activity) {
		try {
			Drawable navIcon = getDrawableCompat(activity, R.drawable.ic_back_arrow_ffffff_24dp);
			if (navIcon != null) {
				navIcon.setColorFilter(getColorCompat(R.color.toolbar_text, activity), PorterDuff.Mode.SRC_ATOP);
				return navIcon;
			}
		}
		catch (Exception err) {
			err.printStackTrace();
		}
		return null;
	}

	public static Drawable getDrawableCompat(Context context, int drawableResId) {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
			context.getDrawable(drawableResId) :
			context.getResources().getDrawable(drawableResId);
	}

	/**
	 * Takes the resource id before the context, the reverse of getDrawableCompat's order.
	 */
	public static int getColorCompat(int colorResId, Context context) {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
			context.getColor(colorResId) :
			context.getResources().getColor(colorResId);
	}
}
