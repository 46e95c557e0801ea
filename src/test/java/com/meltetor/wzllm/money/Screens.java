package com.meltetor.wzllm.money;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanUserField;
import com.meltetor.wzllm.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** The ways into this area's screens, as a logged-in user reaches them. */
final class Screens {
    private Screens() {
    }

    /** Logs the user in and opens the main screen. */
    static MainActivity main(String tel) throws IOException {
        TestSupport.login(RuntimeEnvironment.getApplication(), tel);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView acc = (TextView) main.findViewById(R.id.fragment_personal_acc);
        TestSupport.waitFor("the user's info", () -> tel.equals(acc.getText().toString()));
        return main;
    }

    /** Opens the personal tab and taps the grid tile at the position. */
    static <T extends Activity> T personal(String tel, int position, Class<T> type) throws IOException {
        MainActivity main = main(tel);
        main.findViewById(R.id.main_tab_personal).performClick();
        GridView gv = (GridView) main.findViewById(R.id.fragment_personal_gv);
        gv.performItemClick(null, position, position);
        return TestSupport.next(main, type);
    }

    /** Taps the view; ButterKnife takes the next tap only after the main looper ran. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    /** The user's field (pay_points or withdrawals) read back through the app's API. */
    static BeanUserField.DataBean field(String tel, String field) throws IOException {
        BeanLogin.DataBean.SessionBean s = TestSupport.login(RuntimeEnvironment.getApplication(), tel).getData().getSession();
        return WzlApiFactory.getWzlApi(false).UserField("{\"field\":\"" + field + "\",\"session\":{\"uid\":\"" + s.getUid()
                + "\",\"sid\":\"" + s.getSid() + "\"}}").toBlocking().first().getData();
    }

    /** A fresh user who brought n new members, 100 points each. */
    static String userWithReferrals(int n) {
        String tel = TestSupport.newUser("");
        for (int i = 0; i < n; i++) {
            TestSupport.newUser(tel);
        }
        return tel;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
