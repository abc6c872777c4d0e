/*
 * Builds a screen of three app cards from one layout. Each card container's id picks its OurApp
 * data. The card's icon, name and description views are filled from that data, and a tap on the
 * container is handled by an AppClickListener for that app.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvalor.phone.wifi.booster.R;

public class OurAppsFragment extends Fragment {

    public static OurAppsFragment newInstance() {
        return new OurAppsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_our_apps, container, false);
        addAppCard(root.findViewById(R.id.our_app_cleaner_layout));
        addAppCard(root.findViewById(R.id.our_app_scanner_layout));
        addAppCard(root.findViewById(R.id.our_app_hacker_layout));
        return root;
    }

    /**
     * Child views are looked up inside parentLayout, so each card layout must contain its own
     * our_app_icon, our_app_name and our_app_desc views.
     */
    private void addAppCard(View parentLayout) {
        OurApp app = new OurApp(this, parentLayout.getId());
        ImageView imageView = parentLayout.findViewById(R.id.our_app_icon);
        imageView.setImageResource(app.iconRes);
        TextView nameView = parentLayout.findViewById(R.id.our_app_name);
        nameView.setText(app.nameRes);
        TextView descView = parentLayout.findViewById(R.id.our_app_desc);
        descView.setText(app.descRes);
        parentLayout.setOnClickListener(new AppClickListener(this, app));
    }

}
