/*
 * Shows a list of advertisement banners fetched from the API. onCreate inflates the layout and
 * binds views, then initview sets the title and a recycler with pull-refresh and load-more turned
 * off and installs the adapter, and only then getWebData sends the request. That order matters
 * because the response handler adds rows through the adapter field that initview assigns. Tapping
 * a row opens WebActivity with that ad's link and id.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BannerData;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.widget.TitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 广告列表界面
 */

public class AdvertisementActivity extends BaseFragmentActivity {


    @Bind(R.id.advertisement_title)
    TitleView advertisementTitle;
    @Bind(R.id.advertisement_rv)
    XRecyclerView rv;

    RecyclerAdapter<BannerData.DataBean> mAdpter;

    /**
     * Page number sent as text to bannerList; nothing in this class changes it, so every call asks
     * for page 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        ButterKnife.bind(this);

        initview();


        getWebData();


    }

    //网络请求广告
    private void getWebData() {

        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // adapter and the error dialog may be touched; both arguments are passed as strings.
        WzlApiFactory.getWzlApi(false)
                .bannerList("10", page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerData -> {
                    // Rows are appended, not replaced. A failed request leaves the list empty and
                    // tells the user.
                    mAdpter.addAll(bannerData.getData());
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorDialog("网络连接超时，请重试");
                }, () -> {

                });

    }

    private void initview() {

        advertisementTitle.setTitleText("广告列表");
        advertisementTitle.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);


        CommonRecyclerUtil.setRecNoItemDecoration(this, rv);
        rv.setPullRefreshEnabled(false);
        rv.setLoadingMoreEnabled(false);

        // The adapter is assigned inline so getWebData's callback can reach it; each
        // item_advertisement row loads the item's ad_code value as an image URL.
        rv.setAdapter(mAdpter = new RecyclerAdapter<BannerData.DataBean>(this, R.layout.item_advertisement) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BannerData.DataBean item) {

                helper.setImageUrl(R.id.image, item.getAd_code());

                // The listener is set again every time a row is bound, so a recycled row view
                // always opens the ad of the item it currently shows.
                helper.getItemView().setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getAd_link());
                    bundle.putString("id", item.getAd_id());
                    openActivity(WebActivity.class, bundle);
                });


            }
        });


    }

}
