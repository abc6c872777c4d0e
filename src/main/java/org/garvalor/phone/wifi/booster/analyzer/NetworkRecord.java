/*
 * Holds one network's signal history as chart entries whose x index is the scan number. The
 * constructor always adds a first entry, so levels is never empty and getLastScanIndex always
 * works. isCurrent says whether the latest entry belongs to ScanHistory's current scan.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class NetworkRecord {
	final ScanHistory parent;
	public final String ssid;
	public final ArrayList<Entry> levels;

	public NetworkRecord(ScanHistory parent, String ssid, float firstLevel, int scanCount) {
		this.parent = parent;
		this.ssid = ssid;
		this.levels = new ArrayList<>();
		addLevel(firstLevel, scanCount);
	}

	public void addLevel(float level, int scanCount) {
		levels.add(new Entry(level, scanCount));
	}

	public int getLastScanIndex() {
		return levels.get(levels.size() - 1).getXIndex();
	}

	public boolean isCurrent() {
		return getLastScanIndex() == parent.scanCount;
	}
}
