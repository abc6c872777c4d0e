/*
 * Orders scan results for NetworkAdapter by signal level, strongest first. It takes levels from
 * the adapter's shared levels map, so each network keeps the level recorded the first time it was
 * compared.
 */
package org.garvalor.phone.wifi.booster.adapters;

import android.net.wifi.ScanResult;

import java.util.Comparator;

    class SignalComparator implements Comparator<ScanResult> {
        final NetworkAdapter adapter;

        SignalComparator(NetworkAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int compare(ScanResult result1, ScanResult result2) {
            return compareResults(result1, result2);
        }

        // Strongest first
        public int compareResults(ScanResult result1, ScanResult result2) {
            // Negating the result turns ascending order into descending. For example, -40 against
            // -70 gives 1, which becomes -1, so -40 comes first.
            return Integer.valueOf(getLevel(result1)).compareTo(getLevel(result2)) * -1;
        }

        // Uses the level first seen for each network, so the order stays stable
        private int getLevel(ScanResult scanResult) {
            String key = getKey(scanResult);
            Integer level = adapter.levels.get(key);
            if (level == null) {
                // The first sighting is stored, and later scans with a different level still read
                // this value.
                adapter.levels.put(key, scanResult.level);
                level = scanResult.level;
            }
            return level;
        }

        private String getKey(ScanResult scanResult) {
            // Frequency is part of the key, so the same BSSID on two bands gets two entries.
            return String.format("%s@%s-%d", scanResult.SSID, scanResult.BSSID, scanResult.frequency);
        }
    }
