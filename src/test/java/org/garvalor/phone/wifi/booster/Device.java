/*
 * Static helpers shared by both test classes, all acting on one Robolectric application. Scan
 * results and connection details are written into the WifiManager shadow the app reads,
 * permissions are granted on the application shadow, and time is advanced on the main looper. A
 * single local HTTP server stands in for the router maker service: tests fill vendors, call
 * answerLookups before launching anything, and read lookups afterwards.
 */
package org.garvalor.phone.wifi.booster;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part for the start and the tests: Robolectric's Wi-Fi shadow, the location
 * permission and time on the main looper.
 */
final class Device {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static WifiManager wifi() {
		return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Level is in dBm and frequency in MHz, the two values the app's signal and channel rules
	 * read; nothing reaches the app until networks publishes it.
	 */
	static ScanResult network(String ssid, String bssid, String capabilities, int level, int frequency) {
		return ShadowScanResult.newInstance(ssid, bssid, capabilities, level, frequency);
	}

	/**
	 * Replaces the whole scan list; called with no arguments it publishes an empty list, which the
	 * app reports as no networks found.
	 */
	static void networks(ScanResult... results) {
		shadowOf(wifi()).setScanResults(Arrays.asList(results));
	}

	/** Makes the network the current connection, with the device's IP address. */
	static WifiInfo connect(ScanResult network, String ip) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(network.SSID);
		shadowOf(info).setBSSID(network.BSSID);
		shadowOf(info).setRssi(network.level);
		shadowOf(info).setFrequency(network.frequency);
		shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		shadowOf(info).setMacAddress("02:00:00:4a:1c:7e");
		shadowOf(info).setLinkSpeed(72);
		// The same object is returned so a test can change its fields afterwards through its
		// shadow, as the booster and boost tests do.
		shadowOf(wifi()).setConnectionInfo(info);
		return info;
	}

	/** The tests' router maker lookups go to a server on this machine that knows these prefixes. */
	static final Map<String, String> vendors = new ConcurrentHashMap<>();
	/**
	 * The server's own thread writes to this list while the test thread reads it, hence a
	 * copy-on-write list.
	 */
	static final List<String> lookups = new CopyOnWriteArrayList<>();
	private static HttpServer vendorServer;

	static void answerLookups() throws IOException {
		vendors.clear();
		lookups.clear();
		if (vendorServer == null) {
			vendorServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			vendorServer.createContext("/", exchange -> {
				// A request for /00:1a:2b:3c:4d:5e.json yields 00:1a:2b:3c:4d:5e, whose first
				// eight characters, 00:1a:2b, are the key into vendors; the path needs at least
				// eight characters after the slash.
				String bssid = exchange.getRequestURI().getPath().substring(1).replace(".json", "");
				lookups.add(bssid);
				String company = vendors.get(bssid.substring(0, 8));
				byte[] body = (company == null ? "[]" : "[{\"company\":\"" + company + "\"}]").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			vendorServer.start();
		}
		// The server is created only once, so this points the property at the port it got then;
		// the handler expects each request to be this base plus a BSSID plus .json.
		System.setProperty("macvendor.base", "http://127.0.0.1:" + vendorServer.getAddress().getPort() + "/");
	}

	static void grantLocation() {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * Lets the main looper run until the clock has moved on by the given time (an animation moves
	 * it on by its own length), in steps, with a pause for other threads.
	 */
	static void run(long millis) throws InterruptedException {
		// The end is fixed once: for 250 ms the looper idles 100, 100, then 50 ms, with a 2 ms
		// sleep after each step, and a zero or negative length returns at once.
		long end = SystemClock.uptimeMillis() + millis;
		while (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, end - SystemClock.uptimeMillis())));
			Thread.sleep(2);
		}
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
