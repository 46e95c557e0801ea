/*
 * Shows a four-column grid of category tiles whose contents depend on the "type" argument, and
 * opens a different screen when a tile is tapped. onCreateView inflates the layout once and keeps
 * it in v, binds the cateRv field again, rebuilds the tile list and installs a fresh adapter on
 * each call. onDestroyView unbinds the field again.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.data.MainGVData;
import com.meltetor.wzllm.ui.AdvertisementActivity;
import com.meltetor.wzllm.ui.KindShopListActivity;
import com.meltetor.wzllm.ui.PayCodeActivity;
import com.meltetor.wzllm.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends BaseFragment {
    @Bind(R.id.cate_rv)
    XRecyclerView cateRv;
    private View v;
    private int type = 0;

    RecyclerAdapter<MainGVData> mAdapter;
    private List<MainGVData> gvDatas = new ArrayList<>();

    /**
     * onCreateView reads the type from the arguments bundle, so a fragment built with the plain
     * constructor has no arguments and fails there.
     */
    public static CateFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CateFragment fragment = new CateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_cate, container, false);
        }
        // Bound on every call, as onDestroyView unbinds the fields while the cached view survives.
        ButterKnife.bind(this, v);
        // The cached view is filled again below, so the tiles of an earlier call are dropped.
        gvDatas.clear();

        // Type 0 yields eight tiles, two full rows of four; any other value yields the single "广告"
        // tile.
        if (getArguments().getInt("type") == 0) {
            gvDatas.add(new MainGVData("超市", R.drawable.home_icon_supermarket));
            gvDatas.add(new MainGVData("美食", R.drawable.home_icon_food));
            gvDatas.add(new MainGVData("美容", R.drawable.home_icon_skin));
            gvDatas.add(new MainGVData("医药", R.drawable.home_icon_yy));
            gvDatas.add(new MainGVData("外卖", R.drawable.home_icon_out_buy));
            gvDatas.add(new MainGVData("服饰", R.drawable.home_icon_fs));
            gvDatas.add(new MainGVData("其它", R.drawable.home_icon_other));
            gvDatas.add(new MainGVData("付款码", R.drawable.home_icon_pay_code));
        } else {
            gvDatas.add(new MainGVData("广告", R.drawable.home_icon_other));
        }

        cateRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A new adapter replaces any earlier one, so tiles from a previous call do not pile up in
        // the grid.
        cateRv.setAdapter(mAdapter = new RecyclerAdapter<MainGVData>(getContext(), R.layout.gt_main_goods_kind) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final MainGVData item) {
                helper.setText(R.id.gt_mgk_txt, item.getTxtStr());
                helper.setImageResource(R.id.gt_mgk_img, item.getImgRes());
                // Dispatch goes by the label text: "广告" and "付款码" open their own activities, and
                // every other tile passes the whole MainGVData under the key "title" to
                // KindShopListActivity.
                helper.getItemView().setOnClickListener(v -> {
                    if (item.getTxtStr().equals("广告")) {
                        openActivity(AdvertisementActivity.class);
                    } else if (item.getTxtStr().equals("付款码")) {
                        openActivity(PayCodeActivity.class);
                    } else {
                        Bundle b = new Bundle();
                        b.putSerializable("title", item);
                        openActivity(KindShopListActivity.class, b);
                    }
                });
            }
        });

        // The list is filled after setAdapter, so the grid is populated through the adapter
        // installed just above.
        mAdapter.addAll(gvDatas);

        return v;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets cateRv back to null, so the field must not be used after this until the next
        // onCreateView binds it again.
        ButterKnife.unbind(this);
    }
}
