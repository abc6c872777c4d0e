/*
 * Drives each user-facing job end to end through a launched MainActivity, then reads the outcome
 * from views, dialogs, toasts and started intents. Before every test, setUp resets the vendor
 * server's state, re-enables ButterKnife clicks and publishes three networks. The helpers find a
 * pager page by the tag its adapter gives each fragment, switch tabs, fetch the latest dialog and
 * pick RecyclerView rows. Timers, scans and animations only move when a test calls Device.run, so
 * each assertion follows enough simulated time for what it checks.
 */
package org.garvalor.phone.wifi.booster;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.GnuGeneralPublicLicense20;
import de.psdev.licensesdialog.licenses.GnuGeneralPublicLicense30;
import de.psdev.licensesdialog.licenses.GnuLesserGeneralPublicLicense21;
import de.psdev.licensesdialog.licenses.GnuLesserGeneralPublicLicense3;
import de.psdev.licensesdialog.licenses.License;

import java.lang.reflect.Field;
import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.garvalor.phone.wifi.booster.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of the app, each run as a user would, from MainActivity with Robolectric's Wi-Fi
 * shadow as the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class JobsTest {
	/**
	 * Rebuilt before each test: home is strongest at -48 dBm on 2437 MHz, office is enterprise on
	 * 5180 MHz at -63, and cafe is open at -71.
	 */
	ScanResult home, office, cafe;

	@Before
	public void setUp() throws Exception {
		// Runs before any activity starts, so the vendor map and lookup log begin empty.
		Device.answerLookups();
		// ButterKnife lets clicks through again after a frame; the last test's frame never came.
		Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
		debounce.setAccessible(true);
		// The field is static, so no instance is passed.
		debounce.set(null, true);
		home = Device.network("HomeNet", "00:1a:2b:3c:4d:5e", "[WPA2-PSK-CCMP][ESS]", -48, 2437);
		office = Device.network("Office-5G", "00:1b:63:12:34:56", "[WPA2-EAP-CCMP][ESS]", -63, 5180);
		cafe = Device.network("Cafe", "3c:5a:b4:aa:bb:cc", "[ESS]", -71, 2412);
		// Published out of strength order, so the strongest-first order seen in the list comes
		// from the app.
		Device.networks(cafe, home, office);
	}

	/**
	 * setup takes the activity through create, start and resume, so every test begins with a
	 * visible, resumed screen.
	 */
	static ActivityController<MainActivity> launch() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>; for a page
	 * the pager hasn't created yet, no fragment is found.
	 */
	static View page(MainActivity main, int position) {
		return main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
	}

	static View showTab(MainActivity main, int position) throws InterruptedException {
		((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
		// The 1500 ms lets the tab switch and page scroll finish before the page is read.
		Device.run(1500);
		return page(main, position);
	}

	/**
	 * Only MaterialDialogs can be fetched this way; the licence screen's AlertDialog would fail
	 * the cast.
	 */
	static MaterialDialog dialog() {
		return (MaterialDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * getChildAt counts laid-out children, not adapter positions, so only rows on screen can be
	 * read; the class's h1000dp height keeps the checked rows on screen.
	 */
	static View row(View page, int position) {
		return ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(position);
	}

	/**
	 * Once started, three or more scans land within 2200 ms of simulated time; after pause, the
	 * timeline doesn't grow at all over the same span.
	 */
	@Test
	public void startShowsTabsDrawerAndAdSlotAndScansWhileResumed() throws Exception {
		Device.grantLocation();
		ActivityController<MainActivity> controller = launch();
		MainActivity main = controller.get();
		assertNotNull(main.getSupportActionBar());
		TabLayout tabs = main.findViewById(R.id.tabs);
		assertEquals(4, tabs.getTabCount());
		String[] titles = {"Booster", "List", "Signals", "Our apps"};
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
		}
		NavigationView drawer = main.findViewById(R.id.navigation_view);
		assertEquals(1, drawer.getHeaderCount());
		assertEquals("Licences", drawer.getMenu().findItem(R.id.action_license).getTitle().toString());
		assertNotNull(main.findViewById(R.id.ad_view));

		int scans = main.getComponent().getTimeline().size();
		Device.run(2200);
		assertTrue(main.getComponent().getTimeline().size() >= scans + 3);
		controller.pause();
		scans = main.getComponent().getTimeline().size();
		Device.run(2200);
		assertEquals(scans, main.getComponent().getTimeline().size());
	}

	/**
	 * With the rationale flag set, the app first shows its own dialog and requests nothing until
	 * its positive button is tapped. While the permission is refused nothing is scanned; once the
	 * result is delivered by hand with the request's own code, scans begin.
	 */
	@Test
	public void startAsksForLocationWithRationaleAndScansOnceGranted() throws Exception {
		shadowOf(Device.app().getPackageManager())
				.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
		MainActivity main = launch().get();
		assertEquals("Location permission", dialog().getTitleView().getText().toString());
		assertNull(shadowOf(main).getLastRequestedPermission());

		dialog().getActionButton(DialogAction.POSITIVE).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
		Device.run(1500);
		assertEquals(0, main.getComponent().getTimeline().size());

		Device.grantLocation();
		main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED});
		Device.run(1500);
		assertTrue(main.getComponent().getTimeline().size() > 0);
	}

	/**
	 * Strength is the signal percent, 86 for -48 dBm and 50 for -70 dBm, the same figure the donut
	 * shows; the network name appears wrapped in quotes.
	 */
	@Test
	public void boosterShowsConnectionOnceItComesUpAndPollsTheSignal() throws Exception {
		Device.grantLocation();
		MainActivity main = launch().get();
		View page = page(main, 0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_not_connected).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.layout_connected).getVisibility());

		// The app only learns of the new connection through the broadcast below, which Robolectric
		// delivers on the main looper during the 200 ms run.
		WifiInfo info = Device.connect(home, "192.168.1.23");
		main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		Device.run(200);
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_connected).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.layout_not_connected).getVisibility());
		assertEquals("\"HomeNet\"", text(page, R.id.current_network));
		assertEquals("86", text(page, R.id.wifi_strength));
		assertEquals(86, ((DonutProgress) page.findViewById(R.id.donut_progress)).getProgress());
		String[][] rows = {{"Signal", "-48 dBm"}, {"IP address", "192.168.1.23"},
				{"Device MAC", "02:00:00:4a:1c:7e"}, {"Link speed", "72 Mbps"}, {"Router MAC", home.BSSID}};
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i][0], text(row(page, i), R.id.title));
			assertEquals(rows[i][1], text(row(page, i), R.id.text));
		}

		// No broadcast follows this change, so the new figures appearing within 1600 ms show that
		// the booster polls the signal on its own.
		shadowOf(info).setRssi(-70);
		Device.run(1600);
		assertEquals("50", text(page, R.id.wifi_strength));
		assertEquals("-70 dBm", text(row(page, 0), R.id.text));
	}

	@Test
	public void connectButtonTurnsWifiOnAndOpensWifiSettings() throws Exception {
		Device.grantLocation();
		Device.wifi().setWifiEnabled(false);
		MainActivity main = launch().get();
		page(main, 0).findViewById(R.id.btn_connect).performClick();
		assertTrue(Device.wifi().isWifiEnabled());
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	/**
	 * The dialog still says Boosting at 19 s and Boosted by 19.6 s; a cancelled boost still says
	 * Not boosted 20 s later, so its timer no longer changes the title.
	 */
	@Test
	public void boostEndsBoostedAfterItsTimeOrNotBoostedWhenCancelled() throws Exception {
		Device.grantLocation();
		WifiInfo info = Device.connect(home, "192.168.1.23");
		ActivityController<MainActivity> controller = launch();
		MainActivity main = controller.get();
		View boost = page(main, 0).findViewById(R.id.btn_boost);
		boost.performClick();
		assertEquals("Boosting", dialog().getTitleView().getText().toString());
		Device.run(19000);
		assertEquals("Boosting", dialog().getTitleView().getText().toString());
		Device.run(600);
		assertEquals("Boosted", dialog().getTitleView().getText().toString());

		dialog().dismiss();
		// The 1000 ms runs let the dismissal finish before the button is pressed again.
		Device.run(1000);
		boost.performClick();
		dialog().getActionButton(DialogAction.NEGATIVE).performClick();
		assertEquals("Not boosted", dialog().getTitleView().getText().toString());
		Device.run(20000);
		assertEquals("Not boosted", dialog().getTitleView().getText().toString());

		// Paused during a boost, the booster stops following the connection; resumed, it follows it again.
		dialog().dismiss();
		Device.run(1000);
		boost.performClick();
		controller.pause();
		shadowOf(info).setInetAddress(InetAddress.getByName("0.0.0.0"));
		main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		Device.run(200);
		assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.layout_connected).getVisibility());
		controller.resume();
		main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		Device.run(200);
		assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.layout_not_connected).getVisibility());

		// Recreated during a boost (the screen turned), the old booster's rescan and timeout do nothing.
		controller.recreate();
		// No assertion follows: the test fails only if the old booster's pending work throws
		// during these 20 s.
		Device.run(20000);
	}

	/**
	 * Rows sort home, office, cafe by strength. The title is the SSID, two spaces and the security
	 * in brackets; 2437 MHz reads as 2.437 GHz on channel 6. text2, the router maker, is blank
	 * because vendors is empty. Only the connected network shows the connected icon, and a
	 * snackbar hints at tapping.
	 */
	@Test
	public void listShowsNetworksStrongestFirstWithTheirDetailsAndTheHint() throws Exception {
		Device.grantLocation();
		Device.connect(home, "192.168.1.23");
		MainActivity main = launch().get();
		View page = showTab(main, 1);
		View first = row(page, 0);
		assertEquals("HomeNet  [WPA/WPA2 PSK]", text(first, R.id.title));
		assertEquals(home.BSSID, text(first, R.id.text1));
		assertEquals("", text(first, R.id.text2));
		assertEquals("2.437 GHz, channel 6", text(first, R.id.text3));
		assertEquals("86", text(first, R.id.wifi_strength));
		assertEquals(86, ((DonutProgress) first.findViewById(R.id.donut_progress)).getProgress());
		assertEquals(View.VISIBLE, first.findViewById(R.id.img_connected).getVisibility());
		assertEquals("Office-5G  [Enterprise(802.1x)]", text(row(page, 1), R.id.title));
		assertEquals(View.GONE, row(page, 1).findViewById(R.id.img_connected).getVisibility());
		assertEquals("Cafe  [Open]", text(row(page, 2), R.id.title));
		assertEquals("Tap a network to see its details",
				text(main.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
	}

	/**
	 * Only home's prefix, 00:1a:2b, is known. The loop waits up to 50 × 100 ms = 5 s of simulated
	 * time for the answer, which is stored under router_mac_ plus the BSSID. Exactly two requests,
	 * one per network, show that rescans during the wait asked again for neither.
	 */
	@Test
	public void routerMakerIsLookedUpOnceAndKept() throws Exception {
		Device.vendors.put("00:1a:2b", "Northwind Routers");
		Device.networks(home, cafe);
		Device.grantLocation();
		View page = showTab(launch().get(), 1);
		for (int i = 0; i < 50 && text(row(page, 0), R.id.text2).isEmpty(); i++) {
			Device.run(100);
		}
		assertEquals("Northwind Routers", text(row(page, 0), R.id.text2));
		assertEquals("", text(row(page, 1), R.id.text2));
		assertEquals("Northwind Routers", Device.app().getSharedPreferences("wifi_booster_analyzer_prefs", 0)
				.getString("router_mac_" + home.BSSID, null));
		assertEquals(2, Device.lookups.size());
	}

	/**
	 * The tapped row's intent alone is enough to start the detail screen; main is paused and
	 * stopped, as it would be behind it. The detail title is the plain SSID and the rows follow a
	 * fixed order. A new scan with home at -70 dBm shows as 50 within 900 ms, and the toolbar's
	 * image button finishes the activity.
	 */
	@Test
	public void tappingANetworkOpensItsLiveDetail() throws Exception {
		Device.grantLocation();
		ActivityController<MainActivity> main = launch();
		row(showTab(main.get(), 1), 0).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(WifiDetailActivity.class.getName(), intent.getComponent().getClassName());
		main.pause().stop();

		WifiDetailActivity detail = Robolectric.buildActivity(WifiDetailActivity.class, intent).setup().get();
		assertEquals("HomeNet", detail.getSupportActionBar().getTitle().toString());
		assertEquals("Network details", detail.getSupportActionBar().getSubtitle().toString());
		View root = detail.getWindow().getDecorView();
		assertEquals("86", text(root, R.id.wifi_strength));
		assertEquals("-48 dBm", text(root, R.id.wifi_strength_dbm));
		String[][] rows = {{"MAC", home.BSSID}, {"Security", "WPA/WPA2 PSK"},
				{"Capabilities", home.capabilities}, {"Frequency", "2.437 GHz"}, {"Channel", "6"}};
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i][0], text(row(root, i), R.id.title));
			assertEquals(rows[i][1], text(row(root, i), R.id.text));
		}

		Device.networks(Device.network(home.SSID, home.BSSID, home.capabilities, -70, home.frequency));
		Device.run(900);
		assertEquals("50", text(root, R.id.wifi_strength));
		assertEquals("-70 dBm", text(root, R.id.wifi_strength_dbm));

		ViewGroup toolbar = detail.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(detail.isFinishing());
	}

	/**
	 * There is one data set per network, and the x labels are clock times of the form dd:dd:dd; a
	 * data set may be one entry short of the label count. The left axis shows 52 as -48, so
	 * plotted values are the level plus 100.
	 */
	@Test
	public void signalsChartPlotsEachNetworkOverTheScans() throws Exception {
		Device.grantLocation();
		MainActivity main = launch().get();
		View page = showTab(main, 2);
		LineChart chart = page.findViewById(R.id.chart);
		assertEquals(3, chart.getData().getDataSets().size());
		int scans = chart.getData().getXVals().size();
		assertTrue(scans >= 2);
		assertTrue(chart.getData().getXVals().get(0).matches("\\d\\d:\\d\\d:\\d\\d"));
		for (LineDataSet set : chart.getData().getDataSets()) {
			assertTrue(set.getEntries().size() >= scans - 1);
		}
		assertEquals("-48", chart.getAxisLeft().getFormattedLabel(52f));
		assertEquals(View.VISIBLE, page.findViewById(R.id.chart_connected_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.layout_wifi_warning).getVisibility());
	}

	/**
	 * All three networks start selected. Keeping only index 1 and confirming leaves, after 1500
	 * ms, a single data set named after that network, and reopening the picker shows only index 1
	 * ticked, read back from the saved choice.
	 */
	@Test
	public void pickedNetworksAreSavedAndTheChartFollowsThem() throws Exception {
		Device.grantLocation();
		MainActivity main = launch().get();
		View page = showTab(main, 2);
		page.findViewById(R.id.btn_pick_networks).performClick();
		MaterialDialog picker = dialog();
		assertEquals(3, picker.getItems().size());
		assertEquals(3, picker.getSelectedIndices().length);
		String kept = picker.getItems().get(1).toString();
		picker.setSelectedIndices(new Integer[] {1});
		picker.getActionButton(DialogAction.POSITIVE).performClick();
		Device.run(1500);

		LineChart chart = page.findViewById(R.id.chart);
		assertEquals(1, chart.getData().getDataSets().size());
		assertEquals(kept, chart.getData().getDataSets().get(0).getLabel());
		page.findViewById(R.id.btn_pick_networks).performClick();
		assertEquals(1, dialog().getSelectedIndices().length);
		assertEquals(1, (int) dialog().getSelectedIndices()[0]);
	}

	@Test
	public void ourAppsCardsOpenTheStoreAndLogTheEvent() throws Exception {
		Device.grantLocation();
		MainActivity main = launch().get();
		View page = showTab(main, 3);
		View scanner = page.findViewById(R.id.our_app_scanner_layout);
		assertEquals("Wi-Fi Scanner", text(scanner, R.id.our_app_name));
		assertEquals("Finds the devices on your Wi-Fi network.", text(scanner, R.id.our_app_desc));
		assertNotNull(((android.widget.ImageView) scanner.findViewById(R.id.our_app_icon)).getDrawable());
		assertEquals("Phone Cleaner", text(page.findViewById(R.id.our_app_cleaner_layout), R.id.our_app_name));
		assertEquals("Wi-Fi Password Tester", text(page.findViewById(R.id.our_app_hacker_layout), R.id.our_app_name));

		scanner.performClick();
		assertEquals("market://details?id=org.garvalor.phone.wifi.scanner",
				shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(ShadowLog.getLogsForTag("Answers").get(0).msg.contains("org.garvalor.phone.wifi.scanner"));
	}

	/**
	 * With no ad loaded, both ad entries only show a toast. The feedback item starts a chooser
	 * wrapping an email intent, and the licence item shows an AlertDialog, checked directly
	 * because dialog() would fail its cast. The toasts are reset so the last check sees the
	 * options menu's toast rather than the drawer's.
	 */
	@Test
	public void drawerAndOptionsMenusRunTheirActions() throws Exception {
		Device.grantLocation();
		MainActivity main = launch().get();
		NavigationView drawer = main.findViewById(R.id.navigation_view);

		drawer.getMenu().performIdentifierAction(R.id.action_ads, 0);
		assertEquals("The ad is not loaded yet, please try again later", ShadowToast.getTextOfLatestToast());
		drawer.getMenu().performIdentifierAction(R.id.action_rating, 0);
		assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
		drawer.getMenu().performIdentifierAction(R.id.action_feedback, 0);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@app-site.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		drawer.getMenu().performIdentifierAction(R.id.action_about, 0);
		assertEquals("Wi-Fi Booster & Analyzer", dialog().getTitleView().getText().toString());
		drawer.getMenu().performIdentifierAction(R.id.action_license, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		ShadowToast.reset();
		shadowOf(main).clickMenuItem(R.id.action_recommended_apps);
		assertEquals("The ad is not loaded yet, please try again later", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Needs no activity: each licence's name ends with a space and its version, its URL begins
	 * with http, and its full text read from resources is longer than a summary of over 20
	 * characters.
	 */
	@Test
	public void licenceClassesGiveTheirTexts() {
		License[] licenses = {new GnuGeneralPublicLicense20(), new GnuGeneralPublicLicense30(),
				new GnuLesserGeneralPublicLicense21(), new GnuLesserGeneralPublicLicense3(),
				new ApacheSoftwareLicense20()};
		for (License license : licenses) {
			assertTrue(license.getName().endsWith(" " + license.getVersion()));
			assertTrue(license.getUrl().startsWith("http"));
			assertTrue(license.readSummaryTextFromResources(Device.app()).length() > 20);
			assertTrue(license.readFullTextFromResources(Device.app()).length() > license.readSummaryTextFromResources(Device.app()).length());
		}
	}
}
