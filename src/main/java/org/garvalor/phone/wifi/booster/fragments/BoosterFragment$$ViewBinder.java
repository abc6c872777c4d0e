/*
 * Connects BoosterFragment to its inflated layout. bind looks up each required view by resource
 * id, casts it into the matching fragment field, and attaches click listeners that route the boost
 * and connect buttons back to the fragment's methods. unbind sets those view fields back to null,
 * so the fragment keeps no views after its layout is released, while the click listeners stay on
 * the views themselves. The untyped overloads only cast the target and delegate to the typed ones.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.garvalor.phone.wifi.booster.R;

public class BoosterFragment$$ViewBinder
    implements ViewBinder
{

    @Override
    public void bind(Finder finder, Object target, Object source)
    {
        bind(finder, (BoosterFragment)target, source);
    }

    public void bind(Finder finder, BoosterFragment boosterfragment, Object source)
    {
        // findRequiredView takes a description such as "field 'mRecyclerView'" that names the
        // binding in its error when the id is absent from the layout; castView then converts the
        // view to the field's type.
        boosterfragment.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        boosterfragment.mTxCurrentNetwork = finder.castView(finder.findRequiredView(source, R.id.current_network, "field 'mTxCurrentNetwork'"), R.id.current_network, "field 'mTxCurrentNetwork'");
        boosterfragment.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
        boosterfragment.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
        boosterfragment.mImgNoWifi = finder.castView(finder.findRequiredView(source, R.id.img_no_wifi, "field 'mImgNoWifi'"), R.id.img_no_wifi, "field 'mImgNoWifi'");
        boosterfragment.mLayoutConnected = finder.castView(finder.findRequiredView(source, R.id.layout_connected, "field 'mLayoutConnected'"), R.id.layout_connected, "field 'mLayoutConnected'");
        boosterfragment.mLayoutNotConnected = finder.castView(finder.findRequiredView(source, R.id.layout_not_connected, "field 'mLayoutNotConnected'"), R.id.layout_not_connected, "field 'mLayoutNotConnected'");
        ((View)finder.findRequiredView(source, R.id.btn_boost, "method 'boost'")).setOnClickListener(new BoostClickListener(this, boosterfragment));
        ((View)finder.findRequiredView(source, R.id.btn_connect, "method 'connectToWifi'")).setOnClickListener(new ConnectClickListener(this, boosterfragment));
    }

    @Override
    public void unbind(Object target)
    {
        unbind((BoosterFragment)target);
    }

    public void unbind(BoosterFragment boosterfragment)
    {
        // Only the view fields are reset here, so fragment code that touches these views after
        // unbind would meet nulls.
        boosterfragment.mRecyclerView = null;
        boosterfragment.mTxCurrentNetwork = null;
        boosterfragment.mTxWifiStrength = null;
        boosterfragment.mDonut = null;
        boosterfragment.mImgNoWifi = null;
        boosterfragment.mLayoutConnected = null;
        boosterfragment.mLayoutNotConnected = null;
    }
}
