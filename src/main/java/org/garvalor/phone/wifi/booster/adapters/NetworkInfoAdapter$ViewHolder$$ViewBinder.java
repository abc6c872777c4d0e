package org.garvalor.phone.wifi.booster.adapters;

import org.garvalor.phone.wifi.booster.R;

public class NetworkInfoAdapter$ViewHolder$$ViewBinder<T extends NetworkInfoAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // This code is generated for compile-time checking. Do not edit.
    target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
    target.mTxText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mTxText'"), R.id.text, "field 'mTxText'");
  }

  @Override public void unbind(T target) {
    target.mTxTitle = null;
    target.mTxText = null;
  }
}
