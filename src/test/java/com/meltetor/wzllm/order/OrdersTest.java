/*
 * Robolectric tests of the order tabs and the order detail, each on a fresh user whose orders are
 * placed straight through OrderSupport rather than through the cart screen. open(type) starts the
 * order screen on a tab. list() searches the fragment manager for the tab fragment whose "type"
 * argument matches and polls until its list shows a text, which also finds tabs other than the
 * opened one. Orders move between states through the shop's admin ship call and the screen's own
 * buttons, and each test checks the server's lists by type as well as the screen.
 */
package com.meltetor.wzllm.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.fragment.OrderWaitPayFragment;
import com.meltetor.wzllm.ui.OrderActivity;
import com.meltetor.wzllm.ui.OrderInformationDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 16 and 17: the order tabs, the detail, paying, deleting, reminding and receiving, as the server moves the orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrdersTest {

    static OrderActivity open(int type) {
        // Type 0 opens on await_pay, 1 on await_ship and 2 on shipped, as the tests pair them.
        return Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", type)).setup().get();
    }

    /** The list of the tab of that type, once it shows the text. */
    static ViewGroup list(OrderActivity a, String type, String shows) {
        // A one-element array lets the polling lambda hand the found list out, since a lambda can
        // only capture final locals.
        ViewGroup[] lv = new ViewGroup[1];
        TestSupport.waitFor(type + " to show " + shows, () -> {
            // Each matching fragment overwrites lv[0], so the last match in the manager's list
            // wins.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderWaitPayFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    lv[0] = (ViewGroup) f.getView().findViewById(R.id.fragment_order_lv);
                }
            }
            // Keeps polling until the tab exists and has loaded the wanted text.
            return lv[0] != null && TestSupport.texts(lv[0]).contains(shows);
        });
        return lv[0];
    }

    @Test
    public void pendingOrderStaysUnpaidWhenAlipayIsCancelledAndIsDeleted() throws Exception {
        OrderSupport user = OrderSupport.user(RuntimeEnvironment.getApplication(), false);
        // Stock is read before ordering so the change can be checked: ordering two lowers it by
        // two before any payment.
        int stock = Integer.parseInt(user.stockLeft("1002"));
        // pay_id 2 goes to Alipay, and this order stays unpaid.
        String sn = user.order("1002", 2, "2");
        assertEquals(String.valueOf(stock - 2), user.stockLeft("1002"));
        ViewGroup list = list(open(0), "await_pay", sn);
        // Two units for ￥6.00, that is 3.00 each.
        assertTrue(TestSupport.texts(list).contains("共2件商品 实付:￥6.00"));

        OrderSupport.row(list, "支付订单").findViewById(R.id.lt_order_pay).performClick();
        // PayTask.pay answers resultStatus 6001, a cancel, so the app shows 支付取消 and the order
        // remains in await_pay.
        TestSupport.waitFor("the payment", () -> "支付取消".equals(OrderSupport.toast()));
        assertEquals(1, user.orders("await_pay").size());

        OrderSupport.row(list, "删除订单").findViewById(R.id.lt_order_delete).performClick();
        assertTrue(OrderSupport.dialog().contains("确定删除此订单？"));
        OrderSupport.confirmDialog();
        TestSupport.waitFor("the delete", () -> !TestSupport.texts(list).contains(sn));
        assertEquals(0, user.orders("await_pay").size());
        assertEquals(0, user.orders("all").size());
        // Deleting the unpaid order gives its two units back to the stock.
        assertEquals(String.valueOf(stock), user.stockLeft("1002"));
    }

    @Test
    public void paidOrderIsRemindedShippedByTheShopReceivedAndShown() throws Exception {
        OrderSupport user = OrderSupport.user(RuntimeEnvironment.getApplication(), true);
        // pay_id 1 pays from the 15.30 balance of a rich user, so the order starts in await_ship.
        String sn = user.order("1001", 1, "1");
        OrderActivity orders = open(1);
        // In an await_ship row the reminder button carries the lt_order_pay id.
        OrderSupport.row(list(orders, "await_ship", sn), "提醒发货").findViewById(R.id.lt_order_pay).performClick();
        TestSupport.waitFor("the reminder", () -> OrderSupport.dialog().contains("操作成功"));

        // A paid order cannot be deleted from the 全部 tab.
        orders.findViewById(R.id.order_all).performClick();
        OrderSupport.row(list(orders, "all", sn), "删除订单").findViewById(R.id.lt_order_delete).performClick();
        OrderSupport.confirmDialog();
        TestSupport.waitFor("the refusal", () -> OrderSupport.dialog().contains("订单已付款，不能删除"));

        String id = user.orders("await_ship").get(0).getOrder_id();
        // Ships the order as the shop would; the JSON answer must report succeed 1.
        assertTrue(OrderSupport.admin("/admin/order/ship", OrderSupport.form("order_id", id)).contains("\"succeed\":1"));
        OrderActivity shipped = open(2);
        // In a shipped row 确认收货 is the lt_order_delete button.
        OrderSupport.row(list(shipped, "shipped", sn), "确认收货").findViewById(R.id.lt_order_delete).performClick();
        TestSupport.waitFor("the receipt", () -> "操作成功".equals(OrderSupport.toast()));
        // After receipt, the same screen's finished tab must list the order.
        ViewGroup finished = list(shipped, "finished", sn);
        assertEquals(1, user.orders("finished").size());

        ((ExpandableListView) finished).performItemClick(finished.getChildAt(0), 0, 0);
        // The click on group 0, the first finished order, opens the detail screen.
        OrderInformationDetail detail = TestSupport.next(shipped, OrderInformationDetail.class);
        TestSupport.waitFor("the detail", () -> TestSupport.texts(detail.getWindow().getDecorView()).contains("农夫山泉550ml"));
        String shown = TestSupport.texts(detail.getWindow().getDecorView());
        // 李四 is the default address, 余额支付 follows pay_id 1, and 到店自取 follows the shipping_id 2
        // that OrderSupport.order sends.
        assertTrue(shown, shown.contains("李四") && shown.contains("余额支付") && shown.contains("到店自取"));
    }

    @Test
    public void detailThatFailsToLoadSaysSo() throws Exception {
        OrderSupport user = OrderSupport.user(RuntimeEnvironment.getApplication(), false);
        // Left unpaid so that its id can be read from the await_pay list.
        user.order("1001", 1, "2");
        String id = user.orders("await_pay").get(0).getOrder_id();
        TestSupport.offline();
        Robolectric.buildActivity(OrderInformationDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInformationDetail.class).putExtra("id", id)).setup();
        // The failure may come back while the screen starts: its progress dialog is the first shown.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        // The progress dialog must close and the error dialog must show the timeout text.
        TestSupport.waitFor("the failure", () -> !progress.isShowing() && OrderSupport.dialog().contains("网络连接超时，请重试"));
        TestSupport.server();
    }

    @Test
    public void receiptAndDeleteWithoutNetworkKeepTheAppUpAndSaySo() throws Exception {
        OrderSupport user = OrderSupport.user(RuntimeEnvironment.getApplication(), true);
        String shippedSn = user.order("1001", 1, "1");
        // Ships the first order, so one order sits in shipped and one in await_pay.
        OrderSupport.admin("/admin/order/ship", OrderSupport.form("order_id", user.orders("await_ship").get(0).getOrder_id()));
        String pendingSn = user.order("1002", 1, "2");
        OrderActivity orders = open(1);
        ViewGroup shipped = list(orders, "shipped", shippedSn);
        ViewGroup pending = list(orders, "await_pay", pendingSn);
        // A crash of the main thread fails the test, as it ends the app.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError(e);
        });
        TestSupport.offline();
        try {
            OrderSupport.row(shipped, "确认收货").findViewById(R.id.lt_order_delete).performClick();
            OrderSupport.row(pending, "删除订单").findViewById(R.id.lt_order_delete).performClick();
            OrderSupport.confirmDialog();
            // Only one failure dialog is waited for; the other call may answer later.
            TestSupport.waitFor("the failure", () -> OrderSupport.dialog().contains("网络连接超时，请重试"));
            // Polls for one more second so the second failed call also comes back before the
            // network is restored.
            long end = System.nanoTime() + 1_000_000_000L;
            TestSupport.waitFor("both answers", () -> System.nanoTime() > end);
        } finally {
            TestSupport.server();
            // Removed even when the test fails, so later code on this thread gets the default
            // handling.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Neither failed call changed the server: one order is still shipped and one still awaits
        // payment.
        assertEquals(1, user.orders("shipped").size());
        assertEquals(1, user.orders("await_pay").size());
    }
}
