/*
 * Persists per-network settings and router manufacturer names in one private SharedPreferences
 * file. In-memory maps sit in front of the file, so repeated queries for the same SSID or BSSID
 * skip it. A manufacturer lookup that misses the file starts an asynchronous web request, and
 * VendorResponseHandler later calls saveRouterManufacturer to write both the file and the cache.
 * Static methods on the same file track whether the rate dialog should appear and keep a counter
 * that spaces out interstitial ads.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppPreferences {
	private final Context context;
	private final HashMap<String, Boolean> networkEnabled;
	/**
	 * Maps each BSSID to a manufacturer name, or to the placeholder while its web lookup is
	 * pending.
	 */
	private final HashMap<String, String> macCache;

	public AppPreferences(Context context) {
		this.context = context;
		this.networkEnabled = new HashMap<>();
		this.macCache = new HashMap<>();
	}

	/**
	 * Returns null for empty input, for a pending lookup and on the first query of an unknown
	 * BSSID. The name appears on later calls once the response has been saved. Values found in the
	 * file are not cached, so each such call reads preferences again.
	 */
	public String getRouterManufacturer(String bssid) {
		if (bssid == null || bssid.isEmpty()) {
			return null;
		}

		if (macCache.containsKey(bssid)) {
			String result = macCache.get(bssid);
			return result.equals("@-*@*#") ? null : result;
		}

		SharedPreferences prefs = getPrefs();
		String key = "router_mac_" + bssid;
		String result = prefs.getString(key, null);
		if (result == null) {
			try {
				MacVendorClient.fetchVendor(bssid + ".json", null, new VendorResponseHandler(this,  bssid));
				// Placeholder marks a lookup that is still pending
				macCache.put(bssid, "@-*@*#");
			} catch (Exception e) {
				// If starting the request throws, no placeholder is stored, so the next call tries
				// the lookup again.
				e.printStackTrace();
				Crashlytics.logException(e);
			}
		}
		return result;
	}

	/**
	 * Networks are enabled by default. The first query of an SSID writes true to the file, so its
	 * key exists from then on.
	 */
	public boolean isNetworkEnabled(String ssid) {
		boolean result = true;
		if (networkEnabled.containsKey(ssid)) {
			result = networkEnabled.get(ssid);
		} else {
			SharedPreferences prefs = getPrefs();
			String key = "network_" + ssid;
			if (prefs.contains(key)) {
				result = prefs.getBoolean(key, true);
			} else {
				Editor editor = prefs.edit();
				editor.putBoolean(key, true);
				editor.apply();
			}

			networkEnabled.put(ssid, result);
		}
		return result;
	}
	/**
	 * filteredSelection holds the indices into ssids of the networks to enable, and every other
	 * network is stored as disabled. Example: ssids {A, B, C} with selection {0, 2} stores A and C
	 * as true and B as false.
	 */
	public void setNetworksEnabled(String[] ssids, Integer[] filteredSelection) {
		List<Integer> filteredSelectionList = new ArrayList<>(Arrays.asList(filteredSelection));
		SharedPreferences prefs = getPrefs();
		Editor editor = prefs.edit();
		for (int i = 0; i < ssids.length; i++) {
			// contains compares boxed Integers by value, so the autoboxed i matches the stored
			// indices.
			boolean result = filteredSelectionList.contains(i);
			String key = "network_" + ssids[i];
			editor.putBoolean(key, result);
			networkEnabled.put(ssids[i], result);
		}

		editor.apply();
	}

	private SharedPreferences getPrefs() {
		return openPrefs(context);
	}

	private static SharedPreferences openPrefs(Context context) {
		return context.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE);
	}

	//-- Store and query data
	void saveRouterManufacturer(String macAddress, String routerCompanyName) {
		// A null context skips the file write and leaves the name only in the memory cache.
		if (context != null) {
			SharedPreferences prefs = getPrefs();
			Editor editor = prefs.edit();
			editor.putString("router_mac_" + macAddress, routerCompanyName);
			editor.apply();
		}
		macCache.put(macAddress, routerCompanyName);
	}

	/**
	 * Returns true until resetRateDialog has stored false.
	 */
	public static boolean shouldShowRateDialog(Context context) {
		return openPrefs(context).getBoolean("rate_dialog_confirmed", true);
	}
	public static void resetRateDialog(Context context) {
		Editor editor = openPrefs(context).edit();
		editor.putBoolean("rate_dialog_confirmed", false);
		editor.apply();
	}

	/**
	 * Cycles a stored counter through 1, 2 and 3 and returns true only when it lands on 1.
	 * Example: a stored 0 becomes 1 and gives true, then 2 and 3 give false, then 3 wraps to 0,
	 * becomes 1 and gives true again. An interstitial is therefore allowed on the first call and
	 * on every third call after it.
	 */
	public static boolean shouldShowInterstitial(Context context) {
		boolean result = false;

		SharedPreferences prefs = openPrefs(context);
		int index = prefs.getInt("interstitial_ad_index", 0);
		if (index == 3) index = 0;

		//-- Increment counter and store value
		index++;
		Editor editor = prefs.edit();
		editor.putInt("interstitial_ad_index", index);
		editor.apply();

		//-- Display interstitial on 1
		if (index == 1) {
			result = true;
		}

		return result;
	}
}
