/*
 * Shows one store: a category list, the goods of the chosen category with add and reduce buttons
 * on each row, and a second tab with the store's details. onCreate reads the "shop" extra and sets
 * up the views, then getWebMenuData loads the store index. indexOP fills the categories and store
 * details and requests the first category's goods, which goodsOP puts into mGoods. Add and reduce
 * taps go through notifyCheckedChanged, which sends a cart change, keeps allNum, allPrice and
 * goodsChooseNum in step, and posts a CarListEvent. Index replies are handed to
 * doOnBackgroundCacheData under "menuindex" plus the supplier id, which is the key
 * getLastCacheData reads back.
 */
package com.meltetor.wzllm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackAddCar;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostAddCar;
import com.meltetor.wzllm.bean.BeanPostStoreProductJson;
import com.meltetor.wzllm.bean.BeanStoreGoods;
import com.meltetor.wzllm.bean.BeanStoreIndex;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.event.CarListEvent;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.NumberUtils;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * mContext, getMHelper, addSubscription, openActivity and doOnBackgroundCacheData are not declared
 * here, so they come from BaseFragmentActivity.
 */
public class ShopDetailActivity extends BaseFragmentActivity {

    /**
     * This is the title bar; initView sets its text to the supplier name.
     */
    @Bind(R.id.sd_tv)
    TitleView tv;
    /**
     * This is the category list; each of its rows is one entry of menuList, at the same position.
     */
    @Bind(R.id.sd_m_lv)
    ListView mlv;
    /**
     * This is the goods list. Position 0 is the search header added in initView, so goods rows are
     * offset by one.
     */
    @Bind(R.id.sd_s_lv)
    ListView slv;
    /**
     * Scrolled in step with the category list when a category is picked.
     */
    @Bind(R.id.sd_category)
    ScrollView sv;
    /**
     * Shown while goods load, and hidden when goodsOP runs or the goods request fails.
     */
    @Bind(R.id.sd_p)
    ProgressBar pro;
    /**
     * allNumTxt and allPriceTxt show allNum and allPrice; only notifyCheckedChanged changes them.
     */
    @Bind(R.id.sd_all_num)
    TextView allNumTxt;
    @Bind(R.id.sd_all_price)
    TextView allPriceTxt;
    @Bind(R.id.sd_choosen_bt)
    TextView ChoosenTxt;
    /**
     * Checked after each category change, so the goods tab is showing.
     */
    @Bind(R.id.sd_goods_rb)
    RadioButton sdGoodsRb;
    @Bind(R.id.sd_msg_rb)
    RadioButton sdMsgRb;
    @Bind(R.id.sd_goods_content_ll)
    LinearLayout sdGoodsContentLl;
    @Bind(R.id.sd_ms_img)
    RoundedImageView sdMsImg;
    @Bind(R.id.sd_ms_shop_name)
    TextView sdMsShopName;
    @Bind(R.id.sd_ms_shop_type_txt)
    TextView sdMsShopTypeTxt;
    @Bind(R.id.sd_score)
    TextView sdScore;
    @Bind(R.id.sd_time)
    TextView sdTime;
    @Bind(R.id.sd_can_send_price)
    TextView sdCanSendPrice;
    @Bind(R.id.sd_send_price)
    TextView sdSendPrice;
    @Bind(R.id.sd_address_txt)
    TextView sdAddressTxt;
    @Bind(R.id.sd_time_txt)
    TextView sdTimeTxt;
    @Bind(R.id.sd_msg_content_ll)
    LinearLayout sdMsgContentLl;
    /**
     * The checked button of this radio group switches between the goods panel and the store panel.
     */
    @Bind(R.id.sd_choose_ll)
    RadioGroup sdChooseLl;
    @Bind(R.id.sd_choose_ll_root)
    LinearLayout sdChooseLlRoot;
    /**
     * The tab markers are set INVISIBLE rather than GONE, so the tab row keeps its space.
     */
    @Bind(R.id.sd_goods_v)
    View sdGoodsV;
    @Bind(R.id.sd_msg_v)
    View sdMsgV;
    /**
     * It becomes visible only when the store has a mobile value, and it is never hidden again.
     */
    @Bind(R.id.sd_tel_txt)
    TextView sdTelTxt;
    @Bind(R.id.RelativeLayout1)
    RelativeLayout RelativeLayout1;

