package org.garvalor.phone.wifi.booster.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.garvalor.phone.wifi.booster.R;

public class NetworkInfoAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.title) TextView mTxTitle;
    @Bind(R.id.text) TextView mTxText;
    final NetworkInfoAdapter adapter;

    public NetworkInfoAdapter$ViewHolder(NetworkInfoAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }

    /**
     * row[0] is the title and row[1] the value, as built by addRow. The value may be null.
     */
    public void bind(String[] row) {
        mTxTitle.setText(row[0]);
        mTxText.setText(row[1]);
    }
}
