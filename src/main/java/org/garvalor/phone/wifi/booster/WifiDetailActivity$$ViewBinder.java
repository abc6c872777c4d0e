/*
 * Assigns the six view fields of WifiDetailActivity that carry @Bind annotations. Each id is
 * looked up in the source with findRequiredView, which fails when the view is absent, and the
 * found view is cast with castView to the field's type. unbind sets the same six fields back to
 * null so the activity no longer holds its views.
 */
package org.garvalor.phone.wifi.booster;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.github.lzyzsd.circleprogress.DonutProgress;

// Generated code from Butter Knife. Do not modify!
public class WifiDetailActivity$$ViewBinder implements ViewBinder<WifiDetailActivity> {
  /**
   * The third argument names the field, for the message reported when a lookup or cast fails.
   */
  @Override public void bind(Finder finder, final WifiDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'");
    target.mDonut = finder.castView(view, R.id.donut_progress, "field 'mDonut'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxPercentage'");
    target.mTxPercentage = finder.castView(view, R.id.wifi_strength, "field 'mTxPercentage'");
    view = finder.findRequiredView(source, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    target.mTxDBm = finder.castView(view, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    view = finder.findRequiredView(source, R.id.network_lost, "field 'mTxNetworkLost'");
    target.mTxNetworkLost = finder.castView(view, R.id.network_lost, "field 'mTxNetworkLost'");
    view = finder.findRequiredView(source, R.id.donut_layout, "field 'mDonutLayout'");
    target.mDonutLayout = finder.castView(view, R.id.donut_layout, "field 'mDonutLayout'");
  }

  @Override public void unbind(WifiDetailActivity target) {
    target.mDonut = null;
    target.mRecyclerView = null;
    target.mTxPercentage = null;
    target.mTxDBm = null;
    target.mTxNetworkLost = null;
    target.mDonutLayout = null;
  }
}
