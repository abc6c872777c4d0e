package org.garvalor.phone.wifi.booster.analyzer;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * One shared async client serves every lookup, and responses go to the supplied handler. queryPath
 * is appended to the API base unchanged, for example "<bssid>.json". The base is the system
 * property macvendor.base, by default the public API.
 */
public class MacVendorClient {
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void fetchVendor(String queryPath, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(buildUrl(queryPath), params, responseHandler);
	}

	private static String buildUrl(String queryPath) {
		return System.getProperty("macvendor.base", "http://www.macvendorlookup.com/api/v2/") + queryPath;
	}
}
