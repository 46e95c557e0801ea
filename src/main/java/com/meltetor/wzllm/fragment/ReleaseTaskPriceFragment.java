/*
 * Shows a grid of fixed reward amounts and hands the tapped one back to the hosting activity. The
 * list is built once, when the view is first created, and the adapter renders each entry into a
 * cell. A tap calls the activity's OnPriceSelectedListener and then pops this fragment off the
 * back stack. The activity must implement that listener, and onAttach enforces this before any
 * view exists.
 */
package com.meltetor.wzllm.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseTaskPriceFragment extends BaseFragment {
    @Bind(R.id.rtp_title_view)
    TitleView titleView;
    @Bind(R.id.rtp_gv)
    GridView gv;

    private View v;
    private OnPriceSelectedListener mCallback;
    private List<String> prices = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps initData from running again, which would append a second
        // copy of every price to the list.
        if (v != null) {
            return v;
        } else {
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.fragment_release_task_price, null);
            ButterKnife.bind(this, v);
            initView();
            return v;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 此方法用于当此Fragment和activity绑定的时候，确定activity实现了定义的接口
        try {
            // The cast is the only check, so an activity without the interface makes attaching
            // fail at once rather than at the first tap.
            mCallback = (OnPriceSelectedListener) activity;
        } catch (ClassCastException e) {
            // 如果转换失败，说明activity没有实现相关接口
            throw new ClassCastException(activity.toString()
                    + " must implement OnPriceSelectedListener");
        }
    }

    private void initView() {
        titleView.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        titleView.setTitleText("选择悬赏");
        titleView.setLeftImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        initData();
        // initData has already filled prices here, and getCount and getView read that list
        // directly.
        gv.setAdapter(new ReleaseTaskFragmentPriceAdapter());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes prices directly, matching getItem, and the listener is called
                // before the pop.
                mCallback.OnPriceSelected(prices.get(position));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    // 生成价格列表：0-2, 5-20, 20-40, 80-100
    private void initData() {
        // Builds twelve entries, each a number followed by 元. Pre-increment from -1 gives 0, 1, 2.
        // Steps of 5 from 0 give 5, 10, 15, 20. Steps of 10 from 10 give 20, 30, 40. Steps of 20
        // from 60 give 80 and 100. So 20 appears twice.
        int temp = -1;
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    for (int j = 0; j < 3; j++) {
                        prices.add(++temp + "元");
                    }
                    break;
                case 1:
                    temp = 0;
                    for (int j = 0; j < 4; j++) {
                        temp = temp + 5;
                        prices.add(temp + "元");
                    }
                    break;
                case 2:
                    temp = 10;
                    for (int j = 0; j < 3; j++) {
                        temp = temp + 10;
                        prices.add(temp + "元");
                    }
                    break;
                case 3:
                    temp = 60;
                    for (int j = 0; j < 2; j++) {
                        temp = temp + 20;
                        prices.add(temp + "元");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity, which receives the chosen price text exactly as it appears
     * in the grid.
     */
    public interface OnPriceSelectedListener {
        void OnPriceSelected(String price);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * As an inner class it reads the fragment's prices list and activity, and item ids are simply
     * the positions.
     */
    public class ReleaseTaskFragmentPriceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return prices.size();
        }

        @Override
        public Object getItem(int position) {
            return prices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReleaseTaskFragmentPriceAdapterVH vh;
            // A new cell is inflated and its holder is stored as the tag, while a recycled cell
            // reuses the holder in its tag.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.lt_release_task_price, null);
                vh = new ReleaseTaskFragmentPriceAdapterVH(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ReleaseTaskFragmentPriceAdapterVH) convertView.getTag();
            }
            vh.txt.setText(prices.get(position));
            return convertView;
        }

        public class ReleaseTaskFragmentPriceAdapterVH {
            @Bind(R.id.lt_rtp_txt)
            TextView txt;

            public ReleaseTaskFragmentPriceAdapterVH(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


}
