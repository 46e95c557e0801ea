/*
 * Shows a home screen: a header with an image banner and an eight-entry category grid, above a
 * paged list of shops fetched for the current city and the stored coordinates. onCreateView builds
 * everything once, registers on EventBus, picks the city to show from preferences and starts the
 * first refresh. Both pull-to-refresh and load-more go through getData, which posts the page
 * number, coordinates and city as JSON and also fetches the banner, handling both results on the
 * main thread. Page 1 of the list and any non-empty banner are cached through getMHelper. A String
 * event switches the city and reloads; a capture event shows the scan result as a toast.
 */
package com.meltetor.wzllm.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanMainListPostData;
import com.meltetor.wzllm.bean.MainBannerData;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.data.MainGVData;
import com.meltetor.wzllm.event.OnCaptureEvent;
import com.meltetor.wzllm.pop.CityPop;
import com.meltetor.wzllm.ui.AdvertisementActivity;
import com.meltetor.wzllm.ui.KindShopListActivity;
import com.meltetor.wzllm.ui.PayCodeActivity;
import com.meltetor.wzllm.ui.SearchActivity;
import com.meltetor.wzllm.ui.ShopDetailActivity;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.util.DensityUtils;
import com.meltetor.wzllm.util.L;
import com.meltetor.wzllm.util.SPUtils;
import com.meltetor.wzllm.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainFragment extends BaseFragment {
    //轮播图
    private ConvenientBanner<MainBannerData.DataBean.PlayerBean> mBanner;
    //轮播图片
    private List<MainBannerData.DataBean.PlayerBean> bannerImgs = new ArrayList<>();

    /**
     * The city sent with every list request; it stays null until a stored preference or a city
     * event sets it.
     */
    private String defaultCity;
    /**
     * A message waiting to be shown; displayToast shows it once and then clears it.
     */
    private String toast;
    private RecyclerAdapter<MainFragmentListData.DataBean> lvAdapter;

    @OnClick(R.id.fragment_main_edit)
    void onSearchClick() {
        openActivity(SearchActivity.class);
    }

    @Bind(R.id.fragment_main_ll)
    LinearLayout mFragmentMainLl;

    @Bind(R.id.fragment_main_edit)
    EditText searchEt;
    @Bind(R.id.fragment_main_voice_bt)
    ImageButton voiceBt;
    @Bind(R.id.fragment_main_address)
    TextView address;
    @Bind(R.id.fragment_main_lv)
    XRecyclerView lv;
    /**
     * The root view, kept so that later onCreateView calls return it instead of rebuilding the
     * header and list.
     */
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so EventBus registration, the
        // header and the first refresh run once per instance. EventBus throws if the same
        // subscriber registers twice. The fields are bound again, as onDestroyView unbinds them.
        if (v != null) {
            ButterKnife.bind(this, v);
            return v;
        }
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment manager.
        v = LayoutInflater.from(mContext).inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        // The located city is shown first; a stored default_city longer than one character then
        // replaces it, so "locationcity"="A", "default_city"="BC" shows "BC".
        String locationStr = ((String) SPUtils.get(mContext, "locationcity", ""));
        if (!TextUtils.isEmpty(locationStr)){
            defaultCity = (String) SPUtils.get(mContext, "locationcity", "");
            address.setText(defaultCity);
        }

        String cityStr = (String) SPUtils.get(getActivity(), "default_city", "");
        if (!TextUtils.isEmpty(cityStr)&&(((String) SPUtils.get(mContext, "default_city", "")).length()>1)){
            defaultCity = (String) SPUtils.get(mContext, "default_city", "");
            address.setText(defaultCity);
        }
        // initGv adds the header to lv before initLv sets the adapter and starts the first
        // refresh.
        initGv();
        initLv();
        // With no input type the field never opens the keyboard, so a tap only runs onSearchClick
        // to open the search screen.
        searchEt.setInputType(InputType.TYPE_NULL);
        String cache = (String) SPUtils.get(mContext, "default_city", "");
        // The tip is called for only when a default city is stored and it differs from the located
        // one.
        if (!TextUtils.isEmpty(cache)&&!((String) SPUtils.get(mContext, "locationcity", "")).equals(((String) SPUtils.get(mContext, "default_city", "")))) {
            showLocationTips();
        }
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, before onCreateView, which reads preferences and inflates through
        // it.
        mContext = context;
    }


    /**
     * Sets up the shop list: each row shows name, distance in km, description, a type label, up to
     * two tags and the logo, and refresh and load-more both call getData.
     */
    private void initLv() {
        CommonRecyclerUtil.setRec(getContext(), lv);
        lv.setAdapter(lvAdapter = new RecyclerAdapter<MainFragmentListData.DataBean>(getContext(), R.layout.lt_main_shop) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final MainFragmentListData.DataBean item) {
                View itemView = helper.getItemView();
                RoundedImageView img = (RoundedImageView) itemView.findViewById(R.id.lt_ms_img);
                LinearLayout shop_ll = (LinearLayout) itemView.findViewById(R.id.lt_ms_shop_type_ll);
                // Rows are recycled, so tags added by an earlier bind are removed before new ones
                // are added.
                shop_ll.removeAllViews();
                helper.setText(R.id.lt_ms_shop_name, item.getSuppliers_name());
                helper.setText(R.id.lt_ms_shop_distance, item.getSuppliers_distance() + "km");
                helper.setText(R.id.lt_ms_shop_tel, item.getSuppliers_desc());
                // Example: "Tel:555" has no full-width colon, so splitting on "：" gives one piece,
                // the ASCII split gives ["Tel", "555"], and the last piece dials "tel:555"; text
                // with no colon at all is dialled whole.
                helper.setOnClickListener(R.id.lt_ms_shop_tel, view -> {
                    // the number follows a full-width or an ASCII colon
                    String tel_str = item.getSuppliers_desc().trim();
                    String[] tel = tel_str.split("：");
                    if (tel.length == 1) {
                        tel = item.getSuppliers_desc().trim().split(":");
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel[tel.length - 1]);
                    intent.setData(data);
                    startActivity(intent);
                });
                // Type codes "1" to "7" map to the same labels, in the same order, as the first
                // seven grid entries in initGv.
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
                // Each tag gets a 3 dp margin on its left and right.
                int margin = DensityUtils.dp2px(mContext, 3);


                // Status "1" adds one tag and a non-empty sale range adds another, so a row shows
                // zero, one or two tags.
                if (item.getSuppliers_status().equals("1")) {
                    TextView txt = new TextView(mContext);
                    txt.setBackgroundResource(R.drawable.pro);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin,0,margin,0);
                    txt.setLayoutParams(params);
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                    txt.setTextSize(DensityUtils.dp2px(mContext, flagTextSize));
                    txt.setText("营业中");
                    shop_ll.addView(txt);
                }


                if (!TextUtils.isEmpty(item.getSale_range())) {
                    TextView saleTxt = new TextView(mContext);
                    saleTxt.setBackgroundResource(R.drawable.pro_orange);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin,0,margin,0);
                    saleTxt.setLayoutParams(params);
                    saleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.orangered));
                    saleTxt.setTextSize(DensityUtils.dp2px(mContext, flagTextSize));
                    saleTxt.setText(item.getSale_range());
                    shop_ll.addView(saleTxt);
                }
                helper.setImageUrl(R.id.lt_ms_img, item.getSuppliers_logo());
                if (!item.getSuppliers_logo().equals(img.getTag())) {
                    // Glide caches the logo on disk and shows the delete image if loading fails.
                    Glide.with(MainFragment.this).load(item.getSuppliers_logo())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .error(R.mipmap.delete)
                            .into(img);
                    img.setTag(R.id.img_tag, item.getSuppliers_logo());
                }
                // Tapping a row opens the shop details, passing the whole item as the Serializable
                // "shop".
                itemView.setOnClickListener(view -> {
                    Bundle b = new Bundle();
                    b.putSerializable("shop", item);
                    openActivity(ShopDetailActivity.class, b);
                });
            }
        });


        lv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A short page can turn load-more off in getData; a refresh turns it back on and
                // starts again from page 1.
                lv.setLoadingMoreEnabled(true);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request, so getData asks for the next page number.
                page++;
                getData();
            }
        });

        //第一次自动刷新
        lv.setRefreshing(true);
    }

    /**
     * Fetches the category data off the main thread and stores it under "category" with cacheData;
     * a failure is only printed.
     */
    private void initDropMenu(
    ) {
        WzlApiFactory.getWzlApi(true)
                .category()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryData -> {
                    cacheData("category", categoryData);
                }, throwable -> {
                    throwable.printStackTrace();
                }, () -> {
                });
    }

    private List<MainGVData> gvDatas = new ArrayList<>();

    /**
     * A dp value run through dp2px to set the tag text size in the list rows.
     */
    int flagTextSize = 3;

    /**
     * Builds the list header: a banner, hidden until images arrive, and a grid of eight category
     * entries, each opening a screen when tapped.
     */
    private void initGv() {

        // The first seven entries match type codes 1 to 7 in the list rows; the eighth opens the
        // payment code screen.
        gvDatas.add(new MainGVData("超市", R.drawable.home_icon_supermarket));
        gvDatas.add(new MainGVData("美食", R.drawable.home_icon_food));
        gvDatas.add(new MainGVData("美容", R.drawable.home_icon_skin));
        gvDatas.add(new MainGVData("医药", R.drawable.home_icon_yy));
        gvDatas.add(new MainGVData("外卖", R.drawable.home_icon_out_buy));
        gvDatas.add(new MainGVData("服饰", R.drawable.home_icon_fs));
        gvDatas.add(new MainGVData("其它", R.drawable.home_icon_other));
        gvDatas.add(new MainGVData("付款码", R.drawable.home_icon_pay_code));


        // Inflated without a parent, since lv adds it as a header row.
        View header = LayoutInflater.from(mContext).inflate(R.layout.fragment_cate, null);
        mBanner = (ConvenientBanner<MainBannerData.DataBean.PlayerBean>) header.findViewById(R.id.main_Banner);
        MyGridView cate = (MyGridView) header.findViewById(R.id.cate_rv);

        ArrayList<Fragment> lisF = new ArrayList<>();
        lisF.add(CateFragment.newInstance(0));

        Adapter<MainGVData> mAdapter = new Adapter<MainGVData>(getContext(), R.layout.gt_main_goods_kind) {
            @Override
            protected void convert(AdapterHelper helper, final MainGVData item) {
                helper.setText(R.id.gt_mgk_txt, item.getTxtStr());
                helper.setImageResource(R.id.gt_mgk_img, item.getImgRes());
                // The label picks the destination: "广告" opens the advertisement screen, "付款码" the
                // payment code screen, and any other entry opens the shop list for that kind,
                // passing the entry as "title".
                helper.getItemView().setOnClickListener(view -> {
                    if (item.getTxtStr().equals("广告")) {
                        openActivity(AdvertisementActivity.class);
                    } else
                    if (item.getTxtStr().equals("付款码")) {
                        openActivity(PayCodeActivity.class);
                    } else {
                        Bundle b = new Bundle();
                        b.putSerializable("title", item);
                        openActivity(KindShopListActivity.class, b);
                    }
                });
            }
        };
        cate.setAdapter(mAdapter);
        // The adapter receives the entries after being set on the grid, so the grid shows all
        // eight entries.
        mAdapter.addAll(gvDatas);


        //设置轮播图
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    // Each banner page is drawn by a LocalImageHolderView, which loads the photo
                    // of its PlayerBean.
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, bannerImgs)
                .setPointViewVisible(true)    //设置指示器是否可见
                .setPageIndicator(new int[]{R.drawable.circle_range, R.drawable.circle_gray})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // The banner stays hidden until setBannerImages receives at least one image.
        mBanner.setVisibility(View.GONE);
        // The header is added above the shop rows, so it is the list's first row.
        lv.addHeaderView(header);

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }



    @OnClick(R.id.fragment_main_address)
    public void click(View v) {
        // Only the address view is handled; it opens the city popup, anchored on the root layout.
        switch (v.getId()) {
            case R.id.fragment_main_address:
                new CityPop(getActivity()).showPopupWindow(mFragmentMainLl);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, not in onDestroyView, pairs with the single registration made when
        // the view is first built, since the view and its subscriber stay alive across view
        // rebuilds.
        EventBus.getDefault().unregister(this);
        mBanner.stopTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner turns only while the fragment is resumed; onResume starts it again.
        mBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner moves to the next page every 3000 ms.
        mBanner.startTurning(3000);
    }

    @Subscribe
    public void onEventMainThread(OnCaptureEvent event) {
        // parseActivityResult returns null when the request code is not the scanner's, and then
        // toast keeps its old value; displayToast still runs and shows any pending message.
        IntentResult result = IntentIntegrator.parseActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
        if (result != null) {
            L.e("result.getContents():" + result.getContents());
            // Null contents means the scan was cancelled rather than read.
            if (result.getContents() == null) {
                toast = "Cancelled from fragment";
            } else {
                toast = "Scanned from fragment: " + result.getContents();
            }
        }
        displayToast();
    }

    private void displayToast() {
        // With no activity the message stays in toast and is shown on a later call.
        if (getActivity() != null && toast != null) {
            Toast.makeText(getActivity(), toast, Toast.LENGTH_LONG).show();
            toast = null;
        }
    }
    /**
     * 切换城市
     */
    @Subscribe
    public void onEventMainThread(String city) {
        // This subscriber receives every String posted on the default bus. "go" (location done) and
        // "1" (the order lists' reload) are ignored; any other string is saved as the city, and the
        // list reloads from page 1.
        if (!city.equals("go") && !city.equals("1")) {
            // The new city is saved first, so it is still chosen as the default city when the view
            // is built again.
            SPUtils.put(getActivity(), "default_city", city);
            defaultCity = city;
            address.setText(city);
            // Starting the refresh runs onRefresh, which resets page to 1 and reloads the list for
            // the new city.
            lv.setRefreshing(true);
        }
    }

    private void showLocationTips() {
    }


    /**
     * Page number for the next request; it is 0 until the first refresh sets it to 1.
     */
    private int page = 0;

    /**
     * Fills the list and the banner from the page-1 and banner copies stored by getData, if either
     * is present.
     */
    private void getLastCacheData() {
        MainFragmentListData data = (MainFragmentListData) getMHelper().getAsSerializable("mainpage1");
        MainBannerData bannerData = (MainBannerData) getMHelper().getAsSerializable("banner");
        if (data != null) {
            lvAdapter.addAll(data.getData());
            lv.refreshComplete();
        }
        if (bannerData != null) {
            setBannerImages(bannerData.getData().getPlayer());
        }

    }

    private void getData() {
        // Each request asks for 10 shops per page with empty session values.
        BeanMainListPostData.session session = new BeanMainListPostData.session("", "");
        BeanMainListPostData.pagination pagination = new BeanMainListPostData.pagination(10, page);
        // Latitude and longitude come from preferences as strings and are empty if never stored.
        BeanMainListPostData bean = new BeanMainListPostData("", ((String) SPUtils.get(mContext, "lat", "")), ((String) SPUtils.get(mContext, "lon", "")), pagination, session, "", defaultCity);
        LogUtils.e(new Gson().toJson(bean));
        addSubscription(WzlApiFactory.getWzlApi(true)
                .MainFragmentList(new Gson().toJson(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainFragmentListData -> {
                    lv.refreshComplete();
                    lv.loadMoreComplete();
                    // Page 1 replaces the rows and the cached copy; later pages are appended to
                    // the rows.
                    if (page == 1) {
                        getMHelper().put("mainpage1", mainFragmentListData);
                        lvAdapter.clear();
                    }
                    lvAdapter.addAll(mainFragmentListData.getData());
                    // A page with other than 10 rows is taken as the last: if page 3 returns 7
                    // rows, load-more is turned off. A last page of exactly 10 leaves it on until
                    // the next request returns fewer.
                    if (!(mainFragmentListData.getData().size() == 10)) {
                        lv.setLoadingMoreEnabled(false);
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    showErrorDialog("网络链接失败");
                    lv.refreshComplete();
                    lv.loadMoreComplete();
                }));

        // The banner is fetched on every call, including each load-more.
        addSubscription(WzlApiFactory.getWzlApi(true)
                .getMainBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only a non-empty banner is cached, so the cache keeps the last non-empty
                    // set.
                    if (data.getData().getPlayer().size() != 0) {
                        getMHelper().put("banner", data);
                    }
                    setBannerImages(data.getData().getPlayer());
                }, throwable -> {
                    LogUtils.e(throwable);
                    showErrorDialog("网络链接失败");
                    lv.refreshComplete();
                    lv.loadMoreComplete();
                }));

    }


    /**
     * Replaces the banner images. On an empty list the old images are cleared and the banner is
     * notified, but not hidden.
     */
    private void setBannerImages(List<MainBannerData.DataBean.PlayerBean> player) {
        bannerImgs.clear();
        if (player.size() > 0) {
            bannerImgs.addAll(player);
            mBanner.setVisibility(View.VISIBLE);
        }
        mBanner.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; v is kept, and onCreateView binds it again.
        ButterKnife.unbind(this);
    }

    /**
     * Pages a fixed list of fragments; the one-argument constructor leaves that list null, so
     * getItem and getCount need the two-argument one.
     */
    private class CateFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> listFragments;

        public CateFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> al) {
            super(fm);
            listFragments = al;
        }

        public CateFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public int getCount() {
            return listFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * Banner page holder: createView makes one ImageView per page and UpdateUI loads that page's
     * photo into it.
     */
    public class LocalImageHolderView implements Holder<MainBannerData.DataBean.PlayerBean> {
        private ImageView imageView;


        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each photo to fill the page, without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, MainBannerData.DataBean.PlayerBean data) {
            // Loads the small photo, tying the request to this fragment's lifecycle.
            Glide.with(MainFragment.this).load(data.getPhoto().getSmall()).into(imageView);
        }
    }

    /**
     * A page holder that lays a list of grid entries out as a 4-column RecyclerView.
     */
    public class LocalcateHolderView implements Holder<List<MainGVData>> {
        RecyclerView cate;
        RecyclerAdapter<MainGVData> mAdapter;

        @Override
        public View createView(Context context) {
            cate = new RecyclerView(context);
            cate.setLayoutManager(new GridLayoutManager(context, 4));
            return cate;
        }

        @Override
        public void UpdateUI(Context context, int position, List<MainGVData> data) {

            // A new adapter is made on each update; a tap on "付款码" opens the payment code screen,
            // and any other entry opens the shop list for its kind.
            cate.setAdapter(mAdapter = new RecyclerAdapter<MainGVData>(mContext, R.layout.gt_main_goods_kind) {
                @Override
                protected void convert(RecyclerAdapterHelper helper, final MainGVData item) {
                    helper.setText(R.id.gt_mgk_txt, item.getTxtStr());
                    helper.setImageResource(R.id.gt_mgk_img, item.getImgRes());
                    helper.getItemView().setOnClickListener(view -> {
                        if (item.getTxtStr().equals("付款码")) {
                            openActivity(PayCodeActivity.class);
                        } else {
                            Bundle b = new Bundle();
                            b.putSerializable("title", item);
                            openActivity(KindShopListActivity.class, b);
                        }
                    });
                }
            });

            mAdapter.addAll(data);
        }
    }
}
