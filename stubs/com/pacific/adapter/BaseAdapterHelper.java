// Stand-in for com.pacific.adapter (thepacific/adapter 1.0.7): the view setters shared by the adapter helpers.
package com.pacific.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

@SuppressWarnings("unchecked")
public interface BaseAdapterHelper<H extends BaseAdapterHelper<H>> {

    View getItemView();

    default H setText(int viewId, CharSequence text) {
        ((TextView) getItemView().findViewById(viewId)).setText(text);
        return (H) this;
    }

    default H setTextColor(int viewId, int color) {
        ((TextView) getItemView().findViewById(viewId)).setTextColor(color);
        return (H) this;
    }

    default H setImageResource(int viewId, int resId) {
        ((ImageView) getItemView().findViewById(viewId)).setImageResource(resId);
        return (H) this;
    }

    default H setImageUrl(int viewId, String url) {
        Glide.with(getItemView().getContext()).load(url).into((ImageView) getItemView().findViewById(viewId));
        return (H) this;
    }

    default H setVisible(int viewId, int visibility) {
        getItemView().findViewById(viewId).setVisibility(visibility);
        return (H) this;
    }

    default H setOnClickListener(int viewId, View.OnClickListener listener) {
        getItemView().findViewById(viewId).setOnClickListener(listener);
        return (H) this;
    }
}
