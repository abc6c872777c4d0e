/*
 * Hosts the main screen: a tabbed ViewPager with a navigation drawer, fed by a WifiScanner created
 * in onCreate with this activity as its ScanCallback. Each batch of scan results goes to the
 * network list fragment and is recorded in the shared ScanHistory. The list is refreshed only when
 * its tab is shown or it is empty, and the chart is redrawn only when its tab is shown. Scanning
 * starts in onResume, stops in onPause, and the scanner's WifiManager is released in onStop. A
 * single ScanResult reported through onScanResult may first trigger an interstitial ad before
 * WifiDetailActivity opens with it. Back presses step left through the tabs before a timed
 * double-press exits.
 */
package org.garvalor.phone.wifi.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.garvalor.phone.wifi.booster.adapters.MainPagerAdapter;
import org.garvalor.phone.wifi.booster.analyzer.AdsHelper;
import org.garvalor.phone.wifi.booster.analyzer.AppActions;
import org.garvalor.phone.wifi.booster.analyzer.AppPreferences;
import org.garvalor.phone.wifi.booster.analyzer.ScanCallback;
import org.garvalor.phone.wifi.booster.analyzer.ScanHistory;
import org.garvalor.phone.wifi.booster.analyzer.WifiScanner;
import org.garvalor.phone.wifi.booster.fragments.ComponentProvider;
import org.garvalor.phone.wifi.booster.fragments.NetworkListFragment;
import org.garvalor.phone.wifi.booster.fragments.ScanResultListener;

