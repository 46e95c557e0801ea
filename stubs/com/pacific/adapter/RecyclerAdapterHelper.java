// Stand-in for com.pacific.adapter.RecyclerAdapterHelper (thepacific/adapter 1.0.7): the ViewHolder of RecyclerAdapter.
package com.pacific.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerAdapterHelper extends RecyclerView.ViewHolder implements BaseAdapterHelper<RecyclerAdapterHelper> {

    RecyclerAdapterHelper(View itemView) {
        super(itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }
}
