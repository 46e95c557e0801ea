/*
 * Feeds one grid page with a square ImageView per emotion name plus a trailing delete cell, so the
 * count is always the name count plus one. getItem yields null for that extra cell and the name
 * for every other position.
 */
package com.meltetor.wzllm.emotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One page of emotion cells; the cell after the last emotion is the delete key.
 */
public class EmotionGvAdapter extends BaseAdapter {

    private Context context;
    private List<String> emotionNames;
    private int itemWidth;

    public EmotionGvAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // e.g. 20 names give 21 cells, and the last one, at position 20, is the delete key.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to ImageView. Size and padding are set only when a new
        // one is made, with an eighth of the cell width on each side.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            int padding = itemWidth / 8;
            iv.setPadding(padding, padding, padding, padding);
            iv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        }
        iv.setImageResource(position == getCount() - 1
                ? android.R.drawable.ic_input_delete
                : EmotionUtils.getImgByName(emotionNames.get(position)));
        return iv;
    }
}
