/*
 * Fills Device from the CSV and grants location before MainActivity is built, then visits the four
 * tabs, clicks the first list row and builds WifiDetailActivity by hand from the intent that click
 * recorded; each screen gets Device.run time before screenshot draws it.
 */
package org.garvalor.phone.wifi.booster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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
		List<ScanResult> results = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("wifi.file", "stubs/wifi.csv")))) {
			// Plain comma split, so fields cannot hold commas; lines starting with # or with fewer
			// than five fields are skipped, and a non-integer fourth or fifth field makes parseInt
			// throw and fails the test.
			String[] f = line.split(",");
			if (line.startsWith("#") || f.length < 5) {
				continue;
			}
			results.add(Device.network(f[0], f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4])));
			// An optional sixth field goes to Device.connect with the network just added.
			if (f.length > 5) {
				Device.connect(results.get(results.size() - 1), f[5]);
			}
		}
		Device.networks(results.toArray(new ScanResult[0]));
		Device.grantLocation();

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(Device.app(), MainActivity.class);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		MainActivity main = controller.get();
		TabLayout tabs = main.findViewById(R.id.tabs);
		// Names follow tab index order and only name the files, so tab 1 gives
		// target/start-list.png.
		String[] names = {"booster", "list", "signals", "our-apps"};
		for (int tab = 0; tab < names.length; tab++) {
			tabs.getTabAt(tab).select();
			Device.run(4000);
			screenshot(main, names[tab]);
		}

		tabs.getTabAt(1).select();
		Device.run(1500);
		// The tag is the one FragmentPagerAdapter gives page 1 of the container pager;
		// getChildAt(0) needs at least one row, so the CSV must hold a network.
		RecyclerView rows = main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.container + ":1").getView().findViewById(R.id.recycler_view);
		rows.getChildAt(0).performClick();
		// Robolectric only records the started intent, so the detail activity is built here, with
		// main paused before and stopped after, the order Android uses when one activity covers
		// another.
		Intent detail = shadowOf(main).getNextStartedActivity();
		controller.pause();
		Activity activity = Robolectric.buildActivity(WifiDetailActivity.class, detail).setup().get();
		controller.stop();
		Device.run(2000);
		screenshot(activity, "detail");
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Width and height are set only once setup has laid the view out, and the target folder
		// must exist or FileOutputStream throws.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target", "start-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
