/*
 * Feeds a ListView with a location header at row 0 and one row per city after it, so city index i
 * sits at row i + 1 and the count is the number of cities plus one. Each city row carries its own
 * letter heading, shown only when its pinyin initial differs from the city before it, so the list
 * must already be sorted by pinyin for each letter to form one block. updateLocateState swaps the
 * header's text and tap behaviour and redraws the list. getLetterPosition turns an index letter
 * into a row to scroll to, and taps reach the caller through OnCityClickListener.
 */
package com.meltetor.wzllm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetor.wzllm.model.City;
import com.meltetor.wzllm.model.LocateState;

import java.util.List;

/**
 * All cities grouped by the first letter of their pinyin, under a header row showing the located
 * city. Tapping the header picks the located city, or locates again after a failure.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Two view types let the ListView recycle the header's TextView and the cities' LinearLayout
     * separately, and the casts in getView depend on that split.
     */
    private static final int TYPE_LOCATE = 0;
    private static final int TYPE_CITY = 1;

    private Context context;
    private List<City> cities;
    /**
     * Until updateLocateState is called, the header reads as locating and ignores taps.
     */
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * The header's click lambda reads these fields when it is tapped, not when it is bound, so a
     * new state applies to taps even before the redraw.
     */
    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Row of the first city whose letter is the given one, or the nearest following letter.
     */
    public int getLetterPosition(String letter) {
        // Scans in order for the first city whose initial is equal to or later than the letter in
        // String order, then adds one for the header. With Anshan, Baoding, Beijing and letter
        // "B", it stops at index 1 and returns row 2. Letter "C" with Dalian next at index 3
        // returns row 4.
        for (int i = 0; i < cities.size(); i++) {
            if (getLetter(i).compareTo(letter) >= 0) {
                return i + 1;
            }
        }
        // No city reaches the letter, so the last row is returned; with an empty list that is row
        // 0, the header.
        return getCount() - 1;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * Precondition: every pinyin is non-empty, or substring throws. Upper-casing uses the default
     * locale, so "beijing" gives "B".
     */
    private String getLetter(int index) {
        return cities.get(index).getPinyin().substring(0, 1).toUpperCase();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, TYPE_LOCATE and
        // TYPE_CITY.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOCATE : TYPE_CITY;
    }

    @Override
    public int getCount() {
        return cities.size() + 1;
    }

    @Override
    public City getItem(int position) {
        // Returns null for the header row, so callers must check the result before using it.
        return position == 0 ? null : cities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // A recycled view at row 0 is always the header TextView, because getItemViewType
            // keeps the two types apart.
            TextView locate = convertView == null ? newText(Color.BLACK, Color.WHITE) : (TextView) convertView;
            switch (locateState) {
                case LocateState.SUCCESS:
                    locate.setText("当前定位城市：" + locatedCity);
                    break;
                case LocateState.FAILED:
                    locate.setText("定位失败，点击重新定位");
                    break;
                default:
                    locate.setText("正在定位…");
                    break;
            }
            // The listener is set again on every bind. While still locating neither branch runs,
            // so a tap does nothing.
            locate.setOnClickListener(v -> {
                if (onCityClickListener == null) {
                    return;
                }
                if (locateState == LocateState.SUCCESS) {
                    onCityClickListener.onCityClick(locatedCity);
                } else if (locateState == LocateState.FAILED) {
                    onCityClickListener.onLocateClick();
                }
            });
            return locate;
        }
        // A recycled city row keeps its two children, so only their text, visibility and listener
        // are reset below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Child 0 is the letter heading and child 1 the name; the getChildAt calls below rely
            // on this order.
            row.addView(newText(Color.GRAY, Color.rgb(0xF0, 0xF0, 0xF0)));
            row.addView(newText(Color.BLACK, Color.WHITE));
        }
        final String name = cities.get(position - 1).getName();
        TextView letter = (TextView) row.getChildAt(0);
        letter.setText(getLetter(position - 1));
        // Row 1 always shows its letter, and each later row compares its initial with the previous
        // city's. With Baoding then Beijing, the second row hides "B", and GONE also frees the
        // heading's space.
        letter.setVisibility(position == 1 || !getLetter(position - 2).equals(getLetter(position - 1))
                ? View.VISIBLE : View.GONE);
        TextView nameView = (TextView) row.getChildAt(1);
        nameView.setText(name);
        // The name is captured on each bind, so a recycled row reports the city it now shows.
        nameView.setOnClickListener(v -> {
            if (onCityClickListener != null) {
                onCityClickListener.onCityClick(name);
            }
        });
        return row;
    }

    private TextView newText(int textColor, int background) {
        TextView tv = new TextView(context);
        // Converts 12 dp to pixels for the screen density, e.g. 24 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(textColor);
        tv.setBackgroundColor(background);
        return tv;
    }

    /**
     * onCityClick gets either the located city's name from the header or a tapped city's name.
     * onLocateClick fires only from the header after a failed locate.
     */
    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
