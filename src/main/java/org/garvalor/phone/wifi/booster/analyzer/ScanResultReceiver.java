/*
 * Handles the scan-results broadcast by passing the latest results to the scanner's callback and
 * scheduling the next scan after the scanner's interval. If the WifiManager has been released, the
 * broadcast is ignored and the loop stops.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

class ScanResultReceiver extends BroadcastReceiver {
	final WifiScanner scanner;

	ScanResultReceiver(WifiScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (scanner.wifiManager != null) {
			List<ScanResult> scanResults = scanner.wifiManager.getScanResults();
			scanner.callback.onScanResults(scanResults == null ? new ArrayList<ScanResult>() : scanResults);

			scanner.handler.postDelayed(scanner.scanRunnable, scanner.scanInterval);
		}
	}
}
