/*
 * Base class for fragments whose host activity implements BackHandledInterface. onCreate casts the
 * host, and onStart reports this fragment as the selected one each time it starts, so the host can
 * route back presses to its onBackPressed. RxJava subscriptions go into one lazily created
 * CompositeSubscription, which onDestroy unsubscribes. A lazily created DiskLruCacheHelper backs
 * the cache methods. getSession reads the "logininfo" entry from that cache and sends the user to
 * LoginActivity when no session is stored.
 */
package com.meltetor.wzllm.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.util.DialogUtil;
import com.meltetor.wzllm.util.SPUtils;
import com.meltetor.wzllm.util.ToastUtils;

import java.io.IOException;
import java.io.Serializable;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {
    protected BackHandledInterface mBackHandledInterface;
    public Context mContext;
    private CompositeSubscription mCompositeSubscription;
    private DiskLruCacheHelper mHelper;

    private SweetAlertDialog mDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Failing here makes a wrong host fail when the fragment is created, rather than in
        // onStart, where mBackHandledInterface would still be null.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }

    }

    /**
     * A non-empty "default_city" overrides "locationcity". For example, locationcity "A" with
     * default_city "" gives "A", and locationcity "A" with default_city "B" gives "B". The result
     * is "" when neither is set.
     */
    public String getCity() {
        String city = "";
        if (!TextUtils.isEmpty((String) SPUtils.get(mContext, "locationcity", ""))) {
            city = (String) SPUtils.get(mContext, "locationcity", "");
        }
        if (!TextUtils.isEmpty((String) SPUtils.get(getActivity(), "default_city", ""))) {
            city = (String) SPUtils.get(mContext, "default_city", "");
        }


        return city;
    }

    @Override
    public void onStart() {
        super.onStart();
        //告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The composite exists only if a subscription was added or requested.
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 处理回退事件
     *
     * @return
     */

    public abstract boolean onBackPressed();


    /**
     * 打开新的Activity
     *
     * @param pClass
     */
    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * 打开新的Activity
     *
     * @param pClass
     * @param pBundle
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(mContext, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }


    /**
     * Created lazily so that this method and addSubscription share one composite, which onDestroy
     * then unsubscribes.
     */
    public CompositeSubscription getCompositeSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        return this.mCompositeSubscription;
    }

    /**
     * A null subscription is ignored and does not create the composite.
     */
    public void addSubscription(Subscription s) {
        if (s != null) {
            if (this.mCompositeSubscription == null) {
                this.mCompositeSubscription = new CompositeSubscription();
            }

            this.mCompositeSubscription.add(s);
        }

    }

    public SweetAlertDialog showErrorDialog(String msg) {
        return DialogUtil.showErrorAlertDialog(mContext, msg);

    }

    public SweetAlertDialog showSuccessAlertDialog(String msg) {
        return DialogUtil.showSuccessAlertDialog(mContext, msg);
    }

    /**
     * 提示dialog
     *
     * @param msg
     * @return
     */
    public SweetAlertDialog showTipsAlertDialog(String msg) {
        return DialogUtil.showTipsAlertDialog(mContext, msg);
    }


    private SweetAlertDialog proDialog = null;

    /**
     * The dialog is kept in proDialog, but closeProgressAlertDialog closes it through DialogUtil,
     * not through this field.
     */
    public SweetAlertDialog showProgressAlertDialog(String msg) {
        proDialog = DialogUtil.showProgressAlertDialog(mContext, msg);
        return proDialog;
    }

    public void closeProgressAlertDialog() {
        DialogUtil.closeProgressAlertDialog();
    }

    /**
     * 获取缓存单例
     */

    public DiskLruCacheHelper getMHelper() {
        // If the helper constructor throws IOException, the trace is printed, null is returned and
        // mHelper stays null, so the next call tries again.
        if (mHelper == null) {
            try {
                mHelper = new DiskLruCacheHelper(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return mHelper;

    }

    public interface NetResult {

        void netResult(boolean suc, String msg);
    }


    /**
     * 线程缓存
     */
    public Observable<String> doOnBackgroundCacheData(String key, Serializable bean) {

        // Observable.just takes a value that is already computed, so cacheData writes to disk on
        // the calling thread when this method is called; the observable only emits "ok".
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
        // Reads the entry that BaseFragmentActivity.getSeesion stores after a successful login.
        // When there is no entry or no session, this opens LoginActivity, shows a toast and
        // returns null, so callers must check for null.
        BeanLogin login = (BeanLogin) getMHelper().getAsSerializable("logininfo");
        BeanLogin.DataBean.SessionBean sessionBean;
        if (login != null && login.getData().getSession() != null) {
            sessionBean = login.getData().getSession();
        } else {
            openActivity(LoginActivity.class);
            ToastUtils.showShort("请先登录");
            sessionBean = null;
        }

        return sessionBean;
    }
}
