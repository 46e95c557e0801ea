/*
 * Robolectric tests for turning points into balance, giving points to another user, and the
 * two-level member count. open reaches IntegralToBanlanceActivity from the personal grid and waits
 * for the usable points to load. submit fills both inputs and taps the button. Each test then
 * reads the answer from the latest dialog and checks the server's stored values through
 * Screens.field. Users get their points from Screens.userWithReferrals, which Screens documents as
 * 100 points per member brought.
 */
package com.meltetor.wzllm.money;

import android.view.View;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.IntegralToBanlanceActivity;
import com.meltetor.wzllm.ui.MsgSubListActivity;
import com.meltetor.wzllm.ui.MyMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 26 to 28: points to balance, points to a friend, and the members a user brought. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PointsTest {

    /**
     * Position 7 of the personal grid opens the points page. The button picks whether the same
     * activity opens for conversion or for a gift. Both waits keep submit from tapping before the
     * page has loaded.
     */
    private static IntegralToBanlanceActivity open(String tel, int button) throws Exception {
        MsgSubListActivity points = Screens.personal(tel, 7, MsgSubListActivity.class);
        TestSupport.waitFor("the points", () -> TestSupport.texts(points.getWindow().getDecorView()).contains("转化为金额("));
        Screens.click(points, button);
        IntegralToBanlanceActivity screen = TestSupport.next(points, IntegralToBanlanceActivity.class);
        TestSupport.waitFor("the usable points", () -> TestSupport.texts(screen.getWindow().getDecorView()).contains("您可用积分："));
        return screen;
    }

    /**
     * Both fields are written every time, so values from an earlier submit never carry over;
     * conversions pass an empty recipient.
     */
    private static void submit(IntegralToBanlanceActivity screen, String points, String user) {
        ((TextView) screen.findViewById(R.id.msg_integral_to_banlance_et)).setText(points);
        ((TextView) screen.findViewById(R.id.msg_integral_to_banlance_send_et)).setText(user);
        Screens.click(screen, R.id.msg_integral_to_banlance_bt);
    }

    @Test
    public void conversionWantsWholeHundredsThenPaysAtTheRate() throws Exception {
        // Three referrals give 300 points, matching the usable-points check below.
        String tel = Screens.userWithReferrals(3);
        IntegralToBanlanceActivity screen = open(tel, R.id.msg_sub_list_intral_to_crach);
        assertTrue(TestSupport.texts(screen.getWindow().getDecorView()).contains("您可用积分：300"));

        // 150 is not a whole hundred. The refusal is asserted with no wait, so this check runs on
        // the device before any request.
        submit(screen, "150", "");
        assertTrue(Screens.dialogText().contains("输入的积分数须要是100的整数倍！"));
        submit(screen, "200", "");
        TestSupport.waitFor("the conversion", () -> Screens.dialogText().contains("操作成功"));
        // 300 − 200 leaves 100 points.
        assertEquals("100", Screens.field(tel, "pay_points").getPay_points());
        // 200 points at 0.0765 each
        assertEquals("15.30", Screens.field(tel, "withdrawals").getUser_money());
        // A second 200 exceeds the remaining 100, so the server refuses with 积分不足.
        submit(screen, "200", "");
        TestSupport.waitFor("the refusal", () -> Screens.dialogText().contains("积分不足"));
    }

    @Test
    public void giftGoesToAKnownUserLessTheFee() throws Exception {
        // Two referrals give 200 points to give from.
        String tel = Screens.userWithReferrals(2);
        String friend = TestSupport.newUser("");
        IntegralToBanlanceActivity screen = open(tel, R.id.msg_sub_list_send_to_friend);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.msg_integral_to_banlance_send_et_ll).getVisibility());

        // An unknown recipient is refused by name, and the sender's points stay at 200.
        submit(screen, "100", "nobody");
        TestSupport.waitFor("the refusal", () -> Screens.dialogText().contains("用户不存在：nobody"));
        assertEquals("200", Screens.field(tel, "pay_points").getPay_points());
        // 300 is more than the 200 held, so it is refused.
        submit(screen, "300", friend);
        TestSupport.waitFor("the refusal", () -> Screens.dialogText().contains("积分不足"));
        submit(screen, "100", friend);
        TestSupport.waitFor("the gift", () -> Screens.dialogText().contains("操作成功"));
        // The sender pays the full 100: 200 − 100 = 100.
        assertEquals("100", Screens.field(tel, "pay_points").getPay_points());
        // the friend gets the points less 5%
        assertEquals("95", Screens.field(friend, "pay_points").getPay_points());
    }

    @Test
    public void emptyPointsAreRefusedAndFailedRequestsAreTold() throws Exception {
        // One referral gives 100 points, exactly one convertible hundred.
        String tel = Screens.userWithReferrals(1);
        IntegralToBanlanceActivity convert = open(tel, R.id.msg_sub_list_intral_to_crach);
        // An empty amount gets the same whole-hundreds refusal as 150, again without a request.
        submit(convert, "", "");
        assertTrue(Screens.dialogText().contains("输入的积分数须要是100的整数倍！"));
        TestSupport.offline();
        submit(convert, "100", "");
        TestSupport.waitFor("the error", () -> Screens.dialogText().contains("网络连接超时，请重试"));

        IntegralToBanlanceActivity gift = open(tel, R.id.msg_sub_list_send_to_friend);
        TestSupport.offline();
        submit(gift, "100", "13800000000");
        TestSupport.waitFor("the error", () -> Screens.dialogText().contains("网络连接超时，请重试"));
        // After the failure the 请稍后 progress dialog must be closed.
        assertFalse(TestSupport.showing("请稍后"));
        // Neither failed request moved any points, so all 100 remain.
        assertEquals("100", Screens.field(tel, "pay_points").getPay_points());
    }

    @Test
    public void membersCountTwoLevelsWithTheirPoints() throws Exception {
        // Builds a tree: this user brought one member, who brought two more. The fifth user has no
        // referrer and must not be counted.
        String tel = TestSupport.newUser("");
        String member = TestSupport.newUser(tel);
        TestSupport.newUser(member);
        TestSupport.newUser(member);
        TestSupport.newUser("");
        MyMemberActivity screen = Screens.personal(tel, 1, MyMemberActivity.class);
        View root = screen.getWindow().getDecorView();
        TestSupport.waitFor("the members", () -> TestSupport.texts(root).contains("二度人脉"));
        // The texts are joined with newlines in screen order, so this checks the layout order as
        // well as the numbers. The whole text is the failure message.
        assertTrue(TestSupport.texts(root), TestSupport.texts(root)
                .contains("总收入为：200分\n一度人脉\n1人\n100分\n二度人脉\n2人\n100分"));
    }
}
