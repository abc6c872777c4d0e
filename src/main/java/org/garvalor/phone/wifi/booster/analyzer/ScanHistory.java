/*
 * Collects WiFi scan results into per-network signal histories for charting, plus one time label
 * per recorded scan. Each network is keyed by SSID and BSSID and receives at most one level per
 * scan index. When the graph is updated, networks missing from a scan get level 0, and only then
 * does the scan index advance.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.net.wifi.ScanResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScanHistory {
	private final HashMap<String, NetworkRecord> networksByKey = new HashMap<>();
	private ArrayList<String> timeline = new ArrayList<>();
	int scanCount = 0;

	public Set<Map.Entry<String, NetworkRecord>> getEntries() {
		return networksByKey.entrySet();
	}
	public int size() {
		return networksByKey.size();
	}

	public ArrayList<String> getTimeline() {
		return timeline;
	}

	public void recordScan(List<ScanResult> scanResults, boolean updateGraphView) {
		for (ScanResult result : scanResults) {
			// Maps dBm onto the range 0 to 60. Example: -70 dBm gives 30, -30 gives 70 and clamps
			// to 60, and -110 gives -10 and clamps to 0.
			int level = ViewUtils.clamp(result.level + 100, 0, 60);
			// Because the BSSID is part of the key, access points that share an SSID stay
			// separate.
			String key = String.format("%s@%s", result.SSID, result.BSSID);

			NetworkRecord record = networksByKey.get(key);
			if (record == null) {
				record = new NetworkRecord(this, result.SSID, level, scanCount);
				networksByKey.put(key, record);
			} else if (!record.isCurrent()) {
				record.addLevel(level, scanCount);
			}
		}

		// The label is added even when updateGraphView is false. The scan index then stays the
		// same, so the next call records against that same index.
		timeline.add(formatTimestamp());
		//-- Record 0 level with current scanCount for networks that are missing from current scan.
		if (updateGraphView) {
			markMissingNetworks();
			incrementScanCount();
		}
	}

	public void incrementScanCount() {
		scanCount++;
	}

	private void markMissingNetworks() {
		for (Map.Entry<String, NetworkRecord> entry : networksByKey.entrySet()) {
			markEntryMissing(entry);
		}
	}
	/**
	 * Adds a zero level at the current index for a network not seen in this scan, which shows its
	 * drop-out on the chart.
	 */
	public void markEntryMissing(Map.Entry<String, NetworkRecord> entry) {
		if (!entry.getValue().isCurrent()) {
			entry.getValue().addLevel(0, scanCount);
		}
	}

	private String formatTimestamp() {
		Date date = Calendar.getInstance().getTime();
		return new SimpleDateFormat("HH:mm:ss").format(date);
	}
}
