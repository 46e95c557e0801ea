/*
 * Shows a flat list of city names for search results, one padded TextView per city. A null list
 * counts as zero rows, and changeData replaces the list and redraws.
 */
package com.meltetor.wzllm.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltetor.wzllm.model.City;

import java.util.List;

/**
 * City search results; starts empty when given null.
 */
public class ResultListAdapter extends BaseAdapter {

    private Context context;
    private List<City> cities;

    public ResultListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * The list is held by reference, not copied, so later edits the caller makes to it show on the
     * next redraw.
     */
    public void changeData(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null counts as empty, so the list can show nothing before the first search.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        // Padding is set only on new views; recycled ones keep it and just get new text.
        if (tv == null) {
            tv = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tv.setPadding(padding, padding, padding, padding);
        }
        tv.setText(cities.get(position).getName());
        return tv;
    }
}
