/*
 * Supplies the four tab pages of a fragment pager and their titles. getItem builds a new fragment
 * for each position from 0 to 3, getPageTitle maps the same positions to string resources, and
 * getCount fixes the count at 4. The two getters don't create anything. They fetch pages 1 and 2
 * back from the activity's support FragmentManager by the tag FragmentPagerAdapter assigns. So
 * they return null until the pager has created those pages, and containerId must be the id of the
 * pager view that uses this adapter.
 */
package org.garvalor.phone.wifi.booster.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import org.garvalor.phone.wifi.booster.R;
import org.garvalor.phone.wifi.booster.fragments.BoosterFragment;
import org.garvalor.phone.wifi.booster.fragments.ChartFragment;
import org.garvalor.phone.wifi.booster.fragments.NetworkListFragment;
import org.garvalor.phone.wifi.booster.fragments.OurAppsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * Id of the pager view; it is part of every fragment tag that findFragment rebuilds.
     */
    private final int containerId;

    public MainPagerAdapter(AppCompatActivity activity, int containerId) {
        super(activity.getSupportFragmentManager());
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public NetworkListFragment getNetworkListFragment() {
        // The cast relies on getItem putting NetworkListFragment at position 1; getChartFragment
        // likewise relies on position 2.
        return (NetworkListFragment) findFragment(1);
    }

    public ChartFragment getChartFragment() {
        return (ChartFragment) findFragment(2);
    }

    // Looks up the fragment by the tag FragmentPagerAdapter gives it
    private Fragment findFragment(int fragPosition) {

        // This relies on the item id being the position. For example, a container id of 42 and
        // position 2 give the tag android:switcher:42:2.
        String fragName = String.format("android:switcher:%d:%d",containerId, fragPosition);
        return fragmentManager.findFragmentByTag(fragName);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = BoosterFragment.newInstance();
                break;
            case 1:
                fragment = NetworkListFragment.newInstance();
                break;
            case 2:
                fragment = ChartFragment.newInstance();
                break;
            case 3:
                fragment = OurAppsFragment.newInstance();
                break;
            default:
                // Positions outside 0..3 get no fragment; getCount keeps the pager from asking for
                // them.
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int titleResource;
        switch (position) {
            case 0:
                titleResource = R.string.tab_title_booster;
                break;
            case 1:
                titleResource = R.string.tab_title_list;
                break;
            case 2:
                titleResource = R.string.tab_title_signals;
                break;
            case 3:
                titleResource = R.string.tab_title_our_apps;
                break;
            default:
                // Out-of-range positions get no title rather than a string lookup.
                return null;
        }
        return context.getString(titleResource);
    }

}
