/*
 * Shows a splash screen that sets up push notifications, refreshes the stored login, asks for
 * runtime permissions and then opens the main screen. onCreate builds a push notification style,
 * registers the device for push under the stored login name, fades in the layout and subscribes to
 * a login call whose reply is cached or cleared. Navigation goes through redirectTo, which
 * proceeds only once the "isfirst" preference is false. A String event on the default EventBus
 * sets that preference to false. So a first launch waits for such an event, while later launches
 * can move on when the login call completes.
 */
package com.meltetor.wzllm.ui;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.animation.AlphaAnimation;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.baidulocation.BaiduLocation;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.event.LoginEvent;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.SPUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WelcomeActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Paired with the unregister in onDestroy, so OnloactionReceive gets String events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        //震动提示
        Context context = getApplicationContext();
        // The builder adds a sound, default vibration and auto-cancel, so tapping the notification
        // clears it.
        XGBasicPushNotificationBuilder build = new XGBasicPushNotificationBuilder();
        build
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM))
                .setSound(Uri.parse("android.resource://" +
                        getPackageName() + "/" + R.raw.notify_sound))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setFlags(Notification.FLAG_AUTO_CANCEL);
        build.setNotificationLargeIcon(R.mipmap.ic_app);
        build.buildNotification(context);
        XGPushManager.setPushNotificationBuilder(context, 10, build);

        try {
            // Push registration binds the device to the login name only when one is stored; a null
            // or empty name skips it, and any exception is printed rather than rethrown, so
            // startup continues.
            if (getLoginName() != null && !getLoginName().isEmpty()) {
                XGPushManager.registerPush(context, getLoginName(), new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        LogUtils.e("注册成功，设备token为：" + XGPushConfig.getToken(WelcomeActivity.this));
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        LogUtils.e("注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        ButterKnife.bind(this);
        // Fades the root layout from 30% to full opacity over 2000 ms while the login call runs.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(2000);
        findViewById(R.id.root_layout).startAnimation(aa);
        // The first lambda handles the login reply, the second logs errors and the third calls
        // redirectTo on completion. Under RxJava an error ends the stream without completion, so a
        // failed call never redirects from here.
        addSubscription(LoginActivity.login(this)
                .subscribe(data -> {
                    LogUtils.e(data);
                    // A succeed value of 1 caches the reply under "logininfo" and posts it twice
                    // on the bus, as LoginEvent(true) and as the reply itself. Any other value
                    // removes both the cached login and the user data.
                    if (data.getStatus().getSucceed() == 1) {
                        try {
                            new DiskLruCacheHelper(this).put("logininfo", data);
                            EventBus.getDefault().post(new LoginEvent(true));
                            EventBus.getDefault().post(data);
                        } catch (IOException e) {
                            // A failed cache write is printed and skips both bus posts.
                            e.printStackTrace();
                        }
                    } else {
                        removeData("logininfo");
                        removeData("userinfo");
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                }, () -> redirectTo()));
        initPermiss();
    }

    private void initPermiss() {
        // All five permissions are requested together; if they are granted, location starts
        // through BaiduLocation, and any denial finishes the activity.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                new BaiduLocation(WelcomeActivity.this);
            }

            @Override
            public void onDenied(List<String> permissions) {
                WelcomeActivity.this.finish();
            }
        });
    }

    /**
     * 页面跳转
     */
    private void redirectTo() {
        // "isfirst" defaults to true when never stored. Example: on a fresh install this reads
        // true and returns without navigating; after OnloactionReceive stores false, the same call
        // starts MainActivity and finishes this screen.
        Boolean isFirst = (Boolean) SPUtils.get(this, "isfirst", true);
        if (!isFirst) {
            SPUtils.put(this, "isfirst", false);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Runs for any String posted on the default bus and ignores its content; storing false first
     * is what lets the following redirectTo navigate.
     */
    @Subscribe
    public void OnloactionReceive(String message) {
        LogUtils.e("---------go");
        SPUtils.put(WelcomeActivity.this, "isfirst", false);
        redirectTo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and could still
        // deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);//透明状态栏
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Asks the user to confirm when the permission library requests a rationale. Both buttons
     * close the dialog; accepting also starts BaiduLocation and resumes the pending request, while
     * refusing cancels it.
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            new AlertDialog.Builder(WelcomeActivity.this)
                    .setTitle("友好提醒")
                    .setMessage("没有授予权限将不能使用！")
                    .setPositiveButton("好，给你", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            new BaiduLocation(WelcomeActivity.this);
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("我拒绝", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    })
                    .show();
        }
    };
}
