/*
 * Serves a fixed list of prebuilt GridViews as pager pages. Each page's key object is the view
 * itself, added to the container when instantiated and removed when destroyed, so isViewFromObject
 * compares by identity.
 */
package com.meltetor.wzllm.emotion;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pages of emotion grids.
 */
public class EmotionPagerAdapter extends PagerAdapter {

    private List<GridView> gvs;

    public EmotionPagerAdapter(List<GridView> gvs) {
        this.gvs = gvs;
    }

    @Override
    public int getCount() {
        return gvs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same GridView instance is added again whenever its page comes back, which works
        // because destroyItem removed it from the container.
        container.addView(gvs.get(position));
        return gvs.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
