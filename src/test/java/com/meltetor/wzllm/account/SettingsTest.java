/*
 * Robolectric tests that click OptionActivity's rows and SuggestionActivity's commit button, then
 * check what each opens, stores or shows. Each test starts from setUp, which starts TestSupport's
 * server before it builds a fresh OptionActivity. Clicks go through Ui.click, which runs the main
 * looper afterwards, so the next started activity, toast or dialog can be read straight away. The
 * feedback tests differ only in the login state, which TestSupport.login sets.
 */
package com.meltetor.wzllm.account;

import android.app.Application;
import android.content.Intent;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.AboutActivity;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.ui.OptionActivity;
import com.meltetor.wzllm.ui.SuggestionActivity;
import com.meltetor.wzllm.util.SPUtils;
import com.zcw.togglebutton.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the settings screen's rows, the update check, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private OptionActivity option;

    @Before
    public void setUp() {
        // The server is started first, so the activity built next and every call its rows make
        // find it running.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        option = Robolectric.buildActivity(OptionActivity.class).setup().get();
    }

    /**
     * Clicks a row that opens AboutActivity and joins all texts of its window, so a caller can
     * tell which page the row chose by a phrase the page contains.
     */
    private String about(int row) {
        Ui.click(option, row);
        AboutActivity about = TestSupport.next(option, AboutActivity.class);
        return TestSupport.texts(about.getWindow().getDecorView());
    }

    @Test
    public void rowsToggleVoiceShowTextsDialAndCheckForUpdates() {
        // The profile row asks a logged-out user to log in.
        Ui.click(option, R.id.option_msg_ll);
        // With nobody logged in, the profile row leads to LoginActivity instead of a profile.
        assertNotNull(TestSupport.next(option, LoginActivity.class));

        // One click must both turn the toggle on and store true under "tg" through SPUtils, so the
        // setting outlives the screen.
        Ui.click(option, R.id.option_voice_ll);
        assertTrue(((ToggleButton) option.findViewById(R.id.option_voice_tb)).getToggleStatus());
        assertEquals(true, SPUtils.get(app, "tg", false));

        assertTrue(about(R.id.option_about_us_ll).contains("星河示范有限公司成立于2014"));
        assertTrue(about(R.id.option_member_service).contains("会员服务协议书"));

        Ui.click(option, R.id.option_tel);
        // The dial row only starts ACTION_DIAL with the number, so the test reads that intent; no
        // call is placed.
        Intent dial = shadowOf(option).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        Ui.click(option, R.id.option_update);
        // The update answer is shown in a dialog titled with version 1.1 and its notes, with no 下载
        // text in it.
        Ui.waitForDialog("发现新版本 1.1");
        assertTrue(Ui.dialogText().contains("修复已知问题"));
        assertFalse(Ui.dialogText().contains("下载"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        // Logging a new user in first keeps the commit from being sent to the login screen, as it
        // is in the next test.
        TestSupport.login(app, TestSupport.newUser(null));
        Ui.click(option, R.id.option_suggestion);
        SuggestionActivity suggestion = TestSupport.next(option, SuggestionActivity.class);
        // With no topic typed, the commit stops at the toast asking for one.
        Ui.click(suggestion, R.id.suggetion_commit);
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());

        // A type, a topic and content are all set before the commit, which then ends in the
        // success dialog.
        Ui.click(suggestion, R.id.suggestion_rb_complaint);
        Ui.type(suggestion, R.id.suggetion_topic, "配送太慢");
        Ui.type(suggestion, R.id.suggetion_content, "希望快一点送到");
        Ui.click(suggestion, R.id.suggetion_commit);
        Ui.waitForDialog("操作成功");
    }

    @Test
    public void feedbackAsksALoggedOutUserToLogInAndTellsAFailedSend() throws Exception {
        Ui.click(option, R.id.option_suggestion);
        SuggestionActivity suggestion = TestSupport.next(option, SuggestionActivity.class);
        Ui.type(suggestion, R.id.suggetion_topic, "配送太慢");
        Ui.type(suggestion, R.id.suggetion_content, "希望快一点送到");
        Ui.click(suggestion, R.id.suggetion_commit);
        // Even with topic and content filled in, a logged-out commit opens LoginActivity.
        assertNotNull(TestSupport.next(suggestion, LoginActivity.class));

        TestSupport.login(app, TestSupport.newUser(null));
        // After logging in, TestSupport.offline makes the send fail; the timeout dialog must show
        // and the "正在操作" progress must be gone, so a failure does not leave it up.
        TestSupport.offline();
        Ui.click(suggestion, R.id.suggetion_commit);
        Ui.waitForDialog("网络连接超时，请重试");
        assertFalse(TestSupport.showing("正在操作"));
    }
}
