package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric's start-up call (crash reporting and analytics service, not served by any
 * reachable registry): it only writes the kits it is handed to the Android log.
 */
public class Fabric {
	/**
	 * Returns void here; Fabric's with returns the Fabric instance.
	 */
	public static void with(Context context, Object... kits) {
		for (Object kit : kits) {
			Log.i("Fabric", "with " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
		}
	}
}