    /**
     * Wraps mGoods itself, so refilling mGoods and calling notifyDataSetChanged updates the list.
     */
    private GoodsdAdapter goodsAdapter;
    private Gson mGson;
    /**
     * The shop passed in under "shop". Its supplier id keys the requests and the cache entries.
     */
    private MainFragmentListData.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        mContext = this;
        // Binding must come before initView and initListView, because both use the bound views.
        ButterKnife.bind(this);
        initData();
        // data must be set before initView reads the supplier name and before getWebMenuData sends
        // the supplier id.
        getInitData();
        initView();
        // This creates mListAdapter, which indexOP notifies, so it has to run before the index
        // request starts.
        initListView();
        // Starts the index request; its reply triggers the first goods request.
        getWebMenuData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets every @Bind field of the activity back to null.
        ButterKnife.unbind(this);
    }

    private void initData() {
    }

    /**
     * Package-private and created in initListView. Both the category item listener and indexOP
     * notify it.
     */
    CategoryListAdapter mListAdapter;

    /**
     * Wires the category list to load that category's goods, and the goods list to open a goods
     * detail page.
     */
    private void initListView() {
        mlv.setAdapter(mListAdapter = new CategoryListAdapter());
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the category that is already selected does nothing, so no duplicate
                // request is sent.
                if (selectedPosition != position) {
                    // Scrolls by the tapped row's height times its position, as if all rows had
                    // equal height. For example, a row height of 120 at position 3 scrolls to
                    // y=360.
                    sv.smoothScrollTo(0, view.getHeight() * position);
                    selectedPosition = position;
                    mListAdapter.notifyDataSetChanged();
                    pro.setVisibility(View.VISIBLE);
                    // A category change clears the search, so the new request lists the whole
                    // category.
                    keyword = "";
                    searchEt.setText(keyword);
                    // getWebContentData also stores this id in currentId, which the search button
                    // then uses.
                    getWebContentData(menuList.get(position).getId(), keyword);
                    // Switches back to the goods tab if the store tab was showing.
                    sdGoodsRb.setChecked(true);
                }
            }
        });
        // The adapter is given the same mGoods list that goodsOP clears and refills.
        slv.setAdapter(goodsAdapter = new GoodsdAdapter(mGoods));
        slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle pBundle = new Bundle();
                // the search header occupies position 0 and opens no goods
                if (position == 0) {
                    return;
                }
                // position - 1 maps a list position to mGoods, because the header sits at 0. For
                // example, position 1 opens mGoods.get(0).
                pBundle.putSerializable("goods", mGoods.get(position - 1));
                // storeData is only set in setMerchantMsg, so this needs the store index to have
                // loaded.
                pBundle.putString("qq",storeData.getStore().getKf_appkey() );
                openActivity(GoodsDetailActivity.class, pBundle);
            }
        });
    }

    /**
     * The starting intent must carry extras, since getExtras returns null when there are none. The
     * shop bean is read from the "shop" key.
     */
    private void getInitData() {
        data = (MainFragmentListData.DataBean) getIntent().getExtras().getSerializable("shop");
    }

    /**
     * Sets the title, the tab switch, and the search header with its button and keyboard handling.
     */
    private void initView() {
        tv.setTitleText(data.getSuppliers_name());
        tv.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        sdChooseLl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab shows its own panel and marker and hides the other's. Panels go GONE,
                // so the visible one takes all the space.
                switch (checkedId) {
                    case R.id.sd_goods_rb:
                        sdGoodsContentLl.setVisibility(View.VISIBLE);
                        sdGoodsV.setVisibility(View.VISIBLE);
                        sdMsgContentLl.setVisibility(View.GONE);
                        sdMsgV.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.sd_msg_rb:
                        sdMsgContentLl.setVisibility(View.VISIBLE);
                        sdMsgV.setVisibility(View.VISIBLE);
                        sdGoodsContentLl.setVisibility(View.GONE);
                        sdGoodsV.setVisibility(View.INVISIBLE);

                        break;
                    default:
                        break;
                }
            }
        });
        // Inflated with no parent, so the root's own layout params are not applied.
        View searchView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_goods_search_layout, null);
        // The header is added here because initView runs before initListView sets the adapter;
        // older ListView versions need header views added before the adapter.
        slv.addHeaderView(searchView);
        ButterKnife.bind(slv, searchView);
        // The search views are kept in fields so the category listener can clear the text.
        searchEt = (EditText) searchView.findViewById(R.id.sd_search_et);
        searchBt = (ImageView) searchView.findViewById(R.id.sd_search_imb);
        searchEt.requestFocus();
        searchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty keyword is searched, and only within the category held in
                // currentId.
                keyword = searchEt.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入关键字");
                } else {
                    getWebContentData(currentId, keyword);
                }
            }
        });
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(searchEt, 0);
                    }
                }, 800);
                return false;
            }
        });
    }

    @OnClick(R.id.sd_choosen_bt)
    public void onClick() {
        MainActivity.setCurrentViewP(2);
        KindShopListActivity.closeActivity();
        SearchActivity.closeActivity();
        finish();
    }

    @OnClick(R.id.sd_tel_txt)
    public void telClick() {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission. The number is whatever
        // text sdTelTxt shows.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + sdTelTxt.getText().toString()));
        //启动
        startActivity(phoneIntent);
    }

    /**
     * Adds or removes one unit of a goods row. It needs a saved "logininfo" with a session;
     * otherwise it opens login. et shows the row count, which is kept under goodsId.
     */
    private void notifyCheckedChanged(final String goodsId, final float price, final boolean isAdd, final TextView et, final TextView reduceTxt) {
        // The login is read on every call, so the most recently stored login is used.
        final BeanLogin login = (BeanLogin) getMHelper().getAsSerializable("logininfo");
        if (login != null && login.getData().getSession() != null) {
            if (isAdd) {
                // The add request is kept with addSubscription; the remove request below is not.
                addSubscription(WzlApiFactory.getWzlApi(false)
                        .AddGoodsToCar(new Gson().toJson(new BeanPostAddCar(goodsId, "1", new BeanPostAddCar.SessionBean(login.getData().getSession().getSid(),
                                        login.getData().getSession().getUid()), ""
                        )))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BeanBackAddCar>() {
                            @Override
                            public void call(BeanBackAddCar beanBackAddCar) {
                                LogUtils.e(beanBackAddCar);
                                // Totals and the count change only after the server reports
                                // success. For example, allPrice 10.5 plus a price of 3 gives
                                // 13.5, and allNum 2 becomes 3.
                                if (beanBackAddCar.getStatus().getSucceed() == 1) {
                                    //success
                                    ToastUtils.showShort("添加成功");
                                    allPrice += price;
                                    allNum++;
                                    allPriceTxt.setText(NumberUtils.formatPrice(allPrice));
                                    allNumTxt.setText("(" + allNum + "份)");
                                    // The count is read from the row's text view rather than from
                                    // goodsChooseNum, then written to both.
                                    int num = getNum(et);
                                    num++;
                                    et.setText(num + "");
                                    // Stored by goods id, so a recycled or reloaded row shows the
                                    // same count.
                                    goodsChooseNum.put(goodsId, num);
                                    notifyCarRefresh();
                                } else {
                                    ToastUtils.showShort(beanBackAddCar.getStatus().getError_desc());
                                    // On failure, reduce is disabled again if the row is still at
                                    // 0, because the add click enabled it beforehand.
                                    if (Integer.parseInt(et.getText().toString()) == 0) {
                                        reduceTxt.setEnabled(false);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e(throwable);
                            }
                        }));
            } else {
                // Removing posts "-1", which takes one unit off the cart row. Totals and the count
                // update at once, without waiting for the reply.
                WzlApiFactory.getWzlApi(false)
                        .AddGoodsToCar(new Gson().toJson(new BeanPostAddCar(goodsId, "-1", new BeanPostAddCar.SessionBean(login.getData().getSession().getSid(),
                                        login.getData().getSession().getUid()), ""
                        )))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BeanBackAddCar>() {
                            @Override
                            public void call(BeanBackAddCar beanBackAddCar) {
                                LogUtils.e(beanBackAddCar);
                                if (beanBackAddCar.getStatus().getSucceed() == 1) {
                                    //success
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e(throwable);
                            }
                        });
                allPrice -= price;
                allNum--;
                allPriceTxt.setText(NumberUtils.formatPrice(allPrice));
                allNumTxt.setText("(" + allNum + "份)");
                int num = getNum(et);
                num--;
                et.setText(num + "");
                goodsChooseNum.put(goodsId, num);
                notifyCarRefresh();
                // For example, a count of 1 minus one gives 0, which disables reduce; the click
                // handler has already disabled it when num - 1 was 0.
                if (Integer.parseInt(et.getText().toString()) == 0) {
                    reduceTxt.setEnabled(false);
                }
            }
        } else {
            // Without a session, no request is sent and no count changes.
            openActivity(LoginActivity.class);
            ToastUtils.showShort("请先登录");
        }
    }

    /**
     * Tells the CarListEvent subscribers that the cart changed; the true flag is passed on as is.
     */
    private void notifyCarRefresh() {
        EventBus.getDefault().post(new CarListEvent(true));
    }

    /**
     * Parses a row's count. Empty or blank text counts as 0, while other non-numeric text makes
     * Integer.valueOf throw NumberFormatException.
     */
    private int getNum(TextView tvNum) {
        String num = tvNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        return Integer.valueOf(num);
    }

    /**
     * Requests the store index for the supplier id. Errors are only logged, so no categories
     * appear after a failure.
     */
    private void getWebMenuData() {
        LogUtils.e("Suppliers_id:" + data.getSuppliers_id());
        // The work runs on the io scheduler and the callbacks run on the main thread, so indexOP
        // can touch views.
        Subscription indexS =
                WzlApiFactory.getWzlApi(true)
                        .StoreKindIndex(data.getSuppliers_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BeanStoreIndex>() {
                            @Override
                            public void call(BeanStoreIndex beanStoreIndex) {
                                indexOP(beanStoreIndex);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e(throwable);
                            }
                        });

        addSubscription(indexS);
    }

    /**
     * Requests page 1, with up to 100 goods, for a category id and keyword, using an empty
     * session. The id goes into currentId before the request, so a search uses the category asked
     * for last even if its reply hasn't arrived.
     */
    private void getWebContentData(String id, String keyword) {
        currentId = id;
        String postStr = new Gson().toJson(new BeanPostStoreProductJson(id, keyword, new BeanPostStoreProductJson.PaginationBean(100, 1), new BeanPostStoreProductJson.SessionBean("", ""), data.getSuppliers_id()));
        LogUtils.e(postStr);
        Subscription indexS =
                WzlApiFactory.getWzlApi(true)
                        .StoreProduct(postStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BeanStoreGoods>() {
                            @Override
                            public void call(BeanStoreGoods beanStoreGoods) {
                                goodsOP(beanStoreGoods);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Hides the progress bar here, because goodsOP will not run after
                                // an error.
                                pro.setVisibility(View.GONE);
                                LogUtils.e(throwable);
                            }
                        });

        addSubscription(indexS);
    }

    /**
     * Reads the stored index and goods for this supplier on the io scheduler. Each one is replayed
     * through indexOP or goodsOP when it is present.
     */
    private void getLastCacheData() {
        Subscription ssMenu = Observable.create(new Observable.OnSubscribe<BeanStoreIndex>() {
            @Override
            public void call(Subscriber<? super BeanStoreIndex> subscriber) {
                LogUtils.e("----------------->" + getMHelper().getAsSerializable("menuindex" + data.getSuppliers_id()));
                subscriber.onNext((BeanStoreIndex) getMHelper().getAsSerializable("menuindex" + data.getSuppliers_id()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeanStoreIndex>() {
                    @Override
                    public void call(BeanStoreIndex menuIndexGet) {
                        LogUtils.e(menuIndexGet);
                        // A missing entry, or one with no data, is skipped, so nothing changes on
                        // screen.
                        if (menuIndexGet != null && menuIndexGet.getData() != null) {
                            indexOP(menuIndexGet);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e(throwable);
                    }
                });


        Subscription ssContent = Observable.create(new Observable.OnSubscribe<BeanStoreGoods>() {
            @Override
            public void call(Subscriber<? super BeanStoreGoods> subscriber) {
                subscriber.onNext((BeanStoreGoods) getMHelper().getAsSerializable("content" + data.getSuppliers_id()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeanStoreGoods>() {
                    @Override
                    public void call(BeanStoreGoods contentDataGet) {
                        LogUtils.e(contentDataGet);
                        // As with the index, only an entry with data reaches goodsOP.
                        if (contentDataGet != null && contentDataGet.getData() != null) {
                            goodsOP(contentDataGet);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e(throwable);
                    }
                });
        addSubscription(ssMenu);
        addSubscription(ssContent);
    }

    /**
     * Set by setMerchantMsg; the goods click reads getKf_appkey from it for the detail page.
     */
    private BeanStoreIndex storeData;
    /**
     * Categories from the last index; the category adapter and the item listener index into it by
     * position.
     */
    private ArrayList<BeanStoreIndex.DataBean> menuList = new ArrayList<>();
    /**
     * Goods of the last goods reply, shared with goodsAdapter and read by the goods click
     * listener.
     */
    private ArrayList<BeanStoreGoods.DataBean> mGoods = new ArrayList<>();

    /**
     * Applies a store index: shows the store details, replaces the categories and requests the
     * first category's goods with the current keyword. It expects at least one category, since
     * menuList.get(0) throws IndexOutOfBoundsException on an empty list.
     */
    final void indexOP(BeanStoreIndex data) {
        setMerchantMsg(data);
        menuList.clear();
        menuList.addAll(data.getData());
        mListAdapter.notifyDataSetChanged();
        // selectedPosition is not reset here; on a fresh screen it is 0, which matches this first
        // category.
        getWebContentData(menuList.get(0).getId(), keyword);
        // this.data is the shop, because the parameter data shadows the field.
        addSubscription(doOnBackgroundCacheData("menuindex" + this.data.getSuppliers_id(), data).subscribe());
    }

    /**
     * Replaces mGoods with a goods reply, seeds counts for goods not yet seen and refreshes the
     * list.
     */
    final void goodsOP(BeanStoreGoods data) {
        mGoods.clear();
        mGoods.addAll(data.getData());
        LogUtils.e(mGoods.size() + "----------");
        // The first load of a goods starts its row at 0. Later loads reuse the stored count, so
        // counts survive switching categories and searching.
        for (BeanStoreGoods.DataBean bean : data.getData()) {
            if (!goodsChooseNum.containsKey(bean.getGoods_id())) {
                goodsChooseNum.put(bean.getGoods_id(), 0);
            }
        }
        goodsAdapter.notifyDataSetChanged();
        pro.setVisibility(View.GONE);
        // Only keyword results are handed to doOnBackgroundCacheData under "content" plus the
        // supplier id; plain category loads are not.
        if (!TextUtils.isEmpty(keyword)) {
            addSubscription(doOnBackgroundCacheData("content" + this.data.getSuppliers_id(), data).subscribe());
        }
    }

    /**
     * Fills the store tab from the index and keeps the index in storeData.
     */
    private void setMerchantMsg(BeanStoreIndex data) {
        storeData=data;
        // The logo path is appended to a fixed image host. DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(mContext)
                .load("http://shop-images.example/" + data.getStore().getSuppliers_logo())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(sdMsImg);
        sdTelTxt.setText(data.getStore().getMobile());
        sdMsShopName.setText(data.getStore().getSuppliers_name());
        sdTimeTxt.setText(data.getStore().getSuppliers_optime());
        LogUtils.e("data.getStore().getSuppliers_optime()=============>" + data.getStore().getSuppliers_optime());
        // Time, phone and address are made visible only when non-empty, and no call hides them
        // again.
        if (!TextUtils.isEmpty(data.getStore().getSuppliers_optime())){
            sdTimeTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getStore().getMobile())){
            sdTelTxt.setVisibility(View.VISIBLE);
        }
        sdAddressTxt.setText(data.getStore().getSuppliers_address());
        if (!TextUtils.isEmpty(data.getStore().getSuppliers_address())){
            sdAddressTxt.setVisibility(View.VISIBLE);
        }
        sdTime.setText(data.getStore().getDeliver_time());
        sdCanSendPrice.setText(data.getStore().getDeliver_total());
        sdSendPrice.setText(data.getStore().getDeliver_price());
        // map the supplier type id to a shop type label
        int typeIndex = 0;
        // An id that is not listed gives -1 and so the default label. For example, "12841" gives
        // 3, which picks the fourth label in the next switch. A null type throws
        // NullPointerException in a string switch.
        switch (data.getStore().getSuppliers_type()) {
            case "12786":
                typeIndex = 2;
                break;
            case "12843":
                typeIndex = 5;
                break;
            case "12841":
                typeIndex = 3;
                break;
            case "12845":
                typeIndex = 1;
                break;
            case "12844":
                typeIndex = 4;
                break;
            case "12842":
                typeIndex = 0;
                break;
            default:
                typeIndex = -1;
                break;
        }
        switch (typeIndex) {
            case 0:
                sdMsShopTypeTxt.setText("美容");
                break;
            case 1:
                sdMsShopTypeTxt.setText("外卖");
                break;
            case 2:
                sdMsShopTypeTxt.setText("超市");
                break;
            case 3:
                sdMsShopTypeTxt.setText("美食");
                break;
            case 4:
                sdMsShopTypeTxt.setText("医药");
                break;
            case 5:
                sdMsShopTypeTxt.setText("服饰");
                break;
            default:
                sdMsShopTypeTxt.setText("其它");
                break;
        }

    }

    private ImageView searchBt;
    private EditText searchEt;
    /**
     * Set from the search box and cleared on a category change; goodsOP caches results only when
     * it is non-empty.
     */
    private String keyword = "";
    /**
     * Category of the last goods request; the search button reuses it.
     */
    private String currentId = "";

    /**
     * Holds one goods row's views. They are bound in the constructor, and the holder is stored as
     * the row's tag.
     */
    class SViewHolder {
        @Bind(R.id.lt_sg_img_goods)
        ImageView img;
        @Bind(R.id.lt_sg_goods_name)
        TextView name;
        @Bind(R.id.lt_sg_goods_price)
        TextView price;
        @Bind(R.id.lt_sg_btn_cart_add)
        TextView addBt;
        @Bind(R.id.lt_sg_btn_cart_num_edit)
        TextView editBt;
        @Bind(R.id.lt_sg_btn_cart_reduce)
        TextView reduceBt;

        public SViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Adapts the shared mGoods list. Positions here leave out the header, which the ListView adds
     * by itself.
     */
    class GoodsdAdapter extends BaseAdapter {

        private ArrayList<BeanStoreGoods.DataBean> list;

        public GoodsdAdapter(ArrayList<BeanStoreGoods.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final BeanStoreGoods.DataBean info = (BeanStoreGoods.DataBean) getItem(position);
            final SViewHolder holder;
            // Each row view is inflated once and then reused through the holder kept in its tag.
            if (convertView == null) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.lt_shop_goods, null);
                holder = new SViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SViewHolder) convertView.getTag();
            }
            holder.addBt.setTag(info);
            holder.reduceBt.setTag(info);
            holder.name.setText(info.getGoods_name());
            // The price is shown as received; the click handlers parse the same string with
            // Float.parseFloat, which throws on non-numeric text.
            holder.price.setText("￥" + info.getShop_price());

            Glide
                    .with(mContext)
                    .load(info.getGoods_thumb())
                    .centerCrop()
                    .crossFade()
                    .into(holder.img);

            // Listeners are replaced on each bind, so a recycled row acts on its current info.
            holder.reduceBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = getNum(holder.editBt);
                    // Reduce is disabled at once when this tap takes the count from 1 to 0, before
                    // the request is even sent.
                    if (num - 1 == 0) {
                        holder.reduceBt.setEnabled(false);
                    }
                    notifyCheckedChanged(info.getGoods_id(), Float.parseFloat(info.getShop_price()), false, holder.editBt, holder.reduceBt);
                }
            });
            holder.addBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reduce is enabled before the request; the failure branch disables it again
                    // if the count is still 0.
                    holder.reduceBt.setEnabled(true);

                    notifyCheckedChanged(info.getGoods_id(), Float.parseFloat(info.getShop_price()), true, holder.editBt, holder.reduceBt);
                }
            });

            // Reduce is enabled on each bind only while the row's count is above zero.
            holder.reduceBt.setEnabled(goodsChooseNum.get(info.getGoods_id()) > 0);
            // Counts are kept by goods id, so search results show their own counts too.
            holder.editBt.setText(goodsChooseNum.get(info.getGoods_id()) + "");
            return convertView;
        }

    }

    /**
     * Builds each category row fresh on every call without reusing convertView, and styles the row
     * at selectedPosition as selected.
     */
    class CategoryListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = ((Activity) mContext).getLayoutInflater().inflate(R.layout.lt_category_list, null);
            TextView tvCategoryList = (TextView) inflate.findViewById(R.id.tv_category_list);
            inflate.setTag(tvCategoryList);
            String categoryType = menuList.get(position).getName();
            tvCategoryList.setText(categoryType);
            // selectedPosition starts at 0, so the first category shows as selected before any
            // tap.
            if (selectedPosition == position){
                inflate.setBackgroundResource(R.drawable.drawable_common_category_list_s);
                tvCategoryList.setTextColor(ContextCompat.getColor(mContext,R.color.red));
            }else{
                inflate.setBackgroundResource(R.drawable.drawable_common_category_list);
                tvCategoryList.setTextColor(ContextCompat.getColor(mContext,R.color.text));
            }
            return inflate;
        }
    }

    /**
     * Index into menuList of the highlighted category, changed only by the category item listener.
     */
    private int selectedPosition;
    /**
     * allNum and allPrice start at 0 on each screen and change only through notifyCheckedChanged.
     */
    private int allNum;
    private float allPrice;
    private double price;
    private int num;
    /**
     * Maps a goods id to the added count of that goods.
     */
    private Map<String, Integer> goodsChooseNum = new HashMap<>();

}
