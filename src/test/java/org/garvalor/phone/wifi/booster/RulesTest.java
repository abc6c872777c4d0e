/*
 * Checks the rules behind the user-facing jobs one unit at a time: the WifiUtils mappings, list
 * sorting, scan history, preferences and detail rows. It also covers the branch and error paths of
 * the warning panel, back navigation, the store link and the detail screen. It borrows launch,
 * page and dialog from JobsTest and the device helpers from Device. setUp only resets the vendor
 * server and builds two networks, so each test publishes its own scan list where it needs one.
 */
package org.garvalor.phone.wifi.booster;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.garvalor.phone.wifi.booster.adapters.NetworkAdapter;
import org.garvalor.phone.wifi.booster.adapters.NetworkInfoAdapter;
import org.garvalor.phone.wifi.booster.analyzer.AppActions;
import org.garvalor.phone.wifi.booster.analyzer.AppPreferences;
import org.garvalor.phone.wifi.booster.analyzer.NetworkRecord;
import org.garvalor.phone.wifi.booster.analyzer.ScanHistory;
import org.garvalor.phone.wifi.booster.analyzer.WifiUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.garvalor.phone.wifi.booster.Device.text;
import static org.garvalor.phone.wifi.booster.JobsTest.dialog;
import static org.garvalor.phone.wifi.booster.JobsTest.launch;
import static org.garvalor.phone.wifi.booster.JobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs rest on: their branches and error paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RulesTest {
	ScanResult home, cafe;

	@Before
	public void setUp() throws Exception {
		Device.answerLookups();
		home = Device.network("HomeNet", "00:1a:2b:3c:4d:5e", "[WPA2-PSK-CCMP][ESS]", -48, 2437);
		// Cafe sits on 3000 MHz here, and its detail rows then carry no Channel row.
		cafe = Device.network("Cafe", "3c:5a:b4:aa:bb:cc", "[ESS]", -71, 3000);
	}

	@Test
	public void wifiUtilsNameSecurityScaleSignalAndMapChannels() {
		assertEquals("Enterprise(802.1x)", WifiUtils.getSecurityType("[WEP][WPA-PSK][WPA2-EAP]"));
		assertEquals("WPA/WPA2 PSK", WifiUtils.getSecurityType("[WEP][WPA2-PSK-CCMP]"));
		assertEquals("WEP", WifiUtils.getSecurityType("[WEP][ESS]"));
		assertEquals("Open", WifiUtils.getSecurityType("[ESS]"));
		assertEquals("Open", WifiUtils.getSecurityType(null));
		assertEquals("Unknown", WifiUtils.getSecurityName("WPA/WPA2 PSK"));

		assertEquals(100, WifiUtils.getSignalPercent(-40));
		assertEquals(100, WifiUtils.getSignalPercent(-30));
		assertEquals(50, WifiUtils.getSignalPercent(-70));
		assertEquals(0, WifiUtils.getSignalPercent(-100));
		assertEquals(0, WifiUtils.getSignalPercent(-120));

		assertEquals(1, WifiUtils.getChannel(2412));
		assertEquals(14, WifiUtils.getChannel(2484));
		assertEquals(165, WifiUtils.getChannel(5825));
		assertEquals(133, WifiUtils.getChannel(3665));
		assertEquals(0, WifiUtils.getChannel(2413));
	}

	@Test
	public void networkListSortsStrongestFirstByTheFirstLevelSeen() {
		NetworkAdapter adapter = new NetworkAdapter(Device.app(), null);
		List<ScanResult> results = new ArrayList<>(Arrays.asList(cafe, home));
		adapter.updateResults(results, null);
		assertEquals(Arrays.asList(home, cafe), results);

		ScanResult cafeNearer = Device.network(cafe.SSID, cafe.BSSID, cafe.capabilities, -30, cafe.frequency);
		results = new ArrayList<>(Arrays.asList(cafeNearer, home));
		adapter.updateResults(results, null);
		assertEquals(Arrays.asList(home, cafeNearer), results);
	}

	@Test
	public void scanHistoryKeepsOneIndexPerScanAndZeroForMissingNetworks() {
		ScanHistory history = new ScanHistory();
		history.recordScan(Arrays.asList(home), true);
		history.recordScan(Arrays.asList(cafe, home), true);
		history.recordScan(Arrays.asList(cafe), true);
		assertEquals(2, history.size());
		assertEquals(3, history.getTimeline().size());
		for (Map.Entry<String, NetworkRecord> entry : history.getEntries()) {
			NetworkRecord record = entry.getValue();
			assertEquals(record.ssid + "@" + (record.ssid.equals("Cafe") ? cafe.BSSID : home.BSSID), entry.getKey());
			float[] expected = record.ssid.equals("Cafe") ? new float[] {29, 29} : new float[] {52, 52, 0};
			assertEquals(expected.length, record.levels.size());
			for (int i = 0; i < expected.length; i++) {
				Entry level = (Entry) record.levels.get(i);
				assertEquals(expected[i], level.getVal(), 0);
				assertEquals(3 - expected.length + i, level.getXIndex());
			}
		}

		// While frozen the index stays put, so a second reading of the same scan index is dropped.
		history.recordScan(Arrays.asList(home), false);
		// Home therefore ends with 4 entries, and cafe, absent from both frozen readings, keeps
		// its 2.
		history.recordScan(Arrays.asList(home), false);
		for (Map.Entry<String, NetworkRecord> entry : history.getEntries()) {
			assertEquals(entry.getValue().ssid.equals("Cafe") ? 2 : 4, entry.getValue().levels.size());
		}
	}

	@Test
	public void preferencesKeepNetworkChoiceRateFlagAndInterstitialTurn() {
		AppPreferences preferences = new AppPreferences(Device.app());
		assertTrue(preferences.isNetworkEnabled("B"));
		preferences.setNetworksEnabled(new String[] {"A", "B", "C"}, new Integer[] {0, 2});
		AppPreferences reopened = new AppPreferences(Device.app());
		assertTrue(reopened.isNetworkEnabled("A"));
		assertFalse(reopened.isNetworkEnabled("B"));
		assertTrue(reopened.isNetworkEnabled("C"));

		assertTrue(AppPreferences.shouldShowRateDialog(Device.app()));
		AppPreferences.resetRateDialog(Device.app());
		assertFalse(AppPreferences.shouldShowRateDialog(Device.app()));

		boolean[] turns = new boolean[7];
		for (int i = 0; i < turns.length; i++) {
			turns[i] = AppPreferences.shouldShowInterstitial(Device.app());
		}
		assertTrue(Arrays.equals(new boolean[] {true, false, false, true, false, false, true}, turns));
	}

	/**
	 * Binds each position into a freshly created holder under a bare FrameLayout, with no
	 * RecyclerView, and returns each row as title=text.
	 */
	static List<String> rows(RecyclerView.Adapter adapter) {
		List<String> rows = new ArrayList<>();
		FrameLayout parent = new FrameLayout(Device.app());
		for (int i = 0; i < adapter.getItemCount(); i++) {
			RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
			adapter.onBindViewHolder(holder, i);
			rows.add(text(holder.itemView, R.id.title) + "=" + text(holder.itemView, R.id.text));
		}
		return rows;
	}

	@Test
	public void networkInfoRowsFollowWhatIsKnown() throws Exception {
		assertEquals(Arrays.asList("MAC=" + cafe.BSSID, "Security=Open", "Capabilities=[ESS]", "Frequency=3.000 GHz"),
				rows(new NetworkInfoAdapter(Device.app(), cafe)));

		Device.app().getSharedPreferences("wifi_booster_analyzer_prefs", 0).edit()
				.putString("router_mac_" + home.BSSID, "Northwind Routers").commit();
		assertEquals(Arrays.asList("MAC=" + home.BSSID, "Router maker=Northwind Routers", "Security=WPA/WPA2 PSK",
				"Capabilities=" + home.capabilities, "Frequency=2.437 GHz", "Channel=6"),
				rows(new NetworkInfoAdapter(Device.app(), home)));

		WifiInfo info = Device.connect(home, "192.168.0.1");
		NetworkInfoAdapter adapter = new NetworkInfoAdapter();
		adapter.updateSignal(-60);
		assertEquals(0, adapter.getItemCount());
		adapter.updateInfo(Device.app(), info);
		adapter.updateSignal(-60);
		assertEquals(Arrays.asList("Signal=-60 dBm", "IP address=192.168.0.1", "Device MAC=02:00:00:4a:1c:7e",
				"Link speed=72 Mbps", "Router MAC=" + home.BSSID), rows(adapter));
	}

	/**
	 * Without location permission the panel shows the permission message and hides its button,
	 * even though Wi-Fi is also off. The grant is delivered by hand, with request code 137,
	 * between pause and resume. After that the Wi-Fi-off message shows, and its button turns Wi-Fi
	 * on and changes its label.
	 */
	@Test
	public void warningPanelPutsPermissionBeforeWifiOffAndTurnsWifiOn() throws Exception {
		Device.wifi().setWifiEnabled(false);
		ActivityController<MainActivity> controller = launch();
		View list = page(controller.get(), 1);
		assertEquals(View.VISIBLE, list.findViewById(R.id.layout_wifi_warning).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
		assertEquals("Allow the location permission to scan for Wi-Fi networks", text(list, R.id.wifiWarning_text));
		assertEquals(View.GONE, list.findViewById(R.id.wifiWarning_button).getVisibility());

		// The user taps Allow.
		controller.pause();
		Device.grantLocation();
		controller.get().onRequestPermissionsResult(137, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
				new int[] {PackageManager.PERMISSION_GRANTED});
		controller.resume();
		assertEquals("Wi-Fi is turned off", text(list, R.id.wifiWarning_text));
		list.findViewById(R.id.wifiWarning_button).performClick();
		assertTrue(Device.wifi().isWifiEnabled());
		assertEquals("Turning Wi-Fi on…", text(list, R.id.wifiWarning_button));

		// The system scans once Wi-Fi is on.
		Device.networks();
		controller.get().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		Device.run(200);
		assertEquals("No Wi-Fi networks found", text(list, R.id.wifiWarning_text));
		assertEquals(View.GONE, list.findViewById(R.id.wifiWarning_button).getVisibility());
		Device.networks(home);
		((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
		controller.get().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		Device.run(200);
		assertEquals(View.GONE, list.findViewById(R.id.layout_wifi_warning).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.recycler_view).getVisibility());
	}

	/**
	 * From tab 2, back steps to tab 1, then to tab 0. At tab 0, back shows the rating dialog,
	 * whose positive button clears the rate flag and opens the market page without finishing.
	 * After that a lone back only shows a toast, a back 2.6 s later still doesn't finish, and a
	 * quick second back does. With preferences cleared, a fresh activity asks again, and the
	 * negative answer finishes it.
	 */
	@Test
	public void backStepsToThePreviousTabThenAsksForRatingThenExitsOnADoublePress() throws Exception {
		Device.grantLocation();
		MainActivity main = launch().get();
		TabLayout tabs = main.findViewById(R.id.tabs);
		tabs.getTabAt(2).select();
		main.onBackPressed();
		assertEquals(1, tabs.getSelectedTabPosition());
		main.onBackPressed();
		main.onBackPressed();
		assertEquals(0, tabs.getSelectedTabPosition());
		assertEquals("Do you like the app?", dialog().getTitleView().getText().toString());
		dialog().getActionButton(DialogAction.POSITIVE).performClick();
		assertFalse(AppPreferences.shouldShowRateDialog(main));
		assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
		assertFalse(main.isFinishing());

		// The window is measured on the wall clock.
		main.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		Thread.sleep(2600);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());

		MainActivity second = launch().get();
		Device.app().getSharedPreferences("wifi_booster_analyzer_prefs", 0).edit().clear().commit();
		second.onBackPressed();
		dialog().getActionButton(DialogAction.NEGATIVE).performClick();
		assertTrue(second.isFinishing());
	}

	/**
	 * checkActivities(true) makes Robolectric start only intents that something resolves. With
	 * nothing installed, neither the market link nor its web form starts, and a toast says so.
	 * Once the exact web URI the app builds for the package resolves, that one starts.
	 */
	@Test
	public void storeLinkFallsBackToTheWebThenToAToast() {
		Device.grantLocation();
		shadowOf(Device.app()).checkActivities(true);
		MainActivity main = launch().get();
		AppActions.openAppStore(main, "org.example");
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://google.comorg.example"));
		shadowOf(Device.app().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
		AppActions.openAppStore(main, "org.example");
		assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
	}

	/**
	 * The activity starts with an empty intent and gets its network only from the saved-state key.
	 * A network with the same name but another BSSID doesn't count, so the lost notice shows until
	 * home itself is scanned again. A fresh launch with neither intent nor saved state finishes
	 * during create.
	 */
	@Test
	public void detailShowsNetworkLostAndFoundAndRestoresFromSavedState() throws Exception {
		Device.grantLocation();
		Device.networks(home);
		Bundle saved = new Bundle();
		saved.putParcelable("wifi_detail_scan_result", home);
		WifiDetailActivity detail = Robolectric.buildActivity(WifiDetailActivity.class, new Intent())
				.setup(saved).get();
		assertEquals("HomeNet", detail.getSupportActionBar().getTitle().toString());
		View root = detail.getWindow().getDecorView();
		Device.run(500);
		assertEquals(View.VISIBLE, root.findViewById(R.id.donut_layout).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.network_lost).getVisibility());

		Device.networks(cafe, Device.network("HomeNet", "00:1a:2b:00:00:01", "[ESS]", -40, 2437));
		Device.run(500);
		assertEquals(View.GONE, root.findViewById(R.id.donut_layout).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.network_lost).getVisibility());

		Device.networks(cafe, home);
		Device.run(500);
		assertEquals(View.VISIBLE, root.findViewById(R.id.donut_layout).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.network_lost).getVisibility());

		// Opened with no network at all, on a fresh launch, it closes at once.
		assertTrue(Robolectric.buildActivity(WifiDetailActivity.class, new Intent()).create().get().isFinishing());
	}
}
