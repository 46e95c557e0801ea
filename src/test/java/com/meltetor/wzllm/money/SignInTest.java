/*
 * Robolectric tests for the daily sign-in screen. One test writes a message, adds an emoji from
 * the paged panel, and signs in. It is then refused a second sign-in the same day and gains
 * points. The other test covers a logged-out user, who is sent to login, and a send that fails
 * offline, which must close its progress dialog and award nothing.
 */
package com.meltetor.wzllm.money;

import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.UserSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Job 30: the daily sign-in with its message and emoji panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SignInTest {

    @Test
    public void signInWithAnEmojiOncePerDay() throws Exception {
        String tel = TestSupport.newUser("");
        MainActivity main = Screens.main(tel);
        Screens.click(main, R.id.main_sign);
        UserSignActivity sign = TestSupport.next(main, UserSignActivity.class);
        EditText et = (EditText) sign.findViewById(R.id.et_emotion);
        et.setText("签到");
        // Puts the cursor after the two typed characters, so the emoji is inserted at the end of
        // the text.
        et.setSelection(2);

        Screens.click(sign, R.id.btn_emotion);
        // Screens.click idles the looper after each tap, so both taps are taken. The panel must be
        // visible after the second.
        Screens.click(sign, R.id.btn_emotion);
        View panel = sign.findViewById(R.id.ll_emotion_dashboard);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewPager pager = (ViewPager) sign.findViewById(R.id.vp_emotion_dashboard);
        // The emoji panel has five pages.
        assertEquals(5, pager.getAdapter().getCount());
        // The pager adds its page views after layout, so the first page's grid is read only once a
        // child exists.
        TestSupport.waitFor("the emoji pages", () -> pager.getChildCount() > 0);
        GridView first = (GridView) pager.getChildAt(0);
        first.performItemClick(null, 0, 0);
        // The first tile inserts its bracketed name as text, and the span check below shows one
        // ImageSpan drawn over it.
        assertEquals("签到[微笑]", et.getText().toString());
        assertEquals(1, et.getText().getSpans(0, et.length(), ImageSpan.class).length);

        Screens.click(sign, R.id.btn_send);
        TestSupport.waitFor("the sign-in", () -> Screens.dialogText().contains("签到成功"));
        View list = sign.findViewById(R.id.sign_rcv);
        // The sign-in list is filled after the success dialog, so it gets its own wait.
        TestSupport.waitFor("the list", () -> TestSupport.texts(list).contains("签到"));
        Screens.click(sign, R.id.btn_send);
        TestSupport.waitFor("the refusal", () -> Screens.dialogText().contains("今天已经签到过了"));
        // After the refused second send the list still holds two lines of text, so no entry was
        // added.
        assertEquals(2, TestSupport.texts(list).split("\n").length);
        // One sign-in earns the fresh user 5 points.
        assertEquals("5", Screens.field(tel, "pay_points").getPay_points());
    }

    @Test
    public void signInAsksALoggedOutUserToLogInAndTellsAFailedSend() throws Exception {
        // Starts the server without logging anyone in, so MainActivity opens logged out.
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.main_sign);
        UserSignActivity sign = TestSupport.next(main, UserSignActivity.class);
        Screens.click(sign, R.id.btn_send);
        // Sending while logged out must start LoginActivity instead of a request.
        assertNotNull(TestSupport.next(sign, LoginActivity.class));

        String tel = TestSupport.newUser("");
        // Logs in behind the open sign screen, so the next send goes out as this user.
        TestSupport.login(RuntimeEnvironment.getApplication(), tel);
        TestSupport.offline();
        Screens.click(sign, R.id.btn_send);
        TestSupport.waitFor("the error", () -> Screens.dialogText().contains("网络连接超时，请重试"));
        // The 正在签到 progress dialog must be closed after the failure.
        assertFalse(TestSupport.showing("正在签到"));
        // The failed send awarded nothing, so the points stay at 0.
        assertEquals("0", Screens.field(tel, "pay_points").getPay_points());
    }
}
