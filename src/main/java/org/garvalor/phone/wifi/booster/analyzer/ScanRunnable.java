/*
 * Requests a new WiFi scan when the handler runs it, unless the scanner's WifiManager has been
 * released.
 */
package org.garvalor.phone.wifi.booster.analyzer;

class ScanRunnable implements Runnable {
	final WifiScanner scanner;

	ScanRunnable(WifiScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void run() {
		if (scanner.wifiManager != null)
			scanner.wifiManager.startScan();
	}
}
