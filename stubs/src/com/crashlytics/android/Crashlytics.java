/*
 * Crashlytics keeps core.log lines in its crash log; this stub sends them to logcat.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporting service (not served by any reachable registry):
 * what it is handed goes to the Android log.
 */
public class Crashlytics {
	private static final Crashlytics instance = new Crashlytics();

	public final Core core = new Core();

	public static Crashlytics getInstance() {
		return instance;
	}

	/**
	 * Crashlytics sends this as a non-fatal report; here it is only logged.
	 */
	public static void logException(Throwable throwable) {
		Log.e("Crashlytics", "logException", throwable);
	}

	public static class Core {
		public void log(String message) {
			Log.i("Crashlytics", message);
		}
	}
}
