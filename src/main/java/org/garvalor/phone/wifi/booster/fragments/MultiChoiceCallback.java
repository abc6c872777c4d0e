/*
 * Applies a multi-choice dialog selection to the chart fragment's network filter, passing the
 * whole item array along with the chosen indices.
 */
package org.garvalor.phone.wifi.booster.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class MultiChoiceCallback implements MaterialDialog.ListCallbackMultiChoice {
    final ChartFragment fragment;
    final String[] items;

    MultiChoiceCallback(ChartFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        fragment.networkFilter.setNetworksEnabled(items, which);
        return true;
    }
}
