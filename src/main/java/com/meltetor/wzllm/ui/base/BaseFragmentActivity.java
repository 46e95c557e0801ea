/*
 * Base activity that registers itself with ActivityManager when created, sets fade and slide
 * window transitions, and tints the status bar on every setContentView(int). Subscriptions collect
 * in a lazily created composite that onDestroy unsubscribes. getSeesion logs in through
 * LoginActivity.login, caches a successful result under "logininfo", then calls the getBaseWebData
 * hook for subclasses. The cache, session and dialog helpers mirror BaseFragment's, with
 * removeData and getLoginName added. switchContent hides and shows fragments through fm.
 */
package com.meltetor.wzllm.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.apkfuns.logutils.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.util.ActivityManager;
import com.meltetor.wzllm.util.DialogUtil;
import com.meltetor.wzllm.util.SPUtils;

import java.io.IOException;
import java.io.Serializable;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseFragmentActivity extends FragmentActivity {
    private CompositeSubscription mCompositeSubscription;
    private DiskLruCacheHelper mHelper;
    /**
     * This class does not assign fm; switchContent calls beginTransaction on it, so it must be set
     * before that call.
     */
    public FragmentManager fm;
    /**
     * This class does not assign mContext; getCity passes it to SPUtils.get.
     */
    public Context mContext;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().addActivity(this);
        setupWindowAnimations();
    }

    protected void getSeesion() {
        // Holding the subscription in the composite lets onDestroy cancel a login that is still
        // running. Only a status with succeed == 1 is cached and followed by getBaseWebData. Other
        // statuses do nothing, and errors are only logged.
        addSubscription(LoginActivity.login(this)
                .subscribe(beanLogin -> {
                    if (beanLogin.getStatus().getSucceed() == 1) {
                        //登录成功
                        cacheData("logininfo", beanLogin);
                        getBaseWebData();
                    }
                }, throwable -> {
                    LogUtils.e(throwable);

                }, () -> {
                }));
    }

    /**
     * 子类重写此方法获取相应的base网络数据
     */
    protected void getBaseWebData() {

    }


    /**
     * 窗口转场动画
     */
    private void setupWindowAnimations() {

        // The Fade is built from API 19, but both transitions are applied only from API 21, the
        // level where the Window transition setters exist. Entering fades in and returning slides
        // out, each over 1000 ms.
        if (Build.VERSION.SDK_INT >= 19) {
            Fade fade = new Fade();
            fade.setDuration(1000);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setEnterTransition(fade);
            }

            if (Build.VERSION.SDK_INT >= 21) {
                Slide slide = new Slide();
                slide.setDuration(1000);
                getWindow().setReturnTransition(slide);
            }

        }
    }

    /**
     * Only the layout-resource overload is overridden, so only layouts set by id get the status
     * bar color. setStatusBar runs after super so that the content view already exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {


        // Subclasses can override setStatusBar to use another color or to leave the status bar
        // unchanged.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.title_color), 0);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }



    }

    /**
     * Same rule as BaseFragment.getCity: a non-empty default_city wins over locationcity, and ""
     * is returned when both are empty.
     */
    public String getCity() {
        String city = "";
        if (!TextUtils.isEmpty((String) SPUtils.get(mContext, "locationcity", ""))) {
            city = (String) SPUtils.get(mContext, "locationcity", "");
        }
        if (!TextUtils.isEmpty((String) SPUtils.get(BaseFragmentActivity.this, "default_city", ""))) {
            city = (String) SPUtils.get(mContext, "default_city", "");
        }


        return city;
    }


    /**
     * 打开新的Activity
     *
     * @param pClass
     */

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }


    /**
     * 打开新的Activity
     *
     * @param pClass
     * @param pBundle
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);

    }
    /**
     * 点击EditText之外的区域，隐藏键盘，并且失去焦点
     */

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch falls outside its window bounds.
        // For a field at (100,200) that is 300x50, the bounds are x 100..400 and y 200..250. A
        // touch at (150,220) returns false, and a touch at (150,300) returns true. Because the
        // comparisons are strict, a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 这里用hide和show的方式，比replace有几个好处
     * 1 ： 可以保存Fragment的状态，比如EditText输入的数据不会被清空 。
     * 2 : 来回切换的时候, 不需要每次都重新创建Fragment , 不需要重新请求后端数据.
     */
    public void switchContent(Fragment from, Fragment to, int containId) {

        //将动画定义在transaction.commit()之前就行了
        FragmentTransaction transaction = fm.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // `from` is always hidden. `to` is added only the first time, because adding an
        // already-added fragment again makes the transaction throw IllegalStateException. After
        // that it is only shown.
        if (!to.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            transaction.hide(from).add(containId, to).commit();
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(from).show(to).commit();
        }
    }


    public CompositeSubscription getCompositeSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        return this.mCompositeSubscription;
    }

    /**
     * Shares the composite created lazily here or in getCompositeSubscription, so onDestroy
     * unsubscribes everything added by either path.
     */
    public void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        this.mCompositeSubscription.add(s);
    }

    /**
     * 错误提示，带确定按钮
     *
     * @param msg
     * @return
     */
    public SweetAlertDialog showErrorDialog(String msg) {
        // showCancelButton(false) is applied to the dialog that DialogUtil returns, so only the
        // confirm button remains.
        return DialogUtil.showErrorAlertDialog(this, msg).showCancelButton(false);

    }

    /**
     * 成功提示，带确定按钮
     *
     * @param msg
     * @return
     */
    public SweetAlertDialog showSuccessAlertDialog(String msg) {
        return DialogUtil.showSuccessAlertDialog(this, msg).showCancelButton(false);

    }

    /**
     * 进度条
     */
    private SweetAlertDialog proDialog;

    public SweetAlertDialog showProgressAlertDialog(String msg) {
        proDialog = DialogUtil.showProgressAlertDialog(this, msg);
        return proDialog;
    }

    public void closeProgressAlertDialog() {
        DialogUtil.closeProgressAlertDialog();
    }

    /**
     * Same lazy rule as BaseFragment.getMHelper, but the activity itself is the context. On
     * IOException it returns null and retries on the next call.
     */
    public DiskLruCacheHelper getMHelper() {
        if (mHelper == null) {
            try {
                mHelper = new DiskLruCacheHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return mHelper;

    }

    /**
     * 线程缓存
     */
    public Observable<String> doOnBackgroundCacheData(String key, Serializable bean) {

        // cacheData runs immediately on the calling thread; the observable only emits its "ok".
        return Observable.just(cacheData(key, bean));

    }

    /**
     * 缓存
     */
    public String cacheData(String key, Serializable bean) {

        getMHelper().put(key, bean);

        return "ok";


    }

    /**
     * 移除缓存某个对象
     */
    public void removeData(String key) {

        // For example, removeData("logininfo") makes getSession open LoginActivity and makes
        // getLoginName return null.
        getMHelper().remove(key);
    }

    /**
     * 获取缓存某个对象
     */
    public Serializable getCacheData(String key) {

        return getMHelper().getAsSerializable(key);

    }

    /**
     * 获取登录信息
     *
     * @return
     */
    public BeanLogin.DataBean.SessionBean getSession() {
        // Unlike the fragment version, no toast is shown; it only opens LoginActivity and returns
        // null.
        BeanLogin login = (BeanLogin) getMHelper().getAsSerializable("logininfo");
        BeanLogin.DataBean.SessionBean sessionBean;
        if (login != null && login.getData().getSession() != null) {
            sessionBean = login.getData().getSession();
        } else {
            openActivity(LoginActivity.class);
            sessionBean = null;
        }

        return sessionBean;
    }

    /**
     * Returns the cached user's name only when the login entry has a session. Otherwise it returns
     * null and, unlike getSession, does not open LoginActivity.
     */
    public String getLoginName() {
        BeanLogin login = (BeanLogin) getMHelper().getAsSerializable("logininfo");

        String name = null;
        if (login != null && login.getData().getSession() != null) {
            name = login.getData().getUser().getName();
        } else {
            name = null;
        }
        return name;
    }
}
