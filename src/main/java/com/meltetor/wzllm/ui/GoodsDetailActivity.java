/*
 * Shows one store item's detail in a three-page pager kept in step with a radio group, and handles
 * the screen's header, footer and purchase clicks. onCreate reads the item and the kfQq value from
 * the launch intent and wires the pager. It then fills the pager twice: first from a cache keyed
 * by the item's goods id, then from a network request. Both results pass through
 * initView(BeanGoodsDetail), which stores the detail, writes it back to that cache and rebuilds
 * the pages. Buying or adding to the cart needs a session; without one the login screen opens, and
 * with one the stored detail goes to a quantity popup.
 */
package com.meltetor.wzllm.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanGoodsDetail;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostGoodsDetail;
import com.meltetor.wzllm.bean.BeanStoreGoods;
import com.meltetor.wzllm.fragment.GoodsBasicFragment;
import com.meltetor.wzllm.pop.ChooseGoodsNumPop;
import com.meltetor.wzllm.pop.GoodsDetailOPPop;
import com.meltetor.wzllm.ui.base.BackHandledInterface;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.viewpagerindicator.UnderlinePageIndicator;
import com.meltetor.wzllm.widget.IndexViewPager;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodsDetailActivity extends BaseFragmentActivity implements BackHandledInterface {
    @Bind(R.id.gd_left_img)
    ImageView back;
    @Bind(R.id.gd_right_more_img)
    ImageView more;

    @Bind(R.id.gd_underline)
    UnderlinePageIndicator indicator;
    @Bind(R.id.gd_vp)
    IndexViewPager vp;
    @Bind(R.id.gd_rg)
    RadioGroup rg;
    @Bind(R.id.gd_basic_rb)
    RadioButton basicRb;
    @Bind(R.id.gd_detail_rb)
    RadioButton detailRb;
    @Bind(R.id.gd_comment_rb)
    RadioButton commentRb;


    /**
     * The order matters. The intent data supplies the goods id that both loads use, and initView()
     * creates the adapter that initView(BeanGoodsDetail) notifies, so both steps must come before
     * the two loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        getIntentData();
        initView();
        getLastCacheData();
        getGoodsData();
    }

    /**
     * The third argument is the status bar alpha; with 0 the bar gets the plain white_gray color
     * and no darker overlay.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white_gray), 0);
    }

    /**
     * Item passed in under "goods"; its goods id names the cache entry and is sent in the detail
     * request.
     */
    private BeanStoreGoods.DataBean data;
    /**
     * Latest detail from the cache or the network, handed to the quantity popup; it stays null
     * until one of them delivers.
     */
    private BeanGoodsDetail goodsMsg;
    private String kfQq = "";
    /**
     * Expects extras holding a serializable goods item under "goods" and a string under "qq".
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        data = (BeanStoreGoods.DataBean) bundle.getSerializable("goods");
        kfQq = bundle.getString("qq");
    }

    @OnClick({R.id.gd_left_img, R.id.gd_right_more_img, R.id.gd_buy_now, R.id.gd_add_cart})
    public void gdClick(View view) {
        // Buy now and add to cart share the session check and differ only in the flag passed to
        // ChooseGoodsNumPop: true for buy now, false for add to cart.
        switch (view.getId()) {
            case R.id.gd_left_img:
                finish();
                break;
            case R.id.gd_right_more_img:
                // The popup gets the item from the intent, not the fetched detail, and is anchored
                // to the more image.
                new GoodsDetailOPPop(this,data).showPopupWindow(more);
                break;
            case R.id.gd_buy_now:
                BeanLogin.DataBean.SessionBean session = getSession();
                // Without a session the login screen opens and no popup is shown; the user has to
                // tap again after logging in.
                if(session == null){
                    openActivity(LoginActivity.class);
                    return;
                }
                new ChooseGoodsNumPop(this,goodsMsg,session,true).showPopupWindow();
                break;
            case R.id.gd_add_cart:
                BeanLogin.DataBean.SessionBean ses = getSession();
                if(ses == null){
                    openActivity(LoginActivity.class);
                    return;
                }
                new ChooseGoodsNumPop(this,goodsMsg,ses,false).showPopupWindow();
                break;
        }

    }





    /**
     * Left empty, so this screen does nothing when a fragment reports itself as selected.
     */
    @Override
    public void setSelectedFragment(BaseFragment baseFragment) {

    }

    /*底部*/
    @Bind(R.id.gd_qq_img)
    ImageView gdQqImg;
    @Bind(R.id.gd_cart_img)
    ImageView gdCartImg;

    @OnClick({R.id.gd_qq_img, R.id.gd_cart_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gd_qq_img:
                // kfQq goes in as the uin of an mqqwpa URI. Opening it needs an installed app that
                // handles that scheme; without one the user is told so.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kfQq;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("请先安装QQ");
                }
                break;
            case R.id.gd_cart_img:
                // The cart page index 2 reaches MainActivity through its static setter, not
                // through the intent.
                openActivity(MainActivity.class);
                MainActivity.setCurrentViewP(2);
                break;
        }
    }

    @Bind(R.id.gd_delete_img)
    ImageView mGdDeleteImg;

    @OnClick(R.id.gd_delete_img)
    public void onClick() {
        // The delete image closes the screen just like the back image.
        finish();
    }

    /*=======================viewpage=========================*/

    private ArrayList<Fragment> frags = new ArrayList<Fragment>();
    /**
     * Created in initView() over frags, so the adapter and this activity share the one list that
     * initView(BeanGoodsDetail) refills.
     */
    private MyFragmentPagerAdapter fragsAdapter;

    /**
     * Runs for the cached detail and again for the network one. A null detail is still handed to
     * the cache call but leaves the pages and the adapter untouched. The cache key matches the one
     * getLastCacheData reads.
     */
    final void initView(BeanGoodsDetail goodsDetail) {
        goodsMsg = goodsDetail;
        addSubscription(doOnBackgroundCacheData("goodsdetail" + data.getGoods_id(), goodsDetail).subscribe());
        LogUtils.e(goodsDetail);
        if (goodsDetail != null) {
            // The list is cleared and refilled in place because the adapter holds this same list.
            // Only the first page gets content; the other two are bare Fragment instances.
            frags.clear();
            frags.add(GoodsBasicFragment.newInstance(goodsDetail));
            frags.add(new Fragment());
            frags.add(new Fragment());
            // notifyDataSetChanged makes the pager ask getItemPosition about each old fragment;
            // none is in the new list, so all three are dropped and rebuilt.
            fragsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Links the pager and the radio group both ways: a page change checks the matching button, and
     * a checked button selects the matching page. Checking an already-checked button or selecting
     * the page already shown raises no further event, so the two listeners don't keep calling each
     * other.
     */
    private void initView() {
        vp.setAdapter(fragsAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), frags));
        // A limit of 3 is more than the two neighbours any of the three pages can have, so no page
        // is destroyed while swiping.
        vp.setOffscreenPageLimit(3);
        indicator.setViewPager(vp);
        indicator.setFades(false);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int idx) {
                // Page indices 0 to 2 follow the order in which frags is filled: basic, detail,
                // comment.
                switch (idx) {
                    case 0:
                        basicRb.setChecked(true);
                        break;
                    case 1:
                        detailRb.setChecked(true);
                        break;
                    case 2:
                        commentRb.setChecked(true);
                        break;
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.gd_basic_rb:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.gd_detail_rb:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.gd_comment_rb:
                        vp.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    /**
     * Only the two-argument constructor sets the list that getItem, getCount, getItemPosition and
     * getItemId read.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> listFragments;

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> fragments) {
            super(fm);
            listFragments = fragments;
        }
        public MyFragmentPagerAdapter(FragmentManager fm) {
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

        // A fragment no longer in the list is replaced, and each fragment gets its own id, so
        // the network result's new fragments are shown instead of the cached ones.
        public int getItemPosition(Object object) {
            return listFragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            return listFragments.get(position).hashCode();
        }

    }

    /**
     * Loads a link the page follows inside the same WebView and returns true, so the system does
     * not hand the link to another app.
     */
    private static class SampleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url); // Load URL into current WebView
            return true; // Override page loading
        }
    }


    private void getLastCacheData(){
        // getCacheData runs right here on the calling thread, when just() is built; subscribeOn
        // only moves the emission, and the value is then cast and delivered on the main thread.
        addSubscription(Observable.just(getCacheData("goodsdetail"+data.getGoods_id())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Serializable>() {
                    @Override
                    public void call(Serializable serializable) {
                        // The cast relies on this key having been written by
                        // initView(BeanGoodsDetail), which stores a BeanGoodsDetail.
                        initView((BeanGoodsDetail) serializable);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the pager stays empty until the network
                        // result arrives.
                        LogUtils.e(throwable);
                    }
                }));
    }


    private void getGoodsData(){
        // Built from the goods id and a session made of two empty strings, with no lookup of the
        // logged-in session; Gson turns it into the JSON string that the API method takes.
        BeanPostGoodsDetail beanPostGoodsDetail = new BeanPostGoodsDetail(data.getGoods_id()
                ,new BeanPostGoodsDetail.SessionBean("",""));
        addSubscription(WzlApiFactory.getWzlApi(false).GetGoodsDetail(new Gson().toJson(beanPostGoodsDetail))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeanGoodsDetail>() {
                    @Override
                    public void call(BeanGoodsDetail goodsDetail) {
                        // Whichever arrives last, this result or the cached one, decides which
                        // pages are shown.
                        initView(goodsDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the cached detail, if one was shown, stays on screen.
                        LogUtils.e(throwable);

                    }
                }));
    }
}
