// Stand-in for com.pacific.adapter.AdapterHelper (thepacific/adapter 1.0.7): the row helper of Adapter.
package com.pacific.adapter;

import android.view.View;

public class AdapterHelper implements BaseAdapterHelper<AdapterHelper> {
    private final View itemView;

    AdapterHelper(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public View getItemView() {
        return itemView;
    }
}
