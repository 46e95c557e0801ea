// Stand-in for com.pacific.adapter.Adapter (thepacific/adapter 1.0.7): a list-backed adapter for ListView/GridView.
package com.pacific.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class Adapter<T> extends BaseAdapter {
    private final Context context;
    private final int[] layoutResIds;
    private final List<T> data = new ArrayList<>();

    public Adapter(Context context, int... layoutResIds) {
        this.context = context;
        this.layoutResIds = layoutResIds;
    }

    protected abstract void convert(AdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Always inflates the first layout id, while the library picks among several ids by
            // the item's view type.
            convertView = LayoutInflater.from(context).inflate(layoutResIds[0], parent, false);
            convertView.setTag(new AdapterHelper(convertView));
        }
        convert((AdapterHelper) convertView.getTag(), getItem(position));
        return convertView;
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }
}
