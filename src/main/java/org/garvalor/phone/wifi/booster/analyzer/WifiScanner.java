/*
 * Runs a repeating WiFi scan loop. A scan produces a results broadcast, and ScanResultReceiver
 * passes the results to the callback and posts ScanRunnable to scan again after scanInterval.
 * start checks location permission first. registerAndScan registers the receiver and triggers the
 * first scan, and stop unregisters the receiver and removes the pending rescan. releaseWifiManager
 * makes the receiver and runnable do nothing until start or registerAndScan fetches the manager
 * again.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

public class WifiScanner {
	/**
	 * Bound to the looper of the thread that constructs the scanner, so construction needs a
	 * looper thread such as the main thread.
	 */
	final Handler handler = new Handler();
	final long scanInterval;
	final ScanCallback callback;
	/**
	 * Left true when the permission check in start returns false.
	 */
	private boolean busy = false;

	final Runnable scanRunnable = new ScanRunnable(this);
	private final BroadcastReceiver resultReceiver = new ScanResultReceiver(this);

	WifiManager wifiManager = null;

	public WifiScanner(long scanInterval, ScanCallback callback) {
		this.scanInterval = scanInterval;
		this.callback = callback;
	}

	public WifiManager getWifiManager() { return wifiManager; }


	public void start(AppCompatActivity activity) {
		if (wifiManager == null) {
			wifiManager = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
		}
		// When permission is missing, busy stays set. The next call only clears it, and the call
		// after that checks permission again.
		if (!busy) {
			busy = true;
			if (PermissionHelper.checkLocationPermission(activity)) {
				registerAndScan(activity);
				busy = false;
			}
		} else {
			busy = false;
		}
	}
	public void registerAndScan(AppCompatActivity activity) {
		if (wifiManager == null) {
			wifiManager = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
		}
		// The receiver is registered whether or not WiFi is on, but a scan starts here only when
		// WiFi is enabled.
		activity.registerReceiver(resultReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		if (wifiManager.isWifiEnabled()) {
			wifiManager.startScan();
		}
	}

	public void stop(AppCompatActivity activity) {
		// Unregistering throws if the receiver was never registered. That exception is logged and
		// reported here instead of propagating.
		if (PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			try {
				activity.unregisterReceiver(resultReceiver);
			} catch (Exception e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
		}

		handler.removeCallbacks(scanRunnable);
	}
	public void releaseWifiManager() {
		wifiManager = null;
	}
}
