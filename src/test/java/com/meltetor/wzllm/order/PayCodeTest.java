/*
 * Robolectric tests of the pay-code screen. A code for an amount is built in the app, the shop's
 * scan is played by an admin call with the code's order id, and the payment comes out of the
 * balance. build() drives the PayCodeActivity in host, which each test sets before calling it, and
 * returns the order id taken from the result fragment's "pr" argument. tearDown destroys the main
 * screens made through OrderSupport.main.
 */
package com.meltetor.wzllm.order;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.bean.BeanPayCodeBuild;
import com.meltetor.wzllm.fragment.PayCodeResultFragment;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.OrderActivity;
import com.meltetor.wzllm.ui.PayCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the pay code from the home grid, scanned by the shop, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PayCodeTest {
    private PayCodeActivity host;

    @After
    public void tearDown() {
        OrderSupport.closeMains();
    }

    /** Asks for a code of that amount and answers the code's id once its result screen shows. */
    private String build(String amount) {
        ((TextView) host.findViewById(R.id.fragment_pb_et)).setText(amount);
        // click runs the main looper after the press, so a second build on the same screen can
        // click again.
        OrderSupport.click(host.findViewById(R.id.fragment_pb_bt));
        BeanPayCodeBuild[] code = new BeanPayCodeBuild[1];
        TestSupport.waitFor("the code", () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof PayCodeResultFragment && f.getView() != null) {
                    // The built code reaches the result fragment as its serializable "pr"
                    // argument.
                    code[0] = (BeanPayCodeBuild) f.getArguments().getSerializable("pr");
                }
            }
            // Done once the bean is found and the result screen shows that it waits for the shop's
            // scan.
            return code[0] != null && TestSupport.texts(host.findViewById(R.id.fragment_pr_bt)).contains("系统正在检测商家扫描");
        });
        return code[0].getData().getOrder_id();
    }

    @Test
    public void scannedCodeIsPaidFromTheBalanceUnlessTooSmall() throws Exception {
        OrderSupport user = OrderSupport.user(RuntimeEnvironment.getApplication(), true);
        MainActivity main = OrderSupport.main();
        TestSupport.waitFor("the home grid", () -> main.findViewById(R.id.cate_rv) != null
                && TestSupport.texts(main.findViewById(R.id.cate_rv)).contains("付款码"));
        OrderSupport.row((ViewGroup) main.findViewById(R.id.cate_rv), "付款码").performClick();
        host = TestSupport.next(main, PayCodeActivity.class);

        OrderSupport.click(host.findViewById(R.id.fragment_pb_bt));
        // With no amount typed, the button only shows the input_money toast.
        assertEquals(host.getString(R.string.input_money), OrderSupport.toast());

        // 20.00 is more than the 15.30 of balance: the shop's scan fails and the screen says so.
        String id = build("20");
        OrderSupport.admin("/admin/paycode/scan", OrderSupport.form("order_id", id));
        TestSupport.waitFor("the refusal", () -> OrderSupport.dialog().contains("余额不足"));

        // Back leaves the result fragment, and the form must be shown again before the next build.
        host.onBackPressed();
        TestSupport.waitFor("the form", () -> host.findViewById(R.id.fragment_pb_et) != null);
        // 10.00 fits in the 15.30 balance.
        id = build("10");
        OrderSupport.admin("/admin/paycode/scan", OrderSupport.form("order_id", id));
        TestSupport.waitFor("the payment", () -> "支付成功".equals(OrderSupport.toast()));
        assertTrue(host.isFinishing());
        // Payment ends the screen and opens the orders on type 1, the await_ship tab.
        assertEquals(1, TestSupport.next(host, OrderActivity.class).getIntent().getExtras().getInt("type"));
        // 15.30 − 10.00 = 5.30.
        assertEquals("5.30", user.balance());
        // The paid code becomes an await_ship order with one line named 付款码支付.
        assertEquals("付款码支付", user.orders("await_ship").get(0).getGoods_list().get(0).getName());
    }

    @Test
    public void buildWithoutNetworkClosesItsProgressAndSaysSo() throws Exception {
        // Only a login: the build call needs no address or balance.
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.newUser(""));
        ActivityController<PayCodeActivity> c = Robolectric.buildActivity(PayCodeActivity.class).setup();
        host = c.get();
        ((TextView) host.findViewById(R.id.fragment_pb_et)).setText("10");
        TestSupport.offline();
        try {
            OrderSupport.click(host.findViewById(R.id.fragment_pb_bt));
            TestSupport.waitFor("the failure", () -> "网络连接超时，请重试".equals(OrderSupport.toast()));
        } finally {
            TestSupport.server();
        }
        // The latest dialog is the build's progress dialog; it must be closed and the form still
        // shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.findViewById(R.id.fragment_pb_et).isShown());
        // This controller is not in OrderSupport's list of main screens, so the test destroys it
        // itself.
        c.pause().stop().destroy();
    }
}
