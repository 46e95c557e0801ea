/*
 * Shows a paged list of shops for one category picked on the previous screen, with a sort popup, a
 * keyword popup and a drop-down menu built from a category request. onCreate binds the views,
 * reads the category from the intent extras, sets up the list, shows the cached first page and
 * then requests data. Each choice in the popups or the menu writes radius, keyword or postType and
 * then calls setRefreshing, whose refresh sets page to 1 and runs getData. getData sends those
 * fields, with the stored location, as JSON. Page 1 replaces the list and the cache, later pages
 * append, and a short page stops load-more.
 */
package com.meltetor.wzllm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.baiiu.filter.DropDownMenu;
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
import com.meltetor.wzllm.bean.CategoryData;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.data.MainGVData;
import com.meltetor.wzllm.dropmenu.DropMenuAdapter;
import com.meltetor.wzllm.dropmenu.FilterType;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.util.DensityUtils;
import com.meltetor.wzllm.util.PopWinFilterSearch;
import com.meltetor.wzllm.util.PopWinListOnly;
import com.meltetor.wzllm.util.SPUtils;
import com.meltetor.wzllm.widget.TitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KindShopListActivity extends BaseFragmentActivity {
    @Bind(R.id.ks_title_view)
    TitleView tv;
    @Bind(R.id.mFilterContentView)
    XRecyclerView lv;
    /**
     * Holds the rows shown in lv. getLastCacheData and getData fill it, and getData clears it only
     * for page 1.
     */
    private RecyclerAdapter<MainFragmentListData.DataBean> lvAdapter;
    /**
     * simpleTitle is a short code chosen from the category title and, together with postType,
     * forms the cache key. Both stay null and 0 when the title matches no case.
     */
    private String simpleTitle, titleTxt;
    /**
     * Category type sent to the server. It is set from 1 to 7 by the title, and later replaced by
     * the id of a FilterType picked in the drop-down menu.
     */
    private int postType;
    /**
     * Distance filter, sent as a string. It is empty for no distance; for example, the 2KM sort
     * option sets it to "2000".
     */
    private String radius = "";
    /**
     * Search text sent with every request. It is empty until the filter popup submits non-blank
     * text.
     */
    private String keyword = "";
    @Bind(R.id.ks_order_ll)
    LinearLayout orderLl;
    @Bind(R.id.ks_order_txt)
    TextView orderTxt;
    @Bind(R.id.ks_fliter_ll)
    LinearLayout fliterLl;
    @Bind(R.id.ks_fliter_txt)
    TextView fliterTxt;
    @Bind(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    /**
     * Badge text size, in dp, that dp2px converts before each badge's setTextSize call.
     */
    int flagTextSize = 3;
    /**
     * The most recently created activity, kept so that the static closeActivity can finish it.
     */
    private static KindShopListActivity instance = null;
    /**
     * Page number sent with each request. onRefresh sets it to 1, onLoadMore adds one, and a
     * failed later page steps it back. It starts at 0, so the direct getData call from onCreate
     * neither clears the list nor writes the cache.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kind_shop_list);
        simpleTitle = null;
        titleTxt = null;
        postType = 0;
        // The adapter, the popups and the SPUtils reads all use mContext, so it is set before
        // initLv and getData run.
        mContext = this;
        instance = this;
        // Must come before getBundleData, which writes the title into the bound title view.
        ButterKnife.bind(this);
        getBundleData();
        initLv();
        // Needs both the adapter from initLv and simpleTitle from getBundleData, so it must stay
        // after them. Shows the last saved first page before the network answers.
        getLastCacheData();
        getData();
        initDropMenu();
    }

    /**
     * Requests the category list and, only when it arrives, gives the drop-down menu its adapter.
     * On failure the error is only printed and the menu gets no adapter.
     */
    private void initDropMenu() {
        addSubscription(WzlApiFactory.getWzlApi(true).category()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CategoryData>() {
                    @Override
                    public void call(CategoryData categoryData) {
                        LogUtils.e(categoryData);
                        final String[] titles = {"排序", "筛选"};
                        dropDownMenu.setMenuAdapter(new DropMenuAdapter(KindShopListActivity.this,
                                titles, categoryData, new DropMenuAdapter.OnFilterDoneListener() {
                            @Override
                            public void onFilterDone(int position, Object beans) {
                                // Position 1 carries a radius string. Positions 2 and 3 carry a
                                // FilterType whose id must parse as an int, or parseInt throws
                                // inside this callback. Each case starts a refresh with the new
                                // value, and a type choice also shows its desc as the screen
                                // title.
                                switch (position) {
                                    case 1:
                                        KindShopListActivity.this.radius = (String) beans;
                                        lv.setRefreshing(true);
                                        dropDownMenu.close();
                                        break;
                                    case 2:
                                        FilterType typeBeans = (FilterType) beans;
                                        KindShopListActivity.this.postType = Integer.parseInt(typeBeans.id);
                                        lv.setRefreshing(true);
                                        tv.setTitleText(typeBeans.desc);
                                        break;
                                    case 3:
                                        FilterType typeBeans2 = (FilterType) beans;

                                        KindShopListActivity.this.postType = Integer.parseInt(typeBeans2.id);
                                        lv.setRefreshing(true);
                                        tv.setTitleText(typeBeans2.desc);
                                        dropDownMenu.close();
                                        break;
                                }
                            }
                        }));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    // Nothing is left to do on completion, because the menu adapter is set in the
                    // success callback.
                    @Override
                    public void call() {

                    }
                }));

    }

    /**
     * Sets up the list, its row binding and its refresh and load-more listener, then starts a
     * refresh. The listener is attached before setRefreshing(true), so that refresh reaches
     * onRefresh.
     */
    private void initLv() {
        CommonRecyclerUtil.setRec(this, lv);
        lv.setAdapter(lvAdapter = new RecyclerAdapter<MainFragmentListData.DataBean>(this, R.layout.lt_main_shop) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final MainFragmentListData.DataBean item) {
                View itemView = helper.getItemView();
                LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.lt_ms_shop_type_ll);
                // Rows are recycled, so badges added for an earlier item are removed before this
                // item's badges are added.
                ll.removeAllViews();
                helper.setText(R.id.lt_ms_shop_name, item.getSuppliers_name());
                // The distance is shown as given with km appended; for example, 1.2 becomes 1.2km.
                helper.setText(R.id.lt_ms_shop_distance, item.getSuppliers_distance() + "km");
                helper.setText(R.id.lt_ms_shop_tel, item.getSuppliers_desc());
//                1-超市 2-美食 3-美容 4-医药 5-外卖 6-服饰 7-其它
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
                // 3dp converted to pixels for this screen, used as the left and right margin of
                // each badge.
                int margin = DensityUtils.dp2px(mContext, 3);
//              状态为1时添加"营业中"条幅
                if (item.getSuppliers_status().equals("1")) {
                    TextView txtFlag = new TextView(mContext);
                    txtFlag.setBackgroundResource(R.drawable.pro);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(margin, 0, margin, 0);
                    txtFlag.setLayoutParams(llp);
                    txtFlag.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                    txtFlag.setTextSize(DensityUtils.dp2px(mContext, flagTextSize));
                    txtFlag.setText("营业中");
                    ll.addView(txtFlag);
                }
                // The second badge shows the sale range text when it is non-empty. When both
                // badges apply, the open badge comes first.
                if (!TextUtils.isEmpty(item.getSale_range())) {
                    TextView txtRang = new TextView(mContext);
                    txtRang.setBackgroundResource(R.drawable.pro_orange);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(margin, 0, margin, 0);
                    txtRang.setLayoutParams(llp);
                    txtRang.setTextColor(ContextCompat.getColor(mContext, R.color.orangered));
                    txtRang.setTextSize(DensityUtils.dp2px(mContext, flagTextSize));
                    txtRang.setText(item.getSale_range());
                    ll.addView(txtRang);
                }
                helper.setImageUrl(R.id.lt_ms_img, item.getSuppliers_logo());
                Glide.with(KindShopListActivity.this).load(item.getSuppliers_logo()).crossFade().error(R.mipmap.delete).into((RoundedImageView) itemView.findViewById(R.id.lt_ms_img));
                // Opens the shop detail screen, passing the whole item as a Serializable under
                // "shop".
                itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shop",item);
                    openActivity(ShopDetailActivity.class,bundle);
                });
            }
        });
        lv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on here because an earlier short page may have turned
                // it off.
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
        lv.setRefreshing(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets every bound view field back to null, after super.onDestroy has run.
        ButterKnife.unbind(this);
    }

    /**
     * Expects the intent to carry extras holding a MainGVData under "title", and its text must
     * match one of the seven category names for simpleTitle and postType to be set. For example,
     * the second name sets "ms" and 2, which gives the cache key ms2kindpage1.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        MainGVData data = (MainGVData) bundle.getSerializable("title");
        titleTxt = data.getTxtStr();
        tv.setTitleText(titleTxt);
        switch (titleTxt) {
            case "超市":
                simpleTitle = "cs";
                postType = 1;
                break;
            case "美食":
                simpleTitle = "ms";
                postType = 2;
                break;
            case "美容":
                simpleTitle = "mr";
                postType = 3;
                break;
            case "医药":
                simpleTitle = "yy";
                postType = 4;
                break;
            case "外卖":
                simpleTitle = "wm";
                postType = 5;
                break;
            case "服饰":
                simpleTitle = "fs";
                postType = 6;
                break;
            case "其它":
                simpleTitle = "other";
                postType = 7;
                break;
        }
        tv.setLeftButtonImg(R.drawable.tmall_btn_bar_back);

    }

    /**
     * Receives clicks from both rows through the binder's listeners and opens the matching popup
     * by view id.
     */
    @OnClick({R.id.ks_order_ll, R.id.ks_fliter_ll})
    public void vClick(View view) {
        switch (view.getId()) {
            case R.id.ks_order_ll:
                showOrderPopView();
                break;
            case R.id.ks_fliter_ll:
                showFilterPopView();
                break;
        }
    }

    private void showFilterPopView() {
        // The popup fills the screen and is anchored 2 px below the filter row.
        final PopWinFilterSearch popupWindow = new PopWinFilterSearch((Activity) mContext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(fliterLl, 0, 2);
        popupWindow.bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input clears the keyword, so the next request is sent without one.
                if (TextUtils.isEmpty(popupWindow.et.getText().toString())) {
                    keyword = "";
                } else {
                    keyword = popupWindow.et.getText().toString();
                }
                // A new keyword refreshes from page 1, which replaces the list.
                lv.setRefreshing(true);
                popupWindow.dismiss();
            }
        });
    }

    public void showOrderPopView() {
        final PopWinListOnly popupWindow = new PopWinListOnly((Activity) mContext, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(orderLl, 0, 2);
        // These strings only label the rows; the click handler below maps each position to a
        // radius value.
        String[] strs = {"推荐", "1KM", "2KM", "3KM", "不限"};
        popupWindow.lv.setAdapter(new TxtAdapter(strs));
        popupWindow.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each position sets the radius in meters as a string; for example, position 3,
                // "3KM", gives "3000", and position 0 clears it.
                switch (position) {
                    case 0:
                        radius = "";
                        break;
                    case 1:
                        radius = "1000";
                        break;
                    case 2:
                        radius = "2000";
                        break;
                    case 3:
                        radius = "3000";
                        break;
                    case 4:
                        radius = "9";
                        break;
                }
                lv.setRefreshing(true);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows a cached page only when it holds non-null data. refreshComplete then stops the refresh
     * indicator, since rows are already on screen.
     */
    private void getLastCacheData() {
        // Key is the category code and type plus "kindpage1", the same key getData writes on page 1.
        MainFragmentListData data = (MainFragmentListData) getMHelper().getAsSerializable(simpleTitle + postType + "kindpage1");
        if (data != null && data.getData() != null) {
            lvAdapter.addAll(data.getData());
            lv.refreshComplete();
        }
    }

    /**
     * Builds the request from the current keyword, the stored lat and lon (empty strings when none
     * are saved), 10 rows of the current page, an empty session, radius, postType and getCity().
     * It sends the request as a JSON string.
     */
    private void getData() {
        BeanMainListPostData.session session = new BeanMainListPostData.session("", "");
        BeanMainListPostData.pagination pagination = new BeanMainListPostData.pagination(10, page);
        BeanMainListPostData pd = new BeanMainListPostData(keyword, (String) SPUtils.get(mContext, "lat", ""), (String) SPUtils.get(mContext, "lon", ""), pagination, session, radius, postType, getCity());
        LogUtils.e(new Gson().toJson(pd));
        addSubscription(WzlApiFactory.getWzlApi(true)
                .MainFragmentList(new Gson().toJson(pd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainFragmentListData>() {
                    @Override
                    public void call(MainFragmentListData mainFragmentListData) {
                        // Both indicators are stopped whichever one started this request, since
                        // only one of them is running.
                        lv.refreshComplete();
                        lv.loadMoreComplete();
                        // Only page 1 replaces the list and the cache; every later page appends.
                        // The cache key carries the type sent, which the drop-down menu changes.
                        if (page == 1) {
                            getMHelper().put(simpleTitle + postType + "kindpage1", mainFragmentListData);
                            lvAdapter.clear();
                        }
                        lvAdapter.addAll(mainFragmentListData.getData());
                        // Any count other than 10 means there is no further page. For example, 23
                        // shops arrive as 10, 10 and 3, and the third page turns load-more off
                        // until the next refresh.
                        if (mainFragmentListData.getData().size() != 10) {
                            lv.setLoadingMoreEnabled(false);
                        }
                        // Any successful page switches the status view to the list.
                        mainMultiplestatusview.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both indicators are stopped so the user can pull again. A failed later
                        // page is asked for again by the next load-more.
                        LogUtils.e(throwable);
                        showErrorDialog("网络链接失败");
                        lv.refreshComplete();
                        lv.loadMoreComplete();
                        if (page > 1) {
                            page--;
                        }
                    }
                }));
    }

    /**
     * Adapter for the sort popup. Each row shows one string from strs, and both the item and the
     * id at a position come from that array index.
     */
    class TxtAdapter extends BaseAdapter {
        private String[] strs;

        public TxtAdapter(String[] strs) {
            this.strs = strs;
        }

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public Object getItem(int i) {
            return strs[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row keeps its Vh in its tag, so views are looked up only when a row is
            // first inflated.
            Vh vh;
            if (view == null) {
                // Inflating with a null parent means the layout parameters of the row layout's
                // root are not applied.
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.lt_only_txt, null);
                vh = new Vh(view);
                view.setTag(vh);
            } else {
                vh = (Vh) view.getTag();
            }
            vh.txt.setText(strs[i]);
            return view;
        }

        class Vh {
            @Bind(R.id.lt_only_txt)
            TextView txt;

            /**
             * Binding fills txt from this row view, so getView can set its text right after
             * construction.
             */
            public Vh(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Finishes the most recently created instance, if there is one, without the caller needing a
     * reference to it.
     */
    public static void closeActivity() {
        if (instance != null) {
            instance.finish();
        }
    }
}
