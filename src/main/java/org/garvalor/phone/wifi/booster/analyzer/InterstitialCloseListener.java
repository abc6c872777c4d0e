/*
 * Starts loading a new interstitial whenever the shown one is closed, so a later show can find one
 * loaded.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
	final AdsHelper parent;

	InterstitialCloseListener(AdsHelper parent) {
		this.parent = parent;
	}

	@Override
	public void onAdClosed() {
		parent.reloadAd();
	}
}
