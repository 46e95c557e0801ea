/*
 * Robolectric tests for the shipping address list and the add and edit form with its region picker
 * wheels. Each test creates a user through OrderSupport.user, whose list is expected to start with
 * one address for 李四. Those checks use the addresses helper to read the list back from the server
 * by this user's session. The wheel helpers scroll by sending raw touch events. save and refused
 * cover the two ways a form tap can end: a confirmed success dialog that closes the form, or a
 * toast with the form kept open.
 */
package com.meltetor.wzllm.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.bean.BeanBackShippingAddress;
import com.meltetor.wzllm.ui.EditShippingAddressActivity;
import com.meltetor.wzllm.ui.ShippinfManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the address list, adding with the region picker, editing, the default and deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AddressTest {
    /**
     * Set at the start of each test; addresses uses its session JSON, so it must be set before
     * that call.
     */
    private OrderSupport user;

    /**
     * Blocks on the first emission of the API call. Index 0 is the starting address and index 1
     * the one added later, in the order the server returns them.
     */
    private List<BeanBackShippingAddress.DataBean> addresses() {
        return OrderSupport.API.ShippingAddress(user.json("")).toBlocking().first().getData();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(EditShippingAddressActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Saves the form and confirms the dialog that closes it. */
    private static void save(EditShippingAddressActivity edit, int button, String says) {
        OrderSupport.click(edit.findViewById(button));
        TestSupport.waitFor(says, () -> OrderSupport.dialog().contains(says));
        OrderSupport.confirmDialog();
        // Confirming the success dialog must finish the form.
        assertTrue(edit.isFinishing());
    }

    /** Saves or deletes; the progress dialog closes, the toast says why, and the form stays open. */
    private static void refused(EditShippingAddressActivity a, int button, String says) {
        OrderSupport.click(a.findViewById(button));
        // Taken right after the tap, the latest dialog is the progress dialog the save or delete
        // opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits until that progress dialog is hidden and the toast equals the expected text. A
        // toast left over from earlier with other text does not end the wait.
        TestSupport.waitFor(says, () -> !progress.isShowing() && says.equals(OrderSupport.toast()));
        // Fails if the form is closing or a dialog reports 成功.
        assertFalse(a.isFinishing() || OrderSupport.dialog().contains("成功"));
    }

    private static void drag(View wheel, float dy) {
        // Sends down, move and up at increasing times 0, 10 and 20, all at x 10. A positive dy
        // drags the wheel content down, toward its first row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    /** Moves the wheel to the row: first to the top, then down row by row (40dp each). */
    private static void pick(PopupWindow pop, int wheel, int row) {
        View view = pop.getContentView().findViewById(wheel);
        drag(view, 100000);
        // Converts rows to pixels by density. For row 3 at density 2 the drag is −3 × 40 × 2 =
        // −240 px, three rows down from the top.
        drag(view, -row * 40 * view.getResources().getDisplayMetrics().density);
    }

    @Test
    public void regionPickerShowsTheDistrictsOfTheCityPickedAfterAProvinceChange() throws Exception {
        user = OrderSupport.user(RuntimeEnvironment.getApplication(), false);
        EditShippingAddressActivity add = Robolectric.buildActivity(EditShippingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditShippingAddressActivity.class).putExtra("isAdd", true)).setup().get();
        OrderSupport.click(add.findViewById(R.id.sam_e_choose_address));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(pop, R.id.province, 3);
        pick(pop, R.id.city, 0);
        // Changes the province after a city was already picked, then picks a city again. The
        // district shown must follow the city chosen last.
        pick(pop, R.id.province, 5);
        pick(pop, R.id.city, 0);
        pop.getContentView().findViewById(R.id.pop_city_choose_ok).performClick();
        assertEquals("辽宁省沈阳市沈河区", ((TextView) add.findViewById(R.id.sam_e_choose_address)).getText().toString());
    }

    @Test
    public void addWithARegionMakeDefaultEditAndDelete() throws Exception {
        user = OrderSupport.user(RuntimeEnvironment.getApplication(), false);
        ActivityController<ShippinfManageActivity> controller = Robolectric.buildActivity(ShippinfManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShippinfManageActivity.class).putExtra("isChoose", false)).setup();
        ShippinfManageActivity manage = controller.get();
        ViewGroup list = (ViewGroup) manage.findViewById(R.id.shipping_address_manage_lv);
        // Waits for the starting 李四 address before any tap, so later checks see the server's list.
        TestSupport.waitFor("the list", () -> TestSupport.texts(list).contains("李四"));

        OrderSupport.click(manage.findViewById(R.id.shipping_address_manage_bt));
        EditShippingAddressActivity add = TestSupport.next(manage, EditShippingAddressActivity.class);
        type(add, R.id.sam_e_input_detail_address, "长安街8号");
        type(add, R.id.sam_e_input_name, "赵六");
        type(add, R.id.sam_e_input_tel, "13600000000");
        OrderSupport.click(add.findViewById(R.id.msg_s_e_bt));
        // Saving with no region chosen is refused with a toast.
        assertEquals("请选择地区", OrderSupport.toast());

        OrderSupport.click(add.findViewById(R.id.sam_e_choose_address));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Drags the province wheel only to the top and confirms, so province, city and district
        // are all the first rows.
        drag(pop.getContentView().findViewById(R.id.province), 100000);
        pop.getContentView().findViewById(R.id.pop_city_choose_ok).performClick();
        assertEquals("北京市北京市东城区", ((TextView) add.findViewById(R.id.sam_e_choose_address)).getText().toString());
        // Ticking sam_e_check makes the new address the default, as the flags checked after the
        // save show: new 1, old 0.
        OrderSupport.click(add.findViewById(R.id.sam_e_check));
        save(add, R.id.msg_s_e_bt, "操作成功");

        // Cycling the controller through pause and resume is what makes the list show the saved
        // address.
        controller.pause().resume();
        TestSupport.waitFor("the new address", () -> TestSupport.texts(list).contains("赵六"));
        List<BeanBackShippingAddress.DataBean> saved = addresses();
        assertEquals("赵六", saved.get(1).getConsignee());
        assertEquals(1, saved.get(1).getDefault_address());
        assertEquals(0, saved.get(0).getDefault_address());

        // Tapping a row opens the edit form for that address.
        OrderSupport.click(OrderSupport.row(list, "赵六"));
        EditShippingAddressActivity edit = TestSupport.next(manage, EditShippingAddressActivity.class);
        type(edit, R.id.sam_e_input_name, "赵七");
        save(edit, R.id.msg_s_e_bt, "操作成功");
        // The edit changed the same record at index 1 and did not add a new one.
        assertEquals("赵七", addresses().get(1).getConsignee());

        controller.pause().resume();
        TestSupport.waitFor("the edited address", () -> TestSupport.texts(list).contains("赵七"));
        OrderSupport.click(OrderSupport.row(list, "赵七"));
        // Deletes the default address. The one left must become the default again, and the list
        // screen must stay open.
        save(TestSupport.next(manage, EditShippingAddressActivity.class), R.id.sam_e_delete_txt, "删除成功");
        saved = addresses();
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getDefault_address());
        assertFalse(manage.isFinishing());
    }

    @Test
    public void refusedOrFailedSavesAndDeleteAreTold() throws Exception {
        user = OrderSupport.user(RuntimeEnvironment.getApplication(), false);
        ShippinfManageActivity manage = Robolectric.buildActivity(ShippinfManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShippinfManageActivity.class).putExtra("isChoose", false)).setup().get();
        ViewGroup list = (ViewGroup) manage.findViewById(R.id.shipping_address_manage_lv);
        TestSupport.waitFor("the list", () -> TestSupport.texts(list).contains("李四"));
        OrderSupport.click(OrderSupport.row(list, "李四"));
        EditShippingAddressActivity edit = TestSupport.next(manage, EditShippingAddressActivity.class);
        // Blanking the name is refused as incomplete, and the server still holds 李四.
        type(edit, R.id.sam_e_input_name, "");
        refused(edit, R.id.msg_s_e_bt, "请填写完整的收货信息");
        assertEquals("李四", addresses().get(0).getConsignee());

        OrderSupport.click(manage.findViewById(R.id.shipping_address_manage_bt));
        EditShippingAddressActivity add = TestSupport.next(manage, EditShippingAddressActivity.class);
        type(add, R.id.sam_e_input_detail_address, "长安街8号");
        // A name of one space is refused as incomplete too. The region comes from confirming the
        // picker untouched.
        type(add, R.id.sam_e_input_name, " ");
        type(add, R.id.sam_e_input_tel, "13600000000");
        OrderSupport.click(add.findViewById(R.id.sam_e_choose_address));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_city_choose_ok).performClick();
        refused(add, R.id.msg_s_e_bt, "请填写完整的收货信息");

        // Offline, saving the new form and saving and deleting on the edit form each report the
        // timeout and leave the form open.
        TestSupport.offline();
        refused(add, R.id.msg_s_e_bt, "网络连接超时，请重试");
        refused(edit, R.id.msg_s_e_bt, "网络连接超时，请重试");
        refused(edit, R.id.sam_e_delete_txt, "网络连接超时，请重试");
        // The server is restored only to read the list. It still holds the one starting address,
        // so nothing was added or deleted.
        TestSupport.server();
        assertEquals(1, addresses().size());
    }
}