public class MainActivity extends AppCompatActivity implements ScanCallback,
		ComponentProvider, ScanResultListener {

	// Analyzer
	private WifiScanner wifiScanManager;
	private ScanHistory scanHistory;

	// State
	private MainPagerAdapter pagerAdapter;
	private TabLayout tabLayout;
	private ViewPager viewPager;

	/**
	 * Set once the detail-info snackbar has been shown, so it appears at most once per activity
	 * instance.
	 */
	private boolean snackbarShown;
	AdsHelper adManager;

	/**
	 * Assigned by ButterKnife.bind in onCreate and again by findViewById in setupDrawer, both from
	 * the same ids.
	 */
	@Bind(R.id.drawer_layout)
	DrawerLayout mDrawer;
	@Bind(R.id.navigation_view)
	NavigationView mNavView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_main);
		// Binding must follow setContentView, since the bound views come from the inflated layout.
		ButterKnife.bind(this);

		scanHistory = new ScanHistory();
		// This activity is the ScanCallback, so onScanResults receives each result batch once
		// onResume has called start.
		wifiScanManager = new WifiScanner(700, this);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// setupDrawer needs the toolbar already installed as the action bar. setupViewPager must
		// run here because onScanResults reads tabLayout and pagerAdapter once scanning starts in
		// onResume.
		setupDrawer(toolbar);
		setupViewPager();

		snackbarShown = false;
		// Created last; it is first used by drawer, menu or scan callbacks, which all arrive after
		// onCreate.
		adManager = new AdsHelper(this);
	}

	private void setupDrawer(Toolbar toolbar) {
		mDrawer = findViewById(R.id.drawer_layout);
		mNavView = findViewById(R.id.navigation_view);
		mNavView.inflateHeaderView(R.layout.drawer_header);
		mNavView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem menuItem) {
				// The listener always returns true, so the item is marked selected. The drawer
				// closes only when handleMenuItem reports true, which keeps it open for rating and
				// feedback.
				boolean handled = handleMenuItem(menuItem.getItemId());
				if (handled) {
					mDrawer.closeDrawers();
				}
				return true;
			}
		});
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
		toggle.syncState();
	}

	/**
	 * Returns whether the drawer should be closed after the selected action.
	 */
	private boolean handleMenuItem(int selectedItemId) {
		// Starts true, so ads, about, licenses and any unlisted id close the drawer; only rating
		// and feedback clear it.
		boolean handled = true;
		switch (selectedItemId) {
			case R.id.action_ads:
				adManager.showInterstitial(this, true);
				break;
			case R.id.action_rating:
				AppActions.rateApp(this);
				handled = false;
				break;
			case R.id.action_feedback:
				AppActions.sendFeedbackEmail(this);
				handled = false;
				break;
			case R.id.action_about:
				AppActions.showAboutDialog(this);
				break;
			case R.id.action_license:
				AppActions.showLicenses(this);
				break;
			default:
				break;
		}
		return handled;
	}

	private void setupViewPager() {
		viewPager = findViewById(R.id.container);
		// Keeps pages up to four positions either side of the current one alive instead of
		// destroying them when swiped away.
		viewPager.setOffscreenPageLimit(4);
		pagerAdapter = new MainPagerAdapter(this, viewPager.getId());
		viewPager.setAdapter(pagerAdapter);

		tabLayout = findViewById(R.id.tabs);
		// Tabs follow the adapter's pages, so a tab index equals a page index, which onScanResults
		// and onBackPressed rely on.
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
			case R.id.action_recommended_apps:
				// Makes the same interstitial call as the drawer's ads item; other items fall
				// through to the default handling.
				adManager.showInterstitial(this, true);
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	public void onScanResults(List<ScanResult> results) {
		// Returns -1 when no tab is selected, in which case neither page counts as visible.
		int pageIndex = tabLayout.getSelectedTabPosition();
		// tab 1 shows the network list, tab 2 the chart
		updateNetworkFragment(results, pageIndex == 1);
		updateScanHistory(results, pageIndex == 2);
	}

	private void updateNetworkFragment(List<ScanResult> results, boolean isVisible) {
		NetworkListFragment fragment = pagerAdapter.getNetworkListFragment();
		// A hidden list is still filled while it holds no networks, so it has content when first
		// opened. For example, on tab 0 with an empty list the first batch is shown, and later
		// batches wait until tab 1 is selected.
		if (fragment != null && (isVisible || fragment.getNetworkCount() == 0)) {
			pagerAdapter.getNetworkListFragment().showNetworks(results);
			// Only the first update made while the list is visible shows the hint.
			if (!snackbarShown && isVisible) {
				snackbarShown = true;
				Snackbar.make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG).show();
			}
		}
	}

	private void updateScanHistory(List<ScanResult> results, boolean isVisible) {
		// Frozen when the chart fragment does not exist or its tab is not selected. The scan is
		// recorded either way with the flag passed on, and the chart is redrawn only when not
		// frozen.
		boolean freezeHistory = pagerAdapter.getChartFragment() == null || !isVisible;
		scanHistory.recordScan(results, freezeHistory);
		if (!freezeHistory) {
			pagerAdapter.getChartFragment().updateChart(scanHistory);
		}
	}

	@Override
	public void onBackPressed() {
		// Order: an open drawer closes first; otherwise a tab past the first moves one tab left,
		// e.g. from 2 to 1. Only on the first tab does the exit logic run.
		if (mDrawer.isDrawerVisible(mNavView)) {
			mDrawer.closeDrawers();
		} else {
			int tab = tabLayout.getSelectedTabPosition();
			if (tab > 0) {
				TabLayout.Tab tabAt = tabLayout.getTabAt(tab - 1);
				if (tabAt != null) {
					tabAt.select();
				}
			} else {
				handleBackPress();
			}
		}
	}

	/**
	 * Time of the last press that showed the exit toast; starting at 0 means the first press never
	 * exits.
	 */
	private long backPressed = 0;
	/**
	 * Mimic back-button behaviour, so it is possible to exit the app with fast double-press.
	 */
	private void handleBackPress() {
		long now = System.currentTimeMillis();
		// Example: toast at t, next press at t+2000 gives 2000 ≤ 2500 and exits; at t+3000 the
		// toast shows again and the timestamp moves to t+3000.
		if ((now - backPressed) <= 2500) {
			// Exit the app
			super.onBackPressed();
		} else {
			// When the rating dialog is due, the timestamp is left unchanged, so showing the
			// dialog does not arm the double-press exit.
			if (AppPreferences.shouldShowRateDialog(this)) {
				showRatingDialog();
			} else {
				Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
				backPressed = now;
			}
		}
	}

	private void showRatingDialog() {
		// Accepting resets the rating prompt through AppPreferences and opens the rating action.
		// Declining or cancelling the dialog finishes the activity, so both also act as the exit.
		new MaterialDialog.Builder(this).iconRes(R.drawable.ic_star_48dp)
				.title(R.string.dlg_rating_title).content(R.string.dlg_rating_text)
				.positiveText(R.string.dlg_ration_btn_pos)
				.negativeText(R.string.dlg_ration_btn_neg)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
						AppPreferences.resetRateDialog(MainActivity.this);
						AppActions.rateApp(MainActivity.this);
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
						MainActivity.this.finish();
					}
				}).cancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						MainActivity.this.finish();
					}
				}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scanning is paired with resume and pause, so it runs only while the activity is in the
		// foreground.
		wifiScanManager.start(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wifiScanManager.stop(this);
	}

	@Override
	protected void onStop() {
		// Released on stop, after onPause has already stopped scanning.
		wifiScanManager.releaseWifiManager();
		super.onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		// Acts only for request code 137 and only when the first grant result is granted; a denial
		// or an empty result does nothing.
		if (requestCode == 137 &&
				grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			wifiScanManager.registerAndScan(this);
		}
	}

	@Override
	public void onScanResult(final ScanResult scanResult) {

		// ensureAdLoaded runs first, and shouldShowInterstitial is consulted only when it returns
		// true. When an ad is shown, the detail screen opens from onAdClosed, after the ad is
		// dismissed.
		if (adManager.ensureAdLoaded(this) && AppPreferences.shouldShowInterstitial(this)) {
			final InterstitialAd interstitial = adManager.getInterstitialAd();
			interstitial.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					// Called before the detail screen opens; setting this listener replaces any
					// earlier one on the interstitial.
					adManager.startInterstitial();
					openWifiDetail(scanResult);
				}
			});
			interstitial.show();
		} else {
			openWifiDetail(scanResult);
		}
	}

	final void openWifiDetail(ScanResult scanResult) {
		Intent intent = new Intent(MainActivity.this, WifiDetailActivity.class);
		// The key must match the one WifiDetailActivity reads in onCreate and writes in
		// onSaveInstanceState. ScanResult is Parcelable, so it travels inside the intent.
		intent.putExtra("wifi_detail_scan_result", scanResult);
		startActivity(intent);
	}

	@Override
	public WifiManager getWifiManager() {
		// Fragments reach the scanner's WifiManager through this ComponentProvider method.
		return wifiScanManager.getWifiManager();
	}

	@Override
	public ScanHistory getComponent() {
		// Returns the one ScanHistory this activity records every batch into, so fragments read
		// the same data the chart shows.
		return scanHistory;
	}

	@Override
	public void rescan() {
		// A fragment's rescan request only calls showInterstitial, passing false where the menu
		// actions pass true.
		adManager.showInterstitial(this, false);
	}



	@Override
	public void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter) {
		//Register receiver, but prepare to fail silently if anything goes wrong..
		try {
			// Any exception is printed and sent to Crashlytics; the caller gets no sign that
			// registration failed.
			registerReceiver(receiver, filter);
		} catch(Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	@Override
	public void unregisterReceiverSafely(BroadcastReceiver receiver) {
		//Unregister receiver, but prepare to fail silently if anything goes wrong..
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; it is caught here, so a second unregister does not crash.
			unregisterReceiver(receiver);
		} catch(Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}

	@Override
	public Context getContext() {
		// Returns the activity itself for callers that need a Context.
		return this;
	}

}
