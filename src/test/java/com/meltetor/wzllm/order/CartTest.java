/*
 * Robolectric tests for the cart tab, run against a cart of three lines: 1001 ×2, 1002 ×1 and 2001
 * ×1. setUp starts the server, fills the cart through OrderSupport, opens the cart tab and keeps
 * its list view in a field. The tests then tap row controls found by product name with
 * OrderSupport.row, and read totals from the footer. Server state is checked through user.cart,
 * and tearDown closes the main screens OrderSupport opened.
 */
package com.meltetor.wzllm.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.OrderInformationActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the cart tab, grouped by shop, with selection totals, +/−, delete and 结算. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CartTest {
    private OrderSupport user;
    private MainActivity main;
    /**
     * Assigned inside setUp's wait, because the cart fragment's list may not exist when the tab is
     * first tapped.
     */
    private ViewGroup list;

    @After
    public void tearDown() {
        OrderSupport.closeMains();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        user = OrderSupport.user(RuntimeEnvironment.getApplication(), false);
        user.addToCart("1001", 2);
        user.addToCart("1002", 1);
        user.addToCart("2001", 1);
        main = OrderSupport.main();
        main.findViewById(R.id.main_tab_cart).performClick();
        // Polls until the list view exists and shows 炸酱面, storing it in list as a side effect of
        // the check.
        TestSupport.waitFor("the cart", () -> main.findViewById(R.id.fragment_car_lv) != null
                && TestSupport.texts(list = (ViewGroup) main.findViewById(R.id.fragment_car_lv)).contains("炸酱面"));
    }

    private String footer() {
        return TestSupport.texts(main.findViewById(R.id.show_total_layout));
    }

    @Test
    public void selectionSumsTheChosenRowsAndOpensCheckoutWithTheirIds() {
        String shown = TestSupport.texts(list);
        // Each shop header must come before its goods and before the next shop's header, which
        // shows the rows are grouped by shop.
        assertTrue(shown, shown.indexOf("好邻居便利店") < shown.indexOf("可口可乐330ml") && shown.indexOf("可口可乐330ml") < shown.indexOf("老北京炸酱面馆"));
        main.findViewById(R.id.fragment_cart_pay_bt).performClick();
        assertEquals("请选择商品", OrderSupport.toast());
        // With nothing selected, checkout is refused with a toast and no screen is started.
        assertFalse(shadowOf(main).getNextStartedActivity() != null);

        OrderSupport.row(list, "农夫山泉550ml").findViewById(R.id.lt_cg_check).performClick();
        // Ticking one line of two units gives ￥4.00 and a count of 2. The count is in units, not
        // lines.
        assertTrue(footer(), footer().contains("￥4.00") && footer().contains("结算（2）"));
        main.findViewById(R.id.fragment_cart_all_cb).performClick();
        // Selecting all gives ￥29.00 for 2 + 1 + 1 = 4 units.
        assertTrue(footer(), footer().contains("￥29.00") && footer().contains("结算（4）"));

        main.findViewById(R.id.fragment_cart_pay_bt).performClick();
        String recIds = shadowOf(main).getNextStartedActivity().getStringExtra("rec_id");
        // rec_id is comma-joined, one id per selected cart line: three lines, three ids.
        assertEquals(3, recIds.split(",").length);
    }

    @Test
    public void editModeChangesAndDeletesLinesOnTheServer() {
        View noodles = OrderSupport.row(list, "炸酱面");
        noodles.findViewById(R.id.lt_cg_btn_cart_reduce).performClick();
        // Reduce at a quantity of one, then add, leaves the line at two, so reduce does not take
        // it below one.
        noodles.findViewById(R.id.lt_cg_btn_cart_add).performClick();
        TestSupport.waitFor("the change", () -> "添加成功".equals(OrderSupport.toast()));
        assertEquals("2", ((TextView) noodles.findViewById(R.id.lt_cg_btn_cart_num_edit)).getText().toString());
        noodles.findViewById(R.id.lt_cg_check).performClick();
        // Two units of the noodles at ￥22.00 each give ￥44.00.
        assertTrue(footer(), footer().contains("￥44.00") && footer().contains("结算（2）"));

        main.findViewById(R.id.fragment_cart_edit_bt).performClick();
        // The row is looked up again on each poll, so the wait reads whatever view the edit-mode
        // redraw puts in place.
        TestSupport.waitFor("the redraw", () -> "2".equals(((TextView) OrderSupport.row(list, "炸酱面").findViewById(R.id.lt_cg_num)).getText().toString()));

        OrderSupport.row(list, "可口可乐330ml").findViewById(R.id.lt_cg_delete).performClick();
        TestSupport.waitFor("the delete", () -> !TestSupport.texts(list).contains("可口可乐"));
        assertEquals("删除成功", OrderSupport.toast());
        // user.cart lists the server's cart as name×quantity lines. Cola is gone, and the noodles
        // keep the quantity 2 set earlier.
        assertEquals("农夫山泉550ml×2\n炸酱面×2\n", user.cart());
    }

    @Test
    public void deleteWithoutNetworkClosesItsProgressAndSaysSo() {
        main.findViewById(R.id.fragment_cart_edit_bt).performClick();
        // The delete button shows only in edit mode, so the test waits for it before going
        // offline.
        TestSupport.waitFor("edit mode", () -> OrderSupport.row(list, "可口可乐330ml").findViewById(R.id.lt_cg_delete).isShown());
        TestSupport.offline();
        try {
            OrderSupport.row(list, "可口可乐330ml").findViewById(R.id.lt_cg_delete).performClick();
            TestSupport.waitFor("the failure", () -> "网络连接超时，请重试".equals(OrderSupport.toast()));
        } finally {
            // Restores the server even if the wait fails.
            TestSupport.server();
        }
        // After the failed delete its progress dialog must be closed, and the row must still be
        // listed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.texts(list).contains("可口可乐330ml"));
    }
}
