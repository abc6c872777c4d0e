/*
 * Bound to the OK button of the rationale dialog, this issues the permission request with the
 * permission and request code captured when the dialog was built. The result therefore reaches the
 * activity under that same code.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionRequestCallback implements MaterialDialog.SingleButtonCallback {
	final Activity activity;
	final String permission;
	final int requestCode;

	PermissionRequestCallback(Activity activity, String permission, int requestCode) {
		this.activity = activity;
		this.permission = permission;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
		PermissionHelper.requestPermission(activity, permission, requestCode);
	}
}
