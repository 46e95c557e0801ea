/*
 * Search screen for shops: a keyword typed in the box is sent to the shop-list API, and the
 * results fill a paged pull-to-refresh list. The search button and pull-to-refresh both set page
 * to 1 and turn load-more back on, while load-more raises page by one; getData then reads the box,
 * builds a JSON request and handles the reply on the main thread. A reply for page 1 replaces the
 * list and any later page is appended, so page and lvAdapter are the state shared by the listeners
 * and the callbacks. Tapping a row opens the shop's detail screen.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanMainListPostData;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.util.DensityUtils;
import com.meltetor.wzllm.util.SPUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述 搜索店铺
 */
public class SearchActivity extends BaseFragmentActivity {

    /**
     * ButterKnife fills these fields in onCreate, so they are null before that call.
     */
    @Bind(R.id.search_back_img)
    ImageView searchBackImg;//返回按钮
    @Bind(R.id.search_et)
    EditText searchEt;//搜索框
    @Bind(R.id.search_bt)
    Button searchBt;//搜索按钮
    @Bind(R.id.search_rv)
    XRecyclerView lv;//列表
    @Bind(R.id.search_multiplestatusview)
    MultipleStatusView searchMultiplestatusview;//占位页

    /**
     * Assigned in initLv, which must run before any reply arrives, since the success callback adds
     * rows to it.
     */
    private RecyclerAdapter<MainFragmentListData.DataBean> lvAdapter;

    //营业中和新店等 文字大小
    int flagTextSize = 3;

    /**
     * The class only reads postType and radius, so every request carries 0 and an empty radius.
     */
    private int postType = 0;
    private String radius = "";
    private String keyword = "";//关键字查询
    /**
     * Set to 1 by a new search or refresh, raised by load-more, and lowered again when a later
     * page fails.
     */
    private int page = 1;//第几页查询

    /**
     * Holds the most recently created screen, so closeActivity can finish it from code that has no
     * reference to it.
     */
    private static SearchActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come before the next lines, which use the bound status view and list.
        ButterKnife.bind(this);
        mContext = this;
        instance = this;

        // The empty placeholder shows until the first successful reply switches it to the list.
        searchMultiplestatusview.showEmpty();

