/*
 * Receives each batch of WiFi scan results from ScanResultReceiver, which passes an empty list in
 * place of null.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanCallback {
	void onScanResults(List<ScanResult> scanResults);
}
