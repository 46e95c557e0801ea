/*
 * Turns a fetched category tree into a drop-down filter menu with one tab per given title. The
 * constructor copies each top-level category and its children into FilterType objects once.
 * getView then builds a fresh view per tab, and each pick is reported to the single listener as a
 * position code plus either a radius string or a FilterType. The second-level list is filled only
 * by a first-level pick, so code 2 for a parent is always reported before any code 3 for its
 * children.
 */
package com.meltetor.wzllm.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.meltetor.wzllm.bean.CategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * Menus of the shop list: 0 sorts by distance (reports position 1 with the radius), 1 filters by
 * category in two levels (position 2 with a first-level FilterType, 3 with a second-level one).
 */
public class DropMenuAdapter implements MenuAdapter {

    /**
     * Parallel arrays: the label at index i reports RADIUS_VALUES[i], so both must keep the same
     * length and order; picking "2KM" (index 2) reports "2000".
     */
    private static final String[] RADIUS_NAMES = {"推荐", "1KM", "2KM", "3KM", "不限"};
    private static final String[] RADIUS_VALUES = {"", "1000", "2000", "3000", "9"};

    private Context context;
    private String[] titles;
    private List<FilterType> types = new ArrayList<>();
    private OnFilterDoneListener onFilterDoneListener;

    public DropMenuAdapter(Context context, String[] titles, CategoryData categoryData, OnFilterDoneListener onFilterDoneListener) {
        this.context = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        for (CategoryData.DataBean data : categoryData.getData()) {
            FilterType type = filterType(data.getId(), data.getName());
            // Every parent gets a non-null child list, empty when the category has no children, so
            // the click handler can loop over it without a null check.
            type.childFt = new ArrayList<>();
            if (data.getChildren() != null) {
                for (CategoryData.ChildBean child : data.getChildren()) {
                    type.childFt.add(filterType(child.getId(), child.getName()));
                }
            }
            types.add(type);
        }
    }

    private static FilterType filterType(String id, String desc) {
        FilterType type = new FilterType();
        type.id = id;
        type.desc = desc;
        return type;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public View getView(int position, FrameLayout parentView) {
        // Any position other than 0 gets the two-level category view, whatever the number of
        // titles.
        if (position == 0) {
            ListView radius = newList(RADIUS_NAMES);
            radius.setOnItemClickListener((parent, view, i, id) -> onFilterDoneListener.onFilterDone(1, RADIUS_VALUES[i]));
            return radius;
        }
        LinearLayout twoLevels = new LinearLayout(context);
        // Starts empty. Each first-level click refills it and re-wires it with the chosen parent
        // captured, so a child index j resolves in that parent's list.
        final ListView second = newList(new String[0]);
        List<String> names = new ArrayList<>();
        for (FilterType type : types) {
            names.add(type.desc);
        }
        ListView first = newList(names.toArray(new String[names.size()]));
        first.setOnItemClickListener((parent, view, i, id) -> {
            final FilterType type = types.get(i);
            List<String> childNames = new ArrayList<>();
            for (FilterType child : type.childFt) {
                childNames.add(child.desc);
            }
            second.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, childNames));
            second.setOnItemClickListener((p, v, j, l) -> onFilterDoneListener.onFilterDone(3, type.childFt.get(j)));
            onFilterDoneListener.onFilterDone(2, type);
        });
        // Zero width with weight 1 on both lists splits the row evenly between them.
        twoLevels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        twoLevels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return twoLevels;
    }

    private ListView newList(String[] items) {
        ListView lv = new ListView(context);
        lv.setBackgroundColor(Color.WHITE);
        lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        return lv;
    }

    public interface OnFilterDoneListener {
        void onFilterDone(int position, Object beans);
    }
}
