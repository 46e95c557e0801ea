/*
 * Robolectric tests of checkout against the server. checkout() opens the cart tab of a main
 * screen, ticks one line and presses pay, and choose() picks a shipping way from the popup the
 * order screen opens. Every test starts from a fresh user made by OrderSupport.user. Each test
 * checks the server's cart, balance and orders through OrderSupport as well as the text on screen.
 * tearDown destroys the main screens built through OrderSupport.main, and the failure test calls
 * TestSupport.offline() before its clicks and TestSupport.server() at its end.
 */
package com.meltetor.wzllm.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.OrderActivity;
import com.meltetor.wzllm.ui.OrderInformationActivity;
import com.meltetor.wzllm.ui.ShippinfManageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: checkout from the cart, choosing the address and the shipping way, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CheckoutTest {

    @After
    public void tearDown() {
        // Runs after every test, so the main screens of this test do not stay alive into the next
        // one.
        OrderSupport.closeMains();
    }

    private static String texts(OrderInformationActivity a) {
        // The joined text of the whole window, which the contains checks search.
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /** From the cart, as a user reaches checkout: the chosen line only. */
    static OrderInformationActivity checkout(String goodsName) {
        MainActivity main = OrderSupport.main();
        main.findViewById(R.id.main_tab_cart).performClick();
        // The cart loads asynchronously, so this polls until the list exists and shows the goods
        // name.
        TestSupport.waitFor("the cart", () -> main.findViewById(R.id.fragment_car_lv) != null
                && TestSupport.texts(main.findViewById(R.id.fragment_car_lv)).contains(goodsName));
        // row matches a whole line of text, so only that cart line's check box is ticked and only
        // it goes to checkout.
        OrderSupport.row((ViewGroup) main.findViewById(R.id.fragment_car_lv), goodsName).findViewById(R.id.lt_cg_check).performClick();
        main.findViewById(R.id.fragment_cart_pay_bt).performClick();
        OrderInformationActivity order = TestSupport.next(main, OrderInformationActivity.class);
        // The order screen loads its lines too, so this waits for the goods name before handing
        // the screen back.
        TestSupport.waitFor("the order", () -> texts(order).contains(goodsName));
        return order;
    }

    static void choose(OrderInformationActivity order, int row, String name) {
        order.findViewById(row).performClick();
        // The popup that the row click opened, taken from Robolectric's record of the latest popup
        // window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.waitFor("the ways", () -> TestSupport.texts(pop.getContentView()).contains(name));
        OrderSupport.row((ViewGroup) pop.getContentView().findViewById(R.id.pop_list_rv), name).performClick();
        // Picking a way must close the popup and put its name on the order screen.
        assertTrue(!pop.isShowing() && texts(order).contains(name));
    }

    @Test
    public void chosenAddressAndShippingAndABalanceTooSmallThenPaid() throws Exception {
        OrderSupport user = OrderSupport.user(RuntimeEnvironment.getApplication(), true);
        // A second address with default_address 0, so the default 李四 address made by
        // OrderSupport.user is the one checkout shows first.
        OrderSupport.API.AddShippingAddress(user.json("\"address\":{\"consignee\":\"王五\",\"mobile\":\"13700000000\",\"province\":\"上海市\","
                + "\"city\":\"上海市\",\"district\":\"黄浦区\",\"address\":\"南京东路2号\",\"default_address\":0}")).toBlocking().first();
        user.addToCart("1003", 2);
        user.addToCart("1001", 1);
        OrderInformationActivity order = checkout("乐事薯片");
        // Two 乐事薯片 come to ￥13.0; the screen text is the assertion message, so a failure shows it.
        assertTrue(texts(order), texts(order).contains("李四") && texts(order).contains("￥13.0") && texts(order).contains("×2"));

        order.findViewById(R.id.lt_sam_rl).performClick();
        ShippinfManageActivity addresses = TestSupport.next(order, ShippinfManageActivity.class);
        ViewGroup list = (ViewGroup) addresses.findViewById(R.id.shipping_address_manage_lv);
        TestSupport.waitFor("the addresses", () -> TestSupport.texts(list).contains("王五"));
        // Choosing a row ends the address screen and carries that address back to the order.
        OrderSupport.row(list, "王五").performClick();
        assertTrue(addresses.isFinishing());
        assertTrue(texts(order).contains("王五") && texts(order).contains("南京东路2号"));

        // 13.00 and the first shipping way's 5.00 are more than the 15.30 of balance.
        order.findViewById(R.id.order_information_confirm).performClick();
        TestSupport.waitFor("the refusal", () -> OrderSupport.dialog().contains("余额不足"));
        // A refused payment leaves both cart lines on the server.
        assertEquals("乐事薯片×2\n农夫山泉550ml×1\n", user.cart());

        // 到店自取 costs nothing, so the total falls to 13.00 and the balance covers it.
        choose(order, R.id.order_information_send_way_ll, "到店自取");
        order.findViewById(R.id.order_information_confirm).performClick();
        TestSupport.waitFor("the payment", () -> "支付成功".equals(OrderSupport.toast()));
        // The screen opened after payment gets type 1, the type OrdersTest uses to open the
        // await_ship tab.
        assertEquals(1, shadowOf(order).getNextStartedActivity().getExtras().getInt("type"));
        // Only the ticked line was ordered, so 农夫山泉 stays in the cart.
        assertEquals("农夫山泉550ml×1\n", user.cart());
        // 15.30 − 13.00 = 2.30.
        assertEquals("2.30", user.balance());
        assertEquals(1, user.orders("await_ship").size());
        String id = user.orders("await_ship").get(0).getOrder_id();
        // The chosen 王五 address, not the default one, is stored on the order.
        assertTrue(OrderSupport.API.orderDeatilInfo(user.json("\"order_id\":\"" + id + "\"")).toBlocking().first()
                .getData().getConsignee().getAddress().endsWith("南京东路2号"));
    }

    /** Waits until the progress dialog that the click or start opened is closed and the failure is told. */
    static void failed(Dialog progress) {
        TestSupport.waitFor("the failure", () -> !progress.isShowing() && "网络连接超时，请重试".equals(OrderSupport.toast()));
    }

    @Test
    public void exactTotalAndFailedCallsCloseTheDialog() throws Exception {
        OrderSupport user = OrderSupport.user(RuntimeEnvironment.getApplication(), false);
        // rec is the cart line id, which the second start of the order screen passes as its rec_id
        // extra.
        String rec = user.addToCart("5001", 3);
        OrderInformationActivity order = checkout("红富士苹果1kg");
        // Three units must total exactly ￥38.70, with two decimals.
        assertTrue(texts(order), texts(order).contains("￥38.70"));

        TestSupport.offline();
        order.findViewById(R.id.order_information_confirm).performClick();
        // The click opens a progress dialog; failed waits for it to close and for the timeout
        // toast, and the order screen must stay open.
        failed(ShadowDialog.getLatestDialog());
        assertTrue(!order.isFinishing());

        // The order screen is started straight from a cart line id while offline, so its loading
        // call fails and must close its own progress dialog.
        Robolectric.buildActivity(OrderInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInformationActivity.class).putExtra("rec_id", rec)).setup();
        failed(ShadowDialog.getLatestDialog());
        // Puts the network back so later tests reach the server.
        TestSupport.server();
    }
}
