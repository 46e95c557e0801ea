/*
 * Exercises LoginActivity against the server replacement. setUp starts the server and builds a
 * fresh activity, login fills the account and password fields and clicks the login button, and
 * each test then polls with TestSupport.waitFor for the outcome. Success is judged by the activity
 * finishing and by a cached BeanLogin with a session id; failures are judged by the latest
 * dialog's text and an empty cache. One test calls the API directly: a user call with the login's
 * session id returns the user, while a forged id fails.
 */
package com.meltetor.wzllm;

import android.app.Dialog;
import android.widget.TextView;

import com.meltetor.wzllm.api.WzlApi;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Must run before the activity is built, so that the proxy points at this sandbox's server
        // and ButterKnife's click flag is re-enabled; otherwise the click in login could be
        // dropped.
        TestSupport.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String tel, String pwd) {
        ((TextView) activity.findViewById(R.id.login_acc_et)).setText(tel);
        ((TextView) activity.findViewById(R.id.login_pwd_et)).setText(pwd);
        activity.findViewById(R.id.login_bt).performClick();
    }

    /**
     * Returns an empty string when no dialog has been shown, so the contains checks fail instead
     * of throwing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void goodPasswordCachesTheLogin() throws Exception {
        login("13800000000", "123456");
        // Finishing is taken as the sign of success, and the cache is read only after it.
        TestSupport.waitFor("login", activity::isFinishing);
        BeanLogin cached = (BeanLogin) new DiskLruCacheHelper(activity).getAsSerializable("logininfo");
        assertFalse(cached.getData().getSession().getSid().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        login("13800000000", "wrong");
        TestSupport.waitFor("the error", () -> dialogText().contains("密码"));
        assertFalse(activity.isFinishing());
        // A refused login must leave no cached login behind.
        assertNull(new DiskLruCacheHelper(activity).getAsSerializable("logininfo"));
    }

    @Test
    public void userCallsNeedTheSessionOfTheLogin() throws Exception {
        // TestSupport.login logs in through the API rather than the screen, and also caches the
        // result under logininfo.
        BeanLogin.DataBean.SessionBean session = TestSupport.login(activity, "13800000000").getData().getSession();
        WzlApi api = WzlApiFactory.getWzlApi(true);
        assertEquals("13800000000", api.UserInfo(session.getUid(), session.getSid()).toBlocking().first().getData().getMobile_phone());
        // The same uid with a forged session id gets a status whose succeed is 0, the failure
        // value the other account tests check too.
        assertEquals(0, api.UserInfo(session.getUid(), "forged").toBlocking().first().getStatus().getSucceed());
    }

    @Test
    public void loginWithNoNetworkSaysSo() {
        // Points the proxy at a closed port and evicts pooled connections, so this login fails as
        // it would with no network.
        TestSupport.offline();
        login("13800000000", "123456");
        TestSupport.waitFor("the error", () -> dialogText().contains("网络连接超时，请重试"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyCall() {
        // There is no waitFor here: the empty account must be refused at once, during the click
        // itself.
        login("", "123456");
        assertTrue(dialogText().contains("账号不能为空"));
    }
}
