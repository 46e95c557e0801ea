package com.meltetor.wzllm.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanUserInfo;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Typing into the account screens and reading what they and the server replacement show. */
final class Ui {
    private Ui() {
    }

    /**
     * ButterKnife's click listeners take one click per main-looper turn: a static flag that a
     * posted runnable sets again. A test that ended before that runnable ran leaves it off, so it
     * is set here, and the looper runs after the click.
     */
    static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    static void waitForDialog(String text) {
        try {
            TestSupport.waitFor("the dialog " + text, () -> dialogText().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + dialogText());
        }
    }

    static BeanLogin login(String tel, String pwd) {
        return WzlApiFactory.getWzlApi(false).Login(tel, pwd).toBlocking().first();
    }

    static BeanUserInfo.DataBean info(BeanLogin login) {
        return WzlApiFactory.getWzlApi(false).UserInfo(login.getData().getSession().getUid(),
                login.getData().getSession().getSid()).toBlocking().first().getData();
    }
}
