/*
 * Tests RegisterActivity, opened from the login screen's register button after server() has set
 * the proxy. Each test types a number from freshTel, or the seeded one, requests a code with the
 * code button, reads the code from the server's log through smsCode, and submits the form through
 * fill. Results are checked by dialog and toast texts, by the code button's label and enabled
 * state, and by whether the new password logs in. One test destroys a second register screen while
 * its submit is still under way, then checks that no success dialog is left showing.
 */
package com.meltetor.wzllm.account;

import android.os.Looper;
import android.widget.Button;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.ui.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: register with an SMS code, from the login screen's register button. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RegisterActivity activity;
    private Button codeBt;

    @Before
    public void setUp() {
        // Runs before the login screen is built, so the proxy is set and ButterKnife clicks work
        // for this test.
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(login, R.id.login_register_bt);
        activity = TestSupport.next(login, RegisterActivity.class);
        codeBt = (Button) activity.findViewById(R.id.register_click_to_get_code_bt);
    }

    /**
     * Builds 137 followed by eight digits of the clock in microseconds modulo 100000000,
     * zero-padded; for example 123456789012345 ns gives 123456789012 us, which leaves 56789012 and
     * the number 13756789012.
     */
    private static String freshTel() {
        return String.format("137%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /**
     * Types all four fields and submits, so a second call overwrites everything the first one
     * typed.
     */
    private void fill(String tel, String code, String pwd, String confirm) {
        Ui.type(activity, R.id.login_acc_et, tel);
        Ui.type(activity, R.id.register_code_et, code);
        Ui.type(activity, R.id.register_pwd_et, pwd);
        Ui.type(activity, R.id.register_pwd_confirm_et, confirm);
        Ui.click(activity, R.id.register_bt);
    }

    @Test
    public void smsCodeRegistersANewUserWhoCanLogIn() {
        String tel = freshTel();
        Ui.type(activity, R.id.login_acc_et, tel);
        Ui.click(codeBt);
        // The countdown label and the disabled state must appear during the click itself, before
        // the server answers.
        assertEquals("120秒后重新获取", codeBt.getText().toString());
        assertFalse(codeBt.isEnabled());
        TestSupport.waitFor("the SMS toast", () -> "短信发送成功，请注意接收短信".equals(ShadowToast.getTextOfLatestToast()));
        String code = TestSupport.smsCode(tel);

        fill(tel, code, "abc123", "abc124");
        assertTrue(Ui.dialogText().contains("两次输入的密码不一致"));
        // A mismatched confirmation must register nothing, so the password does not log in.
        assertEquals(0, Ui.login(tel, "abc123").getStatus().getSucceed());

        fill(tel, code, "abc123", "abc123");
        Ui.waitForDialog("注册成功");
        assertEquals(1, Ui.login(tel, "abc123").getStatus().getSucceed());

        // The countdown ends with the button usable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        // Advancing the looper clock by four hours, far past the countdown, runs all of its
        // remaining ticks at once.
        assertEquals("获取验证码", codeBt.getText().toString());
        assertTrue(codeBt.isEnabled());
    }

    @Test
    public void aFailedCodeRequestSaysSoAndARegistrationLeftOpenShowsNothing() {
        String tel = freshTel();
        Ui.type(activity, R.id.login_acc_et, tel);
        // The proxy goes offline after the typing, so the first code request fails and the button
        // must come back enabled.
        TestSupport.offline();
        Ui.click(codeBt);
        Ui.waitForDialog("数据异常");
        assertTrue(codeBt.isEnabled());
        // Points the proxy back at the server replacement, so the second request gets through.
        TestSupport.server();
        Ui.click(codeBt);
        TestSupport.waitFor("the SMS", () -> TestSupport.smsCode(tel) != null);

        // the user submits on a second register screen and leaves it before the answer
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class).setup();
        // The field is reassigned to the second screen so the typing and the click below act on
        // it.
        activity = left.get();
        Ui.type(activity, R.id.login_acc_et, tel);
        Ui.type(activity, R.id.register_code_et, TestSupport.smsCode(tel));
        Ui.type(activity, R.id.register_pwd_et, "abc123");
        Ui.type(activity, R.id.register_pwd_confirm_et, "abc123");
        // Called again so ButterKnife's click flag is enabled before performClick; a task posted
        // by the earlier clicks could otherwise leave this click dropped.
        TestSupport.server();
        activity.findViewById(R.id.register_bt).performClick();
        // The screen is destroyed right after the submit, before the looper has run the callback
        // for the answer.
        left.pause().stop().destroy();
        // Polls by logging in until the registration has gone through, then idles the looper so
        // any late callback has run before the dialog check.
        TestSupport.waitFor("the registration", () -> Ui.login(tel, "abc123").getStatus().getSucceed() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TestSupport.showing("注册成功"));
    }

    @Test
    public void wrongCodeIsRefused() {
        String tel = freshTel();
        Ui.type(activity, R.id.login_acc_et, tel);
        Ui.click(codeBt);
        TestSupport.waitFor("the SMS", () -> TestSupport.smsCode(tel) != null);
        // Sends 222222 if the real code is 111111 and 111111 otherwise, so the code sent is always
        // wrong.
        String wrong = TestSupport.smsCode(tel).equals("111111") ? "222222" : "111111";
        fill(tel, wrong, "abc123", "abc123");
        Ui.waitForDialog("验证码错误");
        assertEquals(0, Ui.login(tel, "abc123").getStatus().getSucceed());
    }

    @Test
    public void takenNumberGetsNoCodeAndTheButtonStaysUsable() {
        // The seeded number is already registered on the server, so its code request must be
        // refused.
        Ui.type(activity, R.id.login_acc_et, "13800000000");
        Ui.click(codeBt);
        TestSupport.waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(codeBt.isEnabled());
        // No SMS was logged for the number, so smsCode finds no code.
        assertNull(TestSupport.smsCode("13800000000"));
    }
}
