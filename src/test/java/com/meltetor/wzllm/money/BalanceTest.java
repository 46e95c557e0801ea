/*
 * Checks the points and balance history screens and the withdrawal form against a user's
 * server-side money. Users come from Screens.userWithReferrals, screens are opened through
 * Screens.personal by number, and a balance is made by converting points through the app's API
 * before the screens read it. Each withdrawal test fills the form by setting field texts, taps
 * submit, and reads the outcome from a toast, a dialog or the server record via Screens.field. The
 * offline test switches the network off before the form loads, so the balance is never fetched.
 */
package com.meltetor.wzllm.money;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.ui.MsgSubListActivity;
import com.meltetor.wzllm.ui.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 24 and 25: the balance and points history, and a withdrawal against the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BalanceTest {

    @Test
    public void pointsHistoryListsReferralsAndAnEmptyBalanceShowsNoRows() throws Exception {
        // With two referrals the points history is expected to show a "+100" row and "转化为金额(200)".
        String tel = Screens.userWithReferrals(2);
        MsgSubListActivity points = Screens.personal(tel, 7, MsgSubListActivity.class);
        View root = points.getWindow().getDecorView();
        TestSupport.waitFor("the points rows", () -> TestSupport.texts(root).contains("转化为金额(200)"));
        String shown = TestSupport.texts(root);
        assertTrue(shown, shown.contains("积分信息") && shown.contains("+100") && shown.contains("推荐会员：") && shown.contains("充值"));

        // Screen 6 is the balance list; for this user it shows the empty view and no "我要提现" text.
        MsgSubListActivity money = Screens.personal(tel, 6, MsgSubListActivity.class);
        TestSupport.waitFor("the empty view", () -> TestSupport.texts(money.getWindow().getDecorView()).contains("暂无数据"));
        assertFalse(TestSupport.texts(money.getWindow().getDecorView()).contains("我要提现"));
    }

    @Test
    public void withdrawalUnderTheMinimumIsRefusedThenABankCardRequestIsRecorded() throws Exception {
        String tel = Screens.userWithReferrals(3);
        BeanLogin.DataBean.SessionBean s = TestSupport.login(RuntimeEnvironment.getApplication(), tel).getData().getSession();
        // Converts 300 points at rate 0.0765 straight through the API, giving 300 × 0.0765 =
        // 22.95, the balance the screens below must show.
        WzlApiFactory.getWzlApi(false).ptm("{\"session\":{\"uid\":\"" + s.getUid() + "\",\"sid\":\"" + s.getSid()
                + "\"},\"points\":\"300\",\"rate\":\"0.0765\"}").toBlocking().first();

        MsgSubListActivity money = Screens.personal(tel, 6, MsgSubListActivity.class);
        TestSupport.waitFor("the balance", () -> TestSupport.texts(money.getWindow().getDecorView()).contains("我要提现（22.95）"));
        Screens.click(money, R.id.msg_sub_list_withdrawals);
        WithdrawActivity withdraw = TestSupport.next(money, WithdrawActivity.class);
        View root = withdraw.getWindow().getDecorView();
        TestSupport.waitFor("the balance", () -> TestSupport.texts(root).contains("账上余额：22.95"));
        ListView chooser = Screens.find(root, ListView.class);
        // Picks the second entry past any header rows; choosing it must show the op_ll block.
        int bank = chooser.getHeaderViewsCount() + 1;
        chooser.performItemClick(null, bank, bank);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.op_ll).getVisibility());

        type(withdraw, R.id.withdraw_much_et, "10");
        Screens.click(withdraw, R.id.withdraw_bt);
        // 10 is below the minimum, so a dialog refuses it.
        assertTrue(Screens.dialogText().contains("最低额度20元"));
        type(withdraw, R.id.withdraw_much_et, "20");
        // This 18-digit account is refused with a toast, while the 19-digit one below passes.
        type(withdraw, R.id.withdraw_pay_account_et, "622202000000000000");
        Screens.click(withdraw, R.id.withdraw_bt);
        assertEquals("银行账户输入错误", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.withdraw_pay_account_et, "6222020000000000001");
        type(withdraw, R.id.withdraw_bank_of_user_name_et, "李四");
        Screens.click(withdraw, R.id.withdraw_bt);
        TestSupport.waitFor("the request", () -> Screens.dialogText().contains("提交申请成功"));

        // The server balance drops by the 20 withdrawn: 22.95 − 20 = 2.95.
        assertEquals("2.95", Screens.field(tel, "withdrawals").getUser_money());
        // the next request starts from the saved account
        Screens.click(money, R.id.msg_sub_list_withdrawals);
        WithdrawActivity again = TestSupport.next(money, WithdrawActivity.class);
        TextView account = (TextView) again.findViewById(R.id.withdraw_pay_account_et);
        TestSupport.waitFor("the saved account", () -> account.getText().toString().equals("6222020000000000001"));
        assertEquals("李四", ((TextView) again.findViewById(R.id.withdraw_bank_of_user_name_et)).getText().toString());
    }

    @Test
    public void withdrawalWithNoNetworkIsToldAndANonNumberIsRefused() throws Exception {
        // One referral gives a user whose balance list is still empty, as the wait for "暂无数据"
        // checks.
        MsgSubListActivity money = Screens.personal(Screens.userWithReferrals(1), 6, MsgSubListActivity.class);
        TestSupport.waitFor("the list", () -> TestSupport.texts(money.getWindow().getDecorView()).contains("暂无数据"));
        TestSupport.offline();
        Screens.click(money, R.id.msg_sub_list_withdrawals);
        WithdrawActivity withdraw = TestSupport.next(money, WithdrawActivity.class);
        // Opening the form offline must end in the timeout dialog, with the "获取信息中" progress no
        // longer showing.
        TestSupport.waitFor("the error", () -> Screens.dialogText().contains("网络连接超时，请重试"));
        assertFalse(TestSupport.showing("获取信息中"));
        ShadowDialog.getLatestDialog().dismiss();
        ListView chooser = Screens.find(withdraw.getWindow().getDecorView(), ListView.class);
        // The entry right after the headers is the first option, which takes a non-numeric account
        // text.
        chooser.performItemClick(null, chooser.getHeaderViewsCount(), chooser.getHeaderViewsCount());
        type(withdraw, R.id.withdraw_pay_account_et, "alipay@example.com");

        // A lone "." counts as no amount and gets the toast asking for one.
        type(withdraw, R.id.withdraw_much_et, ".");
        Screens.click(withdraw, R.id.withdraw_bt);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // the balance is unknown: the request goes out and its failure is told
        type(withdraw, R.id.withdraw_much_et, "25");
        Screens.click(withdraw, R.id.withdraw_bt);
        TestSupport.waitFor("the error", () -> Screens.dialogText().contains("网络连接超时，请重试"));
    }

    /**
     * Sets the text straight on the field, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
