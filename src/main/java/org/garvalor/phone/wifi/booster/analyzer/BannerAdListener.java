/*
 * Makes the banner AdView visible each time an ad loads into it. Other ad events keep the
 * library's default handling.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdListener extends AdListener {
	final AdsHelper parent;
	final AdView bannerView;

	BannerAdListener(AdsHelper parent, AdView bannerView) {
		this.parent = parent;
		this.bannerView = bannerView;
	}

	@Override
	public void onAdLoaded() {
		bannerView.setVisibility(View.VISIBLE);
	}
}
