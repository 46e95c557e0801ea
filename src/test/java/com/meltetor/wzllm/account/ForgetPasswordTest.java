/*
 * Follows the forgotten-password path across two screens. setUp registers a new user, opens
 * Forget_Code_Activity from the login screen's forget button, types the number, requests a code,
 * and waits until the server replacement has logged the SMS. The tests then submit a correct or a
 * wrong code, build Forget_PWD_Activity from the intent the code screen starts, and check the
 * outcome by dialog text and by logging in with the old and the new password. One test skips the
 * code check and starts the password screen directly; there the reset must be refused and the new
 * password must not work.
 */
package com.meltetor.wzllm.account;

import android.content.Intent;
import android.widget.Button;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.Forget_Code_Activity;
import com.meltetor.wzllm.ui.Forget_PWD_Activity;
import com.meltetor.wzllm.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: reset a forgotten password with an SMS code, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private String tel;
    private Forget_Code_Activity codeScreen;

    @Before
    public void setUp() {
        // A fresh user per test, with password 123456, so a reset in one test cannot affect
        // another.
        tel = TestSupport.newUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(login, R.id.login_forget_bt);
        codeScreen = TestSupport.next(login, Forget_Code_Activity.class);
        Ui.type(codeScreen, R.id.login_acc_et, tel);
        Ui.click(codeScreen, R.id.forget_code_click_to_get_code_bt);
        // The code is read from the server's log, so it exists only after the request has been
        // answered; smsCode returns null until then.
        TestSupport.waitFor("the SMS", () -> TestSupport.smsCode(tel) != null);
    }

    @Test
    public void resetPasswordLogsInAndTheOldOneNoLonger() {
        // Submitting before a code is typed must be refused with a dialog, which is checked at
        // once without waitFor.
        Ui.click(codeScreen, R.id.forget_code_bt);
        assertTrue(Ui.dialogText().contains("请输入验证码"));

        Ui.type(codeScreen, R.id.forget_code_code_et, TestSupport.smsCode(tel));
        Ui.click(codeScreen, R.id.forget_code_bt);
        // peek keeps the intent queued so next() can build the password screen from it, together
        // with the phone number the next assert expects to see.
        TestSupport.waitFor("the password screen", () -> shadowOf(codeScreen).peekNextStartedActivity() != null);
        Forget_PWD_Activity pwdScreen = TestSupport.next(codeScreen, Forget_PWD_Activity.class);
        assertEquals(tel, Ui.text(pwdScreen, R.id.login_acc_et));
        Ui.type(pwdScreen, R.id.forget_pwd_1_et, "654321");
        Ui.type(pwdScreen, R.id.forget_pwd_2_et, "654321");
        Ui.click(pwdScreen, R.id.forget_pwd_bt);
        Ui.waitForDialog("会员修改密码成功");

        // After the reset the new password logs in (succeed 1) and the old one is refused (succeed
        // 0).
        assertEquals(1, Ui.login(tel, "654321").getStatus().getSucceed());
        assertEquals(0, Ui.login(tel, "123456").getStatus().getSucceed());
    }

    @Test
    public void wrongCodeIsRefused() {
        // Picks a code that always differs from the real one: if the SMS code is 111111 the test
        // sends 222222, otherwise it sends 111111.
        String wrong = TestSupport.smsCode(tel).equals("111111") ? "222222" : "111111";
        Ui.type(codeScreen, R.id.forget_code_code_et, wrong);
        Ui.click(codeScreen, R.id.forget_code_bt);
        Ui.waitForDialog("验证码错误");
        // A refused code must start no activity and must keep the screen open.
        assertNull(shadowOf(codeScreen).peekNextStartedActivity());
        assertFalse(codeScreen.isFinishing());
    }

    @Test
    public void codeRequestWithNoNetworkSaysSoAndTheButtonIsUsable() {
        // This screen is built separately from setUp's code screen, so its code button has not
        // been used yet.
        Forget_Code_Activity screen = Robolectric.buildActivity(Forget_Code_Activity.class).setup().get();
        Button codeBt = (Button) screen.findViewById(R.id.forget_code_click_to_get_code_bt);
        Ui.type(screen, R.id.login_acc_et, tel);
        // offline is called after the typing and before the click, so only the code request hits
        // the closed port.
        TestSupport.offline();
        Ui.click(codeBt);
        Ui.waitForDialog("网络连接超时，请重试");
        // After the failure the button must be enabled again and show its initial label, not a
        // countdown.
        assertTrue(codeBt.isEnabled());
        assertEquals("获取验证码", codeBt.getText().toString());
    }

    @Test
    public void passwordIsNotResetWithoutACheckedCode() {
        // Built with only the tel extra, so no code was ever checked for this number on this
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Forget_PWD_Activity.class).putExtra("tel", tel);
        Forget_PWD_Activity pwdScreen = Robolectric.buildActivity(Forget_PWD_Activity.class, intent).setup().get();
        Ui.type(pwdScreen, R.id.forget_pwd_1_et, "654321");
        Ui.type(pwdScreen, R.id.forget_pwd_2_et, "654321");
        Ui.click(pwdScreen, R.id.forget_pwd_bt);
        Ui.waitForDialog("请先验证手机号");
        // The refused reset leaves the old password in force, so the new one does not log in.
        assertEquals(0, Ui.login(tel, "654321").getStatus().getSucceed());
    }
}
