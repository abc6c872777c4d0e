package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers analytics service (not served by any reachable registry): each event
 * goes to the Android log.
 */
public class Answers {
	private static final Answers instance = new Answers();

	public static Answers getInstance() {
		return instance;
	}

	/**
	 * Answers uploads the event; here it is only logged.
	 */
	public void logCustom(CustomEvent event) {
		Log.i("Answers", event.toString());
	}
}
