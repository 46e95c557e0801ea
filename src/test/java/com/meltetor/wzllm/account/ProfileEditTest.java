/*
 * Edits a new user's profile through OptionActivity, UserMsgActivity and MsgSubEditActivity. setUp
 * registers and logs in a user, builds OptionActivity, and waits until the user info is in the
 * cache. It then opens UserMsgActivity from the profile row and checks that the screen shows the
 * number. edit clicks a row and builds the edit screen that row started. The tests type into that
 * screen and check the shown field, the user info read for the login and, for the password, which
 * password logs in.
 */
package com.meltetor.wzllm.account;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.ui.MsgSubEditActivity;
import com.meltetor.wzllm.ui.OptionActivity;
import com.meltetor.wzllm.ui.UserMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: edit profile fields, the birthday and the password, from the settings' profile row. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private String tel;
    private BeanLogin login;
    private UserMsgActivity userMsg;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tel = TestSupport.newUser(null);
        login = TestSupport.login(app, tel);
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        DiskLruCacheHelper cache = new DiskLruCacheHelper(app);
        // Only the login is cached beforehand, so the user info appears in the cache only after a
        // later call returns; setUp waits for it before opening the profile row.
        TestSupport.waitFor("the cached user", () -> cache.getAsSerializable("userinfo") != null);
        Ui.click(option, R.id.option_msg_ll);
        userMsg = TestSupport.next(option, UserMsgActivity.class);
        assertEquals(tel, Ui.text(userMsg, R.id.msg_tel_txt));
    }

    /**
     * Clicks a row of the profile screen and returns the edit screen built from the intent it
     * started; next fails if another activity was started.
     */
    private MsgSubEditActivity edit(int row) {
        Ui.click(userMsg, row);
        return TestSupport.next(userMsg, MsgSubEditActivity.class);
    }

    @Test
    public void fieldAndBirthdayAreStoredAndShown() {
        MsgSubEditActivity edit = edit(R.id.msg_college_ll);
        // An empty field must be refused with a toast, checked at once without waiting.
        Ui.click(edit, R.id.msg_s_e_bt);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Ui.type(edit, R.id.msg_s_e_et, "北京大学");
        Ui.click(edit, R.id.msg_s_e_bt);
        Ui.waitForDialog("修改成功");
        assertEquals("北京大学", Ui.text(userMsg, R.id.msg_college_txt));
        // The value must appear both on the profile screen and in the dx field of the user info
        // read for this login.
        assertEquals("北京大学", Ui.info(login).getDx());

        Ui.click(userMsg, R.id.msg_birthday_ll);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, and the screen is expected to show
        // 2000-3-5 without leading zeros.
        picker.updateDate(2000, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The birthday is saved after a server answer, so the text is polled until it matches.
        TestSupport.waitFor("the birthday", () -> "2000-3-5".equals(Ui.text(userMsg, R.id.msg_birthday_txt)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2000-3-5", Ui.info(login).getBirthday());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        MsgSubEditActivity edit = edit(R.id.msg_modify_pwd_ll);
        // The first field takes the old password and the other two take the new one twice; here
        // the two new ones differ (abc123 vs abc124), which must be refused before any waiting.
        Ui.type(edit, R.id.msg_s_e_et, "123456");
        Ui.type(edit, R.id.msg_s_e_et_1, "abc123");
        Ui.type(edit, R.id.msg_s_e_et_2, "abc124");
        Ui.click(edit, R.id.msg_s_e_bt);
        assertTrue(Ui.dialogText().contains("两次输入的密码不一致"));

        // Only the old password and the confirmation are retyped; the first new field still holds
        // abc123.
        Ui.type(edit, R.id.msg_s_e_et, "000000");
        Ui.type(edit, R.id.msg_s_e_et_2, "abc123");
        Ui.click(edit, R.id.msg_s_e_bt);
        Ui.waitForDialog("原密码错误");
        // A wrong old password must leave the password unchanged, so abc123 does not log in yet.
        assertEquals(0, Ui.login(tel, "abc123").getStatus().getSucceed());

        Ui.type(edit, R.id.msg_s_e_et, "123456");
        Ui.click(edit, R.id.msg_s_e_bt);
        Ui.waitForDialog("修改成功");
        // Once the change is made, abc123 logs in and 123456, which newUser set, no longer does.
        assertEquals(1, Ui.login(tel, "abc123").getStatus().getSucceed());
        assertEquals(0, Ui.login(tel, "123456").getStatus().getSucceed());
    }
}
