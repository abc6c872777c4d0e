/*
 * Checks runtime permissions and asks for any that are missing, either directly or after a
 * rationale dialog whose OK button makes the request. A false result means a request may be in
 * progress. The user's answer reaches the activity's permission result callback under the given
 * request code.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import org.garvalor.phone.wifi.booster.R;

public class PermissionHelper {
	public static boolean checkLocationPermission(Activity activity) {
		// 137 is the request code that the activity receives with the location permission result.
		return checkPermissionOrRequest(activity, Manifest.permission.ACCESS_COARSE_LOCATION, 137,
			R.string.dlg_permLocation_title, R.string.dlg_permLocation_text);
	}

	public static boolean hasPermission(Activity activity, String permission) {
		// Below Android M, permissions are granted at install time, so this always returns true
		// there.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
			ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean checkPermissionOrRequest(Activity activity, String permission, int permissionRequestCode, int dialogTitle, int dialogContent) {
		if (hasPermission(activity, permission)) {
			return true;
		}
		// The rationale dialog appears when the system reports that the user denied the permission
		// before. Otherwise the system prompt is shown straight away.
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
			new MaterialDialog.Builder(activity)
				.theme(Theme.LIGHT)
				.title(dialogTitle)
				.content(dialogContent)
				.positiveText(R.string.dlg_ok)
				.onPositive(new PermissionRequestCallback(activity, permission, permissionRequestCode))
				.show();
		} else {
			requestPermission(activity, permission, permissionRequestCode);
		}

		return false;
	}

	static void requestPermission(Activity activity, String permission, int permissionRequestCode) {
		ActivityCompat.requestPermissions(activity, new String[] { permission }, permissionRequestCode);
	}
}
