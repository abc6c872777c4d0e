/*
 * Takes the company field of the first object in a vendor lookup's JSON array and stores it for
 * the BSSID through AppPreferences. A parse failure or any other outcome leaves the pending
 * placeholder in place, so AppPreferences keeps returning null for that address.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VendorResponseHandler extends JsonHttpResponseHandler {
	private final String mac;
	final AppPreferences owner;

	public VendorResponseHandler(AppPreferences owner, String mac) {
		this.owner = owner;
		this.mac = mac;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		if (response != null) {
			try {
				JSONObject jsonObject = response.getJSONObject(0);
				String company = jsonObject.getString("company");
				owner.saveRouterManufacturer(mac, company);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
