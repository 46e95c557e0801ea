/*
 * Both setups give the list a vertical LinearLayoutManager. setRec also adds a vertical divider
 * decoration, so calling it twice on one view adds a second divider.
 */
package com.meltetor.wzllm.util;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Vertical list set-up for RecyclerViews, with or without a divider between items.
 */
public class CommonRecyclerUtil {

    public static void setRec(Context context, XRecyclerView rv) {
        setRecNoItemDecoration(context, rv);
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    public static void setRecNoItemDecoration(Context context, RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(context));
    }
}
