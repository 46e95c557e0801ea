/*
 * Robolectric tests of the refund request and goods comment screens. setUp gives each test a rich
 * user with one 乐事薯片 order paid from the balance (pay_id 1), so the order starts in await_ship.
 * The tests reuse OrdersTest.open and list to find the order, and CheckoutTest.failed for the
 * offline case.
 */
package com.meltetor.wzllm.order;

import android.content.Intent;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.CommitGoodsSuggestionActivity;
import com.meltetor.wzllm.ui.OrderActivity;
import com.meltetor.wzllm.ui.RefundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 18 and 19: a refund request on a paid order and a comment on the goods of a finished one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RefundCommentTest {
    /**
     * Made fresh before every test by setUp, together with sn, the order number.
     */
    private OrderSupport user;
    private String sn;

    @Before
    public void setUp() throws Exception {
        user = OrderSupport.user(RuntimeEnvironment.getApplication(), true);
        sn = user.order("1003", 1, "1");
    }

    /**
     * Sets the text of the field with that id directly, without key events.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void refundNeedsATopicAndIsSentForTheOrder() {
        OrderActivity orders = OrdersTest.open(1);
        // In an await_ship row the 订单退货 button carries the lt_order_delete id.
        OrderSupport.row(OrdersTest.list(orders, "await_ship", sn), "订单退货").findViewById(R.id.lt_order_delete).performClick();
        RefundActivity refund = TestSupport.next(orders, RefundActivity.class);
        assertTrue(TestSupport.texts(refund.getWindow().getDecorView()).contains("订单号：" + sn));

        type(refund, R.id.content_et, "买错了");
        OrderSupport.click(refund.findViewById(R.id.commit_bt));
        // Content without a topic is refused by a toast, and the screen stays open.
        assertEquals("请输入主题", OrderSupport.toast());
        assertFalse(refund.isFinishing());

        type(refund, R.id.topic_et, "退货");
        OrderSupport.click(refund.findViewById(R.id.commit_bt));
        // The screen finishes only once the request has been sent.
        TestSupport.waitFor("the request", refund::isFinishing);
        assertEquals("提交成功，请等待处理！", OrderSupport.toast());
    }

    @Test
    public void commentOnlyOnceTheOrderIsFinished() throws Exception {
        String id = user.orders("await_ship").get(0).getOrder_id();
        // Ships the order as the shop would, so 确认收货 appears in the shipped tab.
        OrderSupport.admin("/admin/order/ship", OrderSupport.form("order_id", id));
        OrderActivity shipped = OrdersTest.open(2);
        OrderSupport.row(OrdersTest.list(shipped, "shipped", sn), "确认收货").findViewById(R.id.lt_order_delete).performClick();
        // Receipt moves the order to finished, where its row gets the 评价 button.
        OrderSupport.row(OrdersTest.list(shipped, "finished", sn), "评价").findViewById(R.id.lt_order_coment).performClick();
        CommitGoodsSuggestionActivity comment = TestSupport.next(shipped, CommitGoodsSuggestionActivity.class);
        assertTrue(TestSupport.texts(comment.getWindow().getDecorView()).contains("乐事薯片"));

        OrderSupport.click(comment.findViewById(R.id.commit_bt));
        // An empty comment is refused with this toast.
        assertEquals("请输入评介内容", OrderSupport.toast());
        // Four stars are chosen before the text is typed.
        comment.findViewById(R.id.star_4).performClick();
        type(comment, R.id.content_et, "好吃");
        OrderSupport.click(comment.findViewById(R.id.commit_bt));
        TestSupport.waitFor("the comment", () -> "提交成功".equals(OrderSupport.toast()));

        // The server takes comments only on goods of the user's finished orders.
        assertEquals("只能评价已完成订单中的商品", OrderSupport.API.commentSuggestion(user.json("\"id\":\"2001\",\"comment_rank\":\"5\",\"feedback\":\"好\""))
                .toBlocking().first().getStatus().getError_desc());
    }

    @Test
    public void commentThatFailsToSendSaysSo() {
        // The comment screen is started straight with the goods extra of the await_ship order;
        // only the send failing offline is tested.
        CommitGoodsSuggestionActivity comment = Robolectric.buildActivity(CommitGoodsSuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommitGoodsSuggestionActivity.class)
                        .putExtra("goods", user.orders("await_ship").get(0).getGoods_list().get(0))).setup().get();
        type(comment, R.id.content_et, "好吃");
        TestSupport.offline();
        OrderSupport.click(comment.findViewById(R.id.commit_bt));
        // The send's progress dialog must close and the timeout toast must show.
        CheckoutTest.failed(ShadowDialog.getLatestDialog());
        // Network back for later tests.
        TestSupport.server();
    }
}