        initLv();
    }

    public static void closeActivity() {
        if (instance != null) instance.finish();
    }

    @OnClick({R.id.search_back_img, R.id.search_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_img:
                finish();
                break;
            case R.id.search_bt:
                // A short earlier page may have turned load-more off, so a new search turns it
                // back on before fetching page 1.
                lv.setLoadingMoreEnabled(true);
                page = 1;
                getData();
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initLv() {
        CommonRecyclerUtil.setRec(this, lv);
        lv.setAdapter(lvAdapter = new RecyclerAdapter<MainFragmentListData.DataBean>(this, R.layout.lt_main_shop) {

            @Override
            protected void convert(RecyclerAdapterHelper helper, MainFragmentListData.DataBean item) {
                final View itemView = helper.getItemView();
                LinearLayout typeLl = (LinearLayout) itemView.findViewById(R.id.lt_ms_shop_type_ll);
                // Rows are recycled, so badges from the item last shown in this row are removed
                // first or they would pile up.
                typeLl.removeAllViews();

                helper.setText(R.id.lt_ms_shop_name, item.getSuppliers_name());
                helper.setText(R.id.lt_ms_shop_distance, item.getSuppliers_distance() + "km");
                helper.setText(R.id.lt_ms_shop_tel, item.getSuppliers_desc());

                //商家类型 1 超市 2 美食 3 美容 4 医药 5 外卖 6 服饰 7 其它
                switch (item.getSuppliers_type()) {
                    case "1":
                        helper.setText(R.id.lt_ms_shop_type_txt, "超市");
                        break;
                    case "2":
                        helper.setText(R.id.lt_ms_shop_type_txt, "美食");
                        break;
                    case "3":
                        helper.setText(R.id.lt_ms_shop_type_txt, "美容");
                        break;
                    case "4":
                        helper.setText(R.id.lt_ms_shop_type_txt, "医药");
                        break;
                    case "5":
                        helper.setText(R.id.lt_ms_shop_type_txt, "外卖");
                        break;
                    case "6":
                        helper.setText(R.id.lt_ms_shop_type_txt, "服饰");
                        break;
                    case "7":
                        helper.setText(R.id.lt_ms_shop_type_txt, "其它");
                        break;
                }

                // Each badge gets 3 dp of space on its left and right.
                int margin = DensityUtils.dp2px(mContext, 3);

                if (item.getSuppliers_status().equals("1")) {//营业中为绿色
                    TextView txt = new TextView(mContext);
                    txt.setBackgroundResource(R.drawable.pro);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin, 0, margin, 0);
                    txt.setLayoutParams(params);
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                    txt.setTextSize(DensityUtils.dp2px(mContext, flagTextSize));
                    txt.setText("营业中");
                    typeLl.addView(txt);
                }
                // A shop can show both badges: open first, then its sale text.
                if (!TextUtils.isEmpty(item.getSale_range())) {//活动为橙红色
                    TextView txt = new TextView(mContext);
                    txt.setBackgroundResource(R.drawable.pro_orange);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin, 0, margin, 0);
                    txt.setLayoutParams(params);
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.orangered));
                    txt.setTextSize(DensityUtils.dp2px(mContext, flagTextSize));
                    txt.setText(item.getSale_range());
                    typeLl.addView(txt);
                }

                helper.setImageUrl(R.id.lt_ms_img, item.getSuppliers_logo());
                // Glide loads the logo into the rounded image with a cross-fade.
                Glide.with(SearchActivity.this)
                        .load(item.getSuppliers_logo())
                        .crossFade()
                        .into((RoundedImageView) itemView.findViewById(R.id.lt_ms_img));

                //点击事件
                itemView.setOnClickListener((View v) -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shop", item);
                    openActivity(ShopDetailActivity.class, bundle);
                });
            }
        });


        // Refresh starts over at page 1 and load-more asks for the next page, and both go through
        // getData.
        lv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                lv.setLoadingMoreEnabled(true);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    /**
     * 获取店铺列表数据
     */
    private void getData() {
        // The box is read again on every call, so a load-more after the text was edited asks for
        // the next page of the new keyword.
        keyword = searchEt.getText().toString().trim();
        BeanMainListPostData.session session = new BeanMainListPostData.session("", "");
        // Pages hold 10 rows, the same size the reply check below compares against.
        BeanMainListPostData.pagination pagination = new BeanMainListPostData.pagination(10, page);
        // Latitude and longitude come from stored preferences and are sent as empty strings when
        // none are stored.
        BeanMainListPostData pd = new BeanMainListPostData(keyword, (String) SPUtils.get(mContext, "lat", ""), (String) SPUtils.get(mContext, "lon", ""), pagination, session, radius, postType, getCity());
        LogUtils.e(new Gson().toJson(pd));

        // The request runs on the IO scheduler and both callbacks run on the main thread, because
        // they change views.
        addSubscription(WzlApiFactory.getWzlApi(true)
                .MainFragmentList(new Gson().toJson(pd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((MainFragmentListData mainFragmentListData) -> {
                            // Both are called because the reply may answer either a refresh or a
                            // load-more.
                            lv.refreshComplete();
                            lv.loadMoreComplete();
                            // Page 1 replaces the old rows, so a new search does not append to the
                            // previous results.
                            if (page == 1) lvAdapter.clear();
                            lvAdapter.addAll(mainFragmentListData.getData());
                            LogUtils.e("----------------->" + mainFragmentListData.getData());
                            // Any count other than 10 ends paging. For example, 7 rows on page 3
                            // turn load-more off, but a last page of exactly 10 rows leaves it on,
                            // and the next load-more fetches an empty page.
                            if (mainFragmentListData.getData().size() != 10) {
                                lv.setLoadingMoreEnabled(false);
                            }
                            // The list is shown even when the reply holds no rows.
                            searchMultiplestatusview.showContent();
                        }
                        , (Throwable throwable) -> {
                            LogUtils.e(throwable);
                            // On failure the rows already in the list stay in place and only the
                            // loading indicators are stopped.
                            showErrorDialog("网络链接失败");
                            lv.refreshComplete();
                            lv.loadMoreComplete();
                            // A failed later page is asked for again by the next load-more.
                            if (page > 1) page--;
                        }));
    }

}
