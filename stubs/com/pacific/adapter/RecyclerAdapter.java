// Stand-in for com.pacific.adapter.RecyclerAdapter (thepacific/adapter 1.0.7): a list-backed RecyclerView adapter; view type n uses layoutResIds[n].
package com.pacific.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapterHelper> {
    private final Context context;
    private final int[] layoutResIds;
    private final List<T> data;

    public RecyclerAdapter(Context context, int... layoutResIds) {
        this(context, null, layoutResIds);
    }

    public RecyclerAdapter(Context context, List<T> data, int... layoutResIds) {
        this.context = context;
        this.layoutResIds = layoutResIds;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    protected abstract void convert(RecyclerAdapterHelper helper, T item);

    public int getLayoutResId(int viewType) {
        return layoutResIds[viewType];
    }

    @Override
    public RecyclerAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerAdapterHelper(LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterHelper helper, int position) {
        convert(helper, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getAll() {
        return data;
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
