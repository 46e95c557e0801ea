// Stand-in for com.pacific.adapter.ExpandableAdapterHelper (thepacific/adapter 1.0.7): the row helper of ExpandableAdapter.
package com.pacific.adapter;

import android.view.View;

public class ExpandableAdapterHelper implements BaseAdapterHelper<ExpandableAdapterHelper> {
    private final View itemView;
    int groupPosition;

    ExpandableAdapterHelper(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /** The group of the row's latest bind. */
    public int getGroupPosition() {
        return groupPosition;
    }
}
