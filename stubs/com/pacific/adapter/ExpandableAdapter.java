// Stand-in for com.pacific.adapter.ExpandableAdapter (thepacific/adapter 1.0.7): an ExpandableListView adapter over a list of groups.
package com.pacific.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ExpandableAdapter<G, C> extends BaseExpandableListAdapter {
    private final Context context;
    private final int groupLayoutResId;
    private final int childLayoutResId;
    private final List<G> groups = new ArrayList<>();
    // Kept outside the views' tags: callers put their own tag on the rows.
    private final Map<View, ExpandableAdapterHelper> helpers = new HashMap<>();

    public ExpandableAdapter(Context context, int groupLayoutResId, int childLayoutResId) {
        this.context = context;
        this.groupLayoutResId = groupLayoutResId;
        this.childLayoutResId = childLayoutResId;
    }

    protected abstract List<C> getChildren(int groupPosition);

    protected abstract void convertGroupView(boolean isExpanded, ExpandableAdapterHelper helper, G item);

    protected abstract void convertChildView(boolean isLastChild, ExpandableAdapterHelper helper, C item);

    public G get(int groupPosition) {
        return groups.get(groupPosition);
    }

    public void addAll(List<G> items) {
        groups.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildren(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableAdapterHelper helper = helper(convertView, groupLayoutResId, parent, groupPosition);
        convertGroupView(isExpanded, helper, get(groupPosition));
        return helper.getItemView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableAdapterHelper helper = helper(convertView, childLayoutResId, parent, groupPosition);
        convertChildView(isLastChild, helper, getChildren(groupPosition).get(childPosition));
        return helper.getItemView();
    }

    private ExpandableAdapterHelper helper(View convertView, int layoutResId, ViewGroup parent, int groupPosition) {
        ExpandableAdapterHelper helper = convertView == null ? null : helpers.get(convertView);
        if (helper == null) {
            helper = new ExpandableAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
            helpers.put(helper.getItemView(), helper);
        }
        helper.groupPosition = groupPosition;
        return helper;
    }
}
