/*
 * Loads a banner into the activity's ad_view and keeps one interstitial ad, which is recreated if
 * missing and reloaded on demand. The constructor needs the activity's layout already set, because
 * the banner view is looked up there. Interstitial loading is asynchronous. ensureAdLoaded and
 * showInterstitial start a load when none is running and then act on whatever is loaded at that
 * moment. An InterstitialCloseListener reloads the ad after each close, so the next show can use a
 * new one.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.garvalor.phone.wifi.booster.R;

public class AdsHelper {
	private InterstitialAd interstitialAd;

	public AdsHelper(Activity activity) {
		setUpBannerAd(activity);
		createInterstitial(activity);
	}

	/**
	 * Returns whether an ad can be shown right now. If it cannot, a load starts unless one is
	 * already running, so a false result can become true on a later call.
	 */
	public boolean ensureAdLoaded(Context context) {
		if (interstitialAd == null) {
			createInterstitial(context);
		} else {
			if (!interstitialAd.isLoaded() && !interstitialAd.isLoading())
				interstitialAd.loadAd(buildAdRequest());
		}

		return interstitialAd.isLoaded();
	}

	public InterstitialAd getInterstitialAd() {
		return interstitialAd;
	}

	// Ad methods
	private void setUpBannerAd(Activity activity) {
		AdView adView = activity.findViewById(R.id.ad_view);
		adView.setAdListener(new BannerAdListener(this, adView));
		adView.loadAd(buildAdRequest());
	}

	private void createInterstitial(Context context) {
		interstitialAd = createInterstitialAd(context, createCloseListener());
	}

	final void reloadAd() {
		interstitialAd.loadAd(buildAdRequest());
	}
	/**
	 * Starts a new load and attaches a fresh close listener, so every close after this point
	 * triggers another reload.
	 */
	public void startInterstitial() {
		reloadAd();
		interstitialAd.setAdListener(createCloseListener());
	}
	private AdListener createCloseListener() {
		return new InterstitialCloseListener(this);
	}

	/**
	 * If no ad is ready, a load starts unless one is already running. showWarning decides whether
	 * the user sees a toast in place of the ad.
	 */
	public void showInterstitial(Context context, boolean showWarning) {
		if (interstitialAd == null) {
			createInterstitial(context);
		}
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			if (!interstitialAd.isLoading())
				reloadAd();
			if (showWarning) {
				Toast.makeText(context, R.string.ad_interstitial_not_loaded, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private static AdRequest buildAdRequest() {
		return new AdRequest.Builder().build();
	}

	/**
	 * The listener is attached before loadAd, so it also receives the callbacks of this first
	 * load.
	 */
	public static InterstitialAd createInterstitialAd(Context context, AdListener adListener) {
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.ad_interstitial_id));
		interstitialAd.setAdListener(adListener);
		interstitialAd.loadAd(buildAdRequest());

		return interstitialAd;
	}
}
