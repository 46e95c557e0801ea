/*
 * Shows the signed-in user's profile summary and a list of settings rows, and sends each row tap
 * to another screen, the dialer, an update check or sign-out. Profile data first comes from the
 * "userinfo" cache at creation, then from a network request on every resume. Both paths go through
 * uiDataSet, which refreshes the views and writes the data back to that cache. The voice switch
 * mirrors the "tg" preference. Signing out removes the cached "logininfo" and "userinfo" entries
 * that profile loading depends on.
 */
package com.meltetor.wzllm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.android.tpush.XGPushManager;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanUserInfo;
import com.meltetor.wzllm.event.LoginEvent;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.updateapp.CheckUpdateRequester;
import com.meltetor.wzllm.util.SPUtils;
import com.meltetor.wzllm.widget.TitleView;
import com.zcw.togglebutton.ToggleButton;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OptionActivity extends BaseFragmentActivity {
    @Bind(R.id.option_title_view)
    TitleView tv;
    @Bind(R.id.option_address_ll)
    LinearLayout addressLl;
    @Bind(R.id.option_about_us_ll)
    LinearLayout aboutLl;
    @Bind(R.id.option_update)
    LinearLayout updateLl;

    @Bind(R.id.option_member_service)
    LinearLayout memberLl;
    @Bind(R.id.option_suggestion)
    LinearLayout suggestionLl;
    @Bind(R.id.option_tel)
    LinearLayout telLl;
    @Bind(R.id.option_exit)
    Button exitBt;
    @Bind(R.id.option_img)
    RoundedImageView avatar;
    @Bind(R.id.option_name)
    TextView nameTxt;
    @Bind(R.id.option_acc)
    TextView telTxt;
    @Bind(R.id.option_msg_ll)
    RelativeLayout msgRl;

    /**
     * Holds the last profile passed to uiDataSet, stored even when it is null.
     */
    private BeanUserInfo userInfo;

    @Bind(R.id.option_voice_tb)
    ToggleButton voiceTb;
    @Bind(R.id.option_voice_ll)
    LinearLayout voiceLl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        ButterKnife.bind(this);
        initView();
        // The cached profile fills the views at once, before the network fetch started in onResume
        // can return. With nothing cached, the views keep their layout defaults.
        uiDataSet((BeanUserInfo) getCacheData("userinfo"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to this screen so the summary follows the server's current
        // data.
        getUserInfor();
    }

    /**
     * Data that is null or has a null body leaves the views unchanged and skips caching, though
     * the field is still overwritten. When called from onCreate, this writes back the same object
     * that was just read from the cache.
     */
    final void uiDataSet(BeanUserInfo data) {
        this.userInfo = data;
        if (userInfo != null && userInfo.getData() != null) {
            nameTxt.setText(userInfo.getData().getNice_name());
            telTxt.setText(userInfo.getData().getName());
            // The avatar value is a path appended to a fixed image host. Glide center-crops the
            // image into the rounded view with a cross-fade.
            Glide.with(this).load("http://img.server.example/" + userInfo.getData().getAvatar()).centerCrop().crossFade().into(avatar);
            // The cache write goes through the base class's background helper, and its
            // subscription is tracked with addSubscription.
            addSubscription(doOnBackgroundCacheData("userinfo", data).subscribe());
        }
    }

    private void initView() {
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("设置");
        // "tg" holds whether voice tips are enabled
        if ((Boolean) SPUtils.get(this, "tg", false)) {
            voiceTb.toggleOn();
        } else {
            voiceTb.toggleOff();
        }
        // Stores each state change the switch reports, so the next visit restores it.
        voiceTb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    SPUtils.put(OptionActivity.this, "tg", true);
                } else {
                    SPUtils.put(OptionActivity.this, "tg", false);
                }
            }
        });
    }

    @OnClick({R.id.option_msg_ll, R.id.option_address_ll, R.id.option_voice_ll, R.id.option_suggestion, R.id.option_tel, R.id.option_member_service})
    public void OClick(View v) {
        // There is no default branch, so ids without a case do nothing in this method. That
        // includes the suggestion and phone rows, which are also routed here.
        switch (v.getId()) {
            case R.id.option_msg_ll:
                // A missing cached profile counts as signed out and sends the user to log in
                // instead of to the profile screen.
                if (getCacheData("userinfo") == null) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(UserMsgActivity.class);
                }
                break;
            case R.id.option_address_ll:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChoose", false);
                openActivity(ShippinfManageActivity.class, bundle);
                break;
            case R.id.option_voice_ll:
                changeVoiceTips();
                break;
            case R.id.option_member_service:
                Bundle b = new Bundle();
                // The about-us row in sclick opens the same AboutActivity with a different "type"
                // string.
                b.putString("type","会员服务政策");
                openActivity(AboutActivity.class,b);
                break;

        }
    }

    /**
     * Flips the switch from its current state, so tapping anywhere on the voice row works like
     * tapping the switch.
     */
    private void changeVoiceTips() {
        if (voiceTb.getToggleStatus()) {
            voiceTb.toggleOff();
        } else {
            voiceTb.toggleOn();
        }
    }


    @OnClick({R.id.option_about_us_ll, R.id.option_suggestion, R.id.option_tel, R.id.option_exit,R.id.option_update})
    public void sclick(View v) {
        switch (v.getId()) {
            case R.id.option_about_us_ll:
                Bundle a = new Bundle();
                a.putString("type", "关于我们");
                openActivity(AboutActivity.class, a);
                break;
            case R.id.option_suggestion:
                openActivity(SuggestionActivity.class);
                break;
            case R.id.option_tel:
                // ACTION_DIAL only fills the number into the dialer and the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:000-00000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.option_exit:
                // Sign-out steps run in this order: stop push delivery, tell subscribers the user
                // is logged out, drop the cached login and profile, blank the stored password,
                // then close the screen.
                XGPushManager.unregisterPush(this);
                EventBus.getDefault().post(new LoginEvent(false));
                removeData("logininfo");
                removeData("userinfo");
                SPUtils.put(OptionActivity.this, "pwd", "");
                finish();
                break;
            case R.id.option_update:
                // A progress dialog from showProgressAlertDialog is handed to the checker before
                // doCheck starts the check.
                new CheckUpdateRequester(this).setProgressDialog(showProgressAlertDialog("正在检测，请稍后")).doCheck();
                break;
        }
    }

    /**
     * Needs cached login data for the session uid and sid. Without it the method returns, and the
     * views keep whatever uiDataSet last showed.
     */
    private void getUserInfor() {
        BeanLogin info = (BeanLogin) getCacheData("logininfo");
        if (info == null || info.getData() == null) return;
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because uiDataSet updates views.
        addSubscription(WzlApiFactory.getWzlApi(true).UserInfo(info.getData().getSession().getUid(),
                info.getData().getSession().getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeanUserInfo>() {
                    @Override
                    public void call(BeanUserInfo beanUserInfo) {
                        uiDataSet(beanUserInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the screen keeps showing the cached
                        // profile.
                        LogUtils.e(throwable);
                    }
                }));
    }
}
