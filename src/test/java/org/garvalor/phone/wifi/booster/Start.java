package org.garvalor.phone.wifi.booster;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: `mvn -q test -Dtest=Start`. It does the
 * device's part: Robolectric's Wi-Fi shadow holds the networks of stubs/wifi.csv (or -Dwifi.file),
 * and the location permission is granted as a user tapping Allow would. Then it starts MainActivity
 * as the launcher does, lets the scan loop run on each tab, taps the first network of the list, and
 * writes a screenshot of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> results = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("wifi.file", "stubs/wifi.csv")))) {
			String[] f = line.split(",");
			if (line.startsWith("#") || f.length < 5) {
				continue;
			}
			results.add(ShadowScanResult.newInstance(f[0], f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4])));
			if (f.length > 5) {
				WifiInfo info = ShadowWifiInfo.newInstance();
				shadowOf(info).setSSID(f[0]);
				shadowOf(info).setBSSID(f[1]);
				shadowOf(info).setRssi(Integer.parseInt(f[3]));
				shadowOf(info).setFrequency(Integer.parseInt(f[4]));
				shadowOf(info).setInetAddress(InetAddress.getByName(f[5]));
				shadowOf(info).setMacAddress("02:00:00:4a:1c:7e");
				shadowOf(info).setLinkSpeed(72);
				shadowOf(wifi).setConnectionInfo(info);
			}
		}
		shadowOf(wifi).setScanResults(results);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, MainActivity.class);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		MainActivity main = controller.get();
		TabLayout tabs = main.findViewById(R.id.tabs);
		String[] names = {"booster", "list", "signals", "our-apps"};
		for (int tab = 0; tab < names.length; tab++) {
			tabs.getTabAt(tab).select();
			run(6);
			screenshot(main, names[tab]);
		}

		tabs.getTabAt(1).select();
		run(2);
		RecyclerView rows = main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.container + ":1").getView().findViewById(R.id.recycler_view);
		rows.getChildAt(0).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		controller.pause();
		Activity activity = Robolectric.buildActivity(WifiDetailActivity.class, detail).setup().get();
		controller.stop();
		run(3);
		screenshot(activity, "detail");
	}

	private static void run(int rounds) throws InterruptedException {
		for (int i = 0; i < rounds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
			Thread.sleep(20);
		}
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target", "start-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
