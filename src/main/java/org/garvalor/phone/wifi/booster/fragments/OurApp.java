/*
 * Holds the display data for one app card, chosen by the id of the card's layout: a package name
 * string plus name, description and icon resource ids. The constructor resolves the package name
 * through the fragment, so the fragment must be attached, as it is during onCreateView.
 */
package org.garvalor.phone.wifi.booster.fragments;

import org.garvalor.phone.wifi.booster.R;

class OurApp {
    final OurAppsFragment fragment;
    public final String packageName;
    public final int nameRes;
    public final int descRes;
    public final int iconRes;

    public OurApp(OurAppsFragment fragment, int layoutRes) {
        this.fragment = fragment;
        int[] ids = getResourceIds(layoutRes);
        this.packageName = fragment.getString(ids[0]);
        this.nameRes = ids[1];
        this.descRes = ids[2];
        this.iconRes = ids[3];
    }

    /**
     * Returns ids in a fixed order (package, name, description, icon), and the constructor reads
     * them by that index. Any id other than the scanner and hacker layouts, the cleaner layout
     * included, gets the cleaner set.
     */
    private int[] getResourceIds(int layoutRes) {
        switch (layoutRes) {
            case R.id.our_app_scanner_layout:
                return new int[]{
                        R.string.our_apps_scanner_pcg,
                        R.string.our_apps_scanner_name,
                        R.string.our_apps_scanner_desc,
                        R.drawable.ic_our_apps_scanner};
            case R.id.our_app_hacker_layout:
                return new int[]{
                        R.string.our_apps_hacker_pcg,
                        R.string.our_apps_hacker_name,
                        R.string.our_apps_hacker_desc,
                        R.drawable.ic_our_apps_hacker};
            default:
                return new int[]{
                        R.string.our_apps_cleaner_pcg,
                        R.string.our_apps_cleaner_name,
                        R.string.our_apps_cleaner_desc,
                        R.drawable.ic_our_apps_cleaner};
        }
    }
}
