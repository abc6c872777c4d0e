/*
 * Static helpers for the app's menu actions: an about dialog, a feedback email, opening a store
 * page and a licenses dialog. Actions that launch another app catch the failure and show a toast
 * instead of crashing. openAppStore tries a market URI first and then a web URI. It shows the
 * error toast only when both launches fail.
 */
package org.garvalor.phone.wifi.booster.analyzer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import org.garvalor.phone.wifi.booster.R;

public class AppActions {
	public static void showAboutDialog(Context context) {
		new MaterialDialog.Builder(context)
			.theme(Theme.LIGHT)
			.title(R.string.app_name_dlg)
			.content(R.string.dlg_about_text)
			.positiveText(R.string.dlg_ok)
			.contentGravity(GravityEnum.CENTER)
			.iconRes(R.mipmap.ic_launcher)
			.show();
	}

	public static void sendFeedbackEmail(Context context) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle email messages.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {context.getString(R.string.app_email)});
		// Example: an app_name of "Booster" gives the subject "Booster feedback".
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name).concat(" feedback"));
		// Any exception from the launch, such as having no app that handles the intent, ends in
		// the error toast.
		try {
			context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email)));
		}
		catch (Exception e) {
			showStartError(context);
		}
	}
	public static void rateApp(Context context) {
		openAppStore(context, context.getPackageName());
	}
	public static void openAppStore(Context context, String appId) {
		String marketPath =    "market://details?id=".concat(appId);
		String webPath = "http://google.com".concat(appId);

		if (!tryStartActivity(context, marketPath, false)) {
			if (!tryStartActivity(context, webPath, false)) {
				showStartError(context);
			}
		}
	}

	/**
	 * Returns false instead of throwing when no activity can handle the URI. The new-task flag is
	 * needed when context is not an Activity. Both callers here pass false, so they rely on
	 * context being an Activity; otherwise the launch fails and this returns false.
	 */
	private static boolean tryStartActivity(Context context, String uriPath, boolean addNewTaskFlag) {
		boolean success = true;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriPath));
			if (addNewTaskFlag) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			context.startActivity(intent);
		}
		catch (Exception e) {
			success = false;
		}

		return success;
	}

	private static void showStartError(Context context) {
		Toast.makeText(context, context.getString(R.string.toast_start_activity_error), Toast.LENGTH_SHORT).show();
	}

	/**
	 * setIncludeOwnLicense adds the licenses dialog library's own notice to the ones built below.
	 */
	public static void showLicenses(Context context) {
		new LicensesDialog.Builder(context)
			.setNotices(buildLicenseNotices())
			.setIncludeOwnLicense(true)
			.build()
			.show();
	}

	private static Notices buildLicenseNotices() {
		Notices notices = new Notices();
		notices.addNotice(new Notice(
			"Material Dialogs",
			"http://app-site.example/2017/11/privacy.html",
			"Copyright (c) 2015 Sam Carter",
			new MITLicense()));
		notices.addNotice(new Notice(
			"Butter Knife",
			"http://app-site.example/2017/11/privacy.html",
			"Copyright 2013 Lee Morgan",
			new ApacheSoftwareLicense20()));
		notices.addNotice(new Notice(
			"CircleProgress",
			"http://app-site.example/2017/11/privacy.html",
			"Copyright 2014 Kim Baker - DO WHAT THE F*** U WANT LICENSE",
			new MITLicense()));
		notices.addNotice(new Notice(
			"MPAndroidChart",
			"http://app-site.example/2017/11/privacy.html",
			"Copyright 2016 Pat Miller",
			new ApacheSoftwareLicense20()));
		notices.addNotice(new Notice(
			"Asynchronous Http Client",
			"http://app-site.example/2017/11/privacy.html",
			"Copyright (c) 2011-2015 Chris Taylor <chris@mail.example>",
			new ApacheSoftwareLicense20()));

		return notices;
	}
}
