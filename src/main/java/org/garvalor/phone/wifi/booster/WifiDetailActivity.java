/*
 * Shows the signal strength of one network passed in as a ScanResult extra, and keeps it current
 * with repeated scans from its own WifiScanner. onCreate reads the result from the intent, or
 * failing that from the saved state, and finishes at once if neither has one. Otherwise it binds
 * views, titles the toolbar with the SSID and fills a details list. Each scan batch is searched
 * for the same BSSID and SSID: a match updates the dBm text, percentage and donut, and no match
 * hides the donut and shows the network-lost text. Scanning runs between onResume and onPause.
 */
package org.garvalor.phone.wifi.booster;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import org.garvalor.phone.wifi.booster.adapters.NetworkInfoAdapter;
import org.garvalor.phone.wifi.booster.analyzer.DividerItemDecoration;
import org.garvalor.phone.wifi.booster.analyzer.ScanCallback;
import org.garvalor.phone.wifi.booster.analyzer.ViewUtils;
import org.garvalor.phone.wifi.booster.analyzer.WifiScanner;
import org.garvalor.phone.wifi.booster.analyzer.WifiUtils;

public class WifiDetailActivity extends AppCompatActivity implements ScanCallback {

	/**
	 * The network shown; it is set once in onCreate, matched against each scan, and saved for
	 * recreation.
	 */
	private ScanResult scanResult;

	// Wifi
	private WifiScanner wifiScanManager;

	// Views
	@Bind(R.id.donut_progress)
	DonutProgress mDonut;
	@Bind(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@Bind(R.id.wifi_strength)
	TextView mTxPercentage;
	@Bind(R.id.wifi_strength_dbm)
	TextView mTxDBm;
	@Bind(R.id.network_lost)
	TextView mTxNetworkLost;
	@Bind(R.id.donut_layout)
	RelativeLayout mDonutLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_detail);

		Intent intent = getIntent();
		scanResult = intent.getParcelableExtra("wifi_detail_scan_result");

		// The saved-state copy is the fallback; with neither, the activity finishes and returns
		// before any views are bound.
		if (scanResult == null) {
			if (savedInstanceState != null) {
				scanResult = savedInstanceState.getParcelable("wifi_detail_scan_result");
			}
			if (scanResult == null) {
				this.finish();
				return;
			}
		}

		ButterKnife.bind(this);

		ViewUtils.setUpToolbar(this, R.id.toolbar, true, R.string.activity_wifi_detail_subtitle);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(scanResult.SSID);
		}

		wifiScanManager = new WifiScanner(400, this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this, null));
		mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));

		showSignalStrength(scanResult);
	}

	private void showSignalStrength(ScanResult result) {
		// The dBm value comes straight from ScanResult.level; WifiUtils converts the same level
		// into the percentage shown in the text and the donut.
		mTxDBm.setText(String.format("%d dBm", result.level));
		int percentage = WifiUtils.getSignalPercent(result.level);
		mTxPercentage.setText(String.valueOf(percentage));

		// Animates from the donut's current progress, e.g. 40 to 65 over 200 ms, so repeated scans
		// move the ring instead of making it jump.
		ValueAnimator animator = ValueAnimator.ofInt(mDonut.getProgress(), percentage);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mDonut.setProgress((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	@Override
	public void onScanResults(List<ScanResult> results) {
		for (ScanResult result : results) {
			// A match needs both BSSID and SSID equal. The first match updates the display and
			// returns, while an empty list or no match shows the network-lost text.
			if (result.BSSID.equals(scanResult.BSSID) && result.SSID.equals(scanResult.SSID)) {
				setNetworkVisible(true);
				showSignalStrength(result);
				return;
			}
		}
		setNetworkVisible(false);
	}

	private void setNetworkVisible(boolean visible) {
		ViewUtils.setVisibleOrGone(mDonutLayout, visible);
		ViewUtils.setVisibleOrGone(mTxNetworkLost, !visible);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wifiScanManager.start(this);

		// Until a scan returns, visibility follows only whether Wi-Fi is enabled; Wi-Fi off shows
		// the lost text.
		setNetworkVisible(wifiScanManager.getWifiManager().isWifiEnabled());
	}

	@Override
	protected void onPause() {
		super.onPause();
		wifiScanManager.stop(this);
	}

	@Override
	protected void onStop() {
		wifiScanManager.releaseWifiManager();
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Lets onCreate recover the network from saved state when the intent carries none.
		outState.putParcelable("wifi_detail_scan_result", scanResult);
		super.onSaveInstanceState(outState);
	}
}
