/*
 * Click handler for one app card: on tap it hands the hosting activity and the app's package name
 * to AppActions.openAppStore, then logs an "App opened" custom analytics event tagged with the
 * same package name.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.garvalor.phone.wifi.booster.analyzer.AppActions;

class AppClickListener implements View.OnClickListener {
    final OurAppsFragment fragment;
    final OurApp app;

    AppClickListener(OurAppsFragment fragment, OurApp app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        AppActions.openAppStore(fragment.getActivity(), app.packageName);
        Answers.getInstance().logCustom(new CustomEvent("App opened")
                .putCustomAttribute("pcg", app.packageName));
    }
}
