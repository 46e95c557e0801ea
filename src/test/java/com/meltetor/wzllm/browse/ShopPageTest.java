/*
 * Exercises ShopDetailActivity: its category list, goods rows with add and reduce buttons, the
 * footer count and price, the in-shop keyword search, the info tab and the button that leaves for
 * the cart. setUp logs in a user before each test, and openShop builds the activity from an intent
 * carrying a shop bean and waits for priced goods. Results are checked both on screen and on the
 * server side through inCart, which calls the app's own API with the stored session. Two tests
 * race a user action against the activity's destruction by holding the lock of Browse.store().
 */
package com.meltetor.wzllm.browse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanCarData;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.ShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the shop page with its categories, goods, in-shop search, info tab and quick +/-. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ShopPageTest {
    /**
     * The login whose uid and sid inCart sends with its cart request.
     */
    private BeanLogin login;

    @Before
    public void setUp() throws Exception {
        // The login is redone before every test and kept for inCart.
        login = TestSupport.login(Browse.located(), TestSupport.newUser(""));
    }

    /** The shop page as a shop row (or a goods page's shop row) opens it. */
    static ShopDetailActivity openShop(String id, String name) {
        // The shop is passed as a DataBean holding only an id and a name, under the "shop" extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("shop", new MainFragmentListData.DataBean(id, name));
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        View goods = shop.findViewById(R.id.sd_s_lv);
        // The wait ends once any row with a "￥" price is shown, so callers get a shop whose goods
        // have loaded.
        TestSupport.waitFor("the goods", () -> TestSupport.texts(goods).contains("￥"));
        return shop;
    }

    /** How many of the goods the user's cart holds, read through the app's API. */
    static int inCart(BeanLogin login, String goodsId) {
        // The request body is JSON built by hand from the session's uid and sid, asking for page 1
        // with up to 100 entries; toBlocking().first() waits on the calling thread for the first
        // answer.
        BeanCarData cart = WzlApiFactory.getWzlApi(false).GetGoodsToCar("{\"session\":{\"uid\":\"" + login.getData().getSession().getUid()
                + "\",\"sid\":\"" + login.getData().getSession().getSid() + "\"},\"pagination\":{\"count\":100,\"page\":1}}").toBlocking().first();
        // Counts are summed over every shop in the cart, so one goods id listed under several
        // shops adds up. An absent id gives 0, and a non-numeric goods_number makes parseInt
        // throw.
        int n = 0;
        for (BeanCarData.DataBean shop : cart.getData()) {
            for (BeanCarData.DataBean.GoodsListBean g : shop.getGoods_list()) {
                n += g.getGoods_id().equals(goodsId) ? Integer.parseInt(g.getGoods_number()) : 0;
            }
        }
        return n;
    }

    @After
    public void tearDown() {
        Browse.tearDown();
    }

    @Test
    public void plusAndMinusChangeTheCartAndTheFooter() {
        ShopDetailActivity shop = openShop("1", "好邻居便利店");
        ViewGroup goods = (ViewGroup) shop.findViewById(R.id.sd_s_lv);
        TextView footer = (TextView) shop.findViewById(R.id.sd_all_num);
        assertTrue(TestSupport.texts(shop.findViewById(R.id.sd_m_lv)).contains("零食"));
        View water = Browse.row(goods, "农夫山泉550ml");
        water.findViewById(R.id.lt_sg_btn_cart_add).performClick();
        // Each add is awaited on the footer text before the next click.
        TestSupport.waitFor("one added", () -> footer.getText().toString().equals("(1份)"));
        water.findViewById(R.id.lt_sg_btn_cart_add).performClick();
        TestSupport.waitFor("two added", () -> footer.getText().toString().equals("(2份)"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        water.findViewById(R.id.lt_sg_btn_cart_reduce).performClick();
        // The reduce must show in the footer at once, with no wait, and the total must read 2.00
        // for the one item left.
        assertEquals("(1份)", footer.getText().toString());
        assertEquals("2.00", ((TextView) shop.findViewById(R.id.sd_all_price)).getText().toString());
        // The server cart is polled on its own: goods "1001" must end at one after two adds and
        // one reduce.
        TestSupport.waitFor("the cart to hold one", () -> inCart(login, "1001") == 1);

        ListView kinds = (ListView) shop.findViewById(R.id.sd_m_lv);
        // The arguments are the row view, position 1 and id 0, choosing the second category; its
        // goods replace the first category's in the same list.
        kinds.performItemClick(kinds.getChildAt(1), 1, 0);
        TestSupport.waitFor("the snacks", () -> TestSupport.texts(goods).contains("乐事薯片"));
        assertFalse(TestSupport.texts(goods).contains("农夫山泉550ml"));

        ((RadioButton) shop.findViewById(R.id.sd_msg_rb)).performClick();
        // The info tab's content is read as one joined text, which the assert message shows if the
        // check fails.
        String info = TestSupport.texts(shop.findViewById(R.id.sd_msg_content_ll));
        assertTrue(info, info.contains("北京市东城区东长安街1号") && info.contains("010-65001001"));

        // The button is found by its text anywhere in the window, and tapping it must finish the
        // shop page.
        Browse.text(shop.getWindow().getDecorView(), "选好了").performClick();
        assertTrue(shop.isFinishing());
        // A MainActivity built afterwards is expected to open on the cart tab; its controller is
        // torn down here because tearDown does not handle it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(((RadioButton) main.get().findViewById(R.id.main_tab_cart)).isChecked());
        main.pause().stop().destroy();
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.lt_sg_btn_cart_num_edit)).getText().toString();
    }

    @Test
    public void rowCountsStayWithTheirGoodsThroughASearch() {
        ShopDetailActivity shop = openShop("1", "好邻居便利店");
        ListView goods = (ListView) shop.findViewById(R.id.sd_s_lv);
        TextView footer = (TextView) shop.findViewById(R.id.sd_all_num);
        // Tapping a goods row itself must not start any activity.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        assertNull(shadowOf(shop).getNextStartedActivity());
        // The row is looked up again before each click instead of kept, since the list may rebind
        // its views after a change.
        Browse.row(goods, "农夫山泉550ml").findViewById(R.id.lt_sg_btn_cart_add).performClick();
        TestSupport.waitFor("one added", () -> footer.getText().toString().equals("(1份)"));
        Browse.row(goods, "农夫山泉550ml").findViewById(R.id.lt_sg_btn_cart_add).performClick();
        TestSupport.waitFor("two added", () -> footer.getText().toString().equals("(2份)"));

        ((TextView) shop.findViewById(R.id.sd_search_et)).setText("可乐");
        shop.findViewById(R.id.sd_search_imb).performClick();
        TestSupport.waitFor("the search", () -> !TestSupport.texts(goods).contains("农夫山泉550ml"));
        // The searched cola row starts at "0" while water already counts 2, so counts follow
        // goods, not row positions.
        assertEquals("0", count(Browse.row(goods, "可口可乐330ml")));
        Browse.row(goods, "可口可乐330ml").findViewById(R.id.lt_sg_btn_cart_add).performClick();
        TestSupport.waitFor("three added", () -> footer.getText().toString().equals("(3份)"));

        ListView kinds = (ListView) shop.findViewById(R.id.sd_m_lv);
        kinds.performItemClick(kinds.getChildAt(1), 1, 0);
        TestSupport.waitFor("the snacks", () -> TestSupport.texts(goods).contains("乐事薯片"));
        // Going to snacks and back makes the drinks rows bind again.
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        TestSupport.waitFor("the drinks", () -> TestSupport.texts(goods).contains("农夫山泉550ml"));
        View water = Browse.row(goods, "农夫山泉550ml");
        // After binding again, water still shows 2 with reduce enabled, and cola keeps the 1 added
        // during the search.
        assertEquals("2", count(water));
        assertTrue(water.findViewById(R.id.lt_sg_btn_cart_reduce).isEnabled());
        assertEquals("1", count(Browse.row(goods, "可口可乐330ml")));
    }

    @Test
    public void anAddAnsweredAfterLeavingTheShopShowsNothing() throws Exception {
        Object store = Browse.store();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("shop", new MainFragmentListData.DataBean("1", "好邻居便利店"));
        ActivityController<ShopDetailActivity> shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup();
        ViewGroup goods = (ViewGroup) shop.get().findViewById(R.id.sd_s_lv);
        TestSupport.waitFor("the goods", () -> TestSupport.texts(goods).contains("农夫山泉550ml"));
        // Inside the store's monitor the add click and the whole teardown run before any code
        // synchronizing on the store can go on.
        synchronized (store) {
            Browse.row(goods, "农夫山泉550ml").findViewById(R.id.lt_sg_btn_cart_add).performClick();
            shop.pause().stop().destroy();
        }
        // Once pending work settles, no toast may appear for the destroyed shop.
        assertNull(Browse.settle());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyInShopSearchAsksForAKeyword() {
        ShopDetailActivity shop = openShop("1", "好邻居便利店");
        View goods = shop.findViewById(R.id.sd_s_lv);
        // An empty field only brings the "请输入关键字" toast; the search with "可乐" then replaces the
        // goods.
        shop.findViewById(R.id.sd_search_imb).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((TextView) shop.findViewById(R.id.sd_search_et)).setText("可乐");
        shop.findViewById(R.id.sd_search_imb).performClick();
        TestSupport.waitFor("the search", () -> !TestSupport.texts(goods).contains("农夫山泉550ml"));
        assertTrue(TestSupport.texts(goods).contains("可口可乐330ml"));
    }
}
