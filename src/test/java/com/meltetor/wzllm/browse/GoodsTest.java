/*
 * Robolectric tests of GoodsDetailActivity, reached the way a user reaches it. setUp locates the
 * device and logs in a new user. openGoods opens shop 1's page, clicks the named goods row and
 * waits until the goods page shows that name. The tests then use the more-options popup, the
 * favourite, add-to-cart and buy-now buttons, and the QQ button. They check started intents,
 * toasts, the popup state, and the server's cart (through ShopPageTest.inCart) and favourites
 * (read by reflection). tearDown runs queued work and closes any popup left open.
 */
package com.meltetor.wzllm.browse;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.bean.BeanGoodsDetail;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.ui.GoodsDetailActivity;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.ui.OrderInformationActivity;
import com.meltetor.wzllm.ui.SearchActivity;
import com.meltetor.wzllm.ui.ShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 to 8: the goods page and its options, favourites, and adding to the cart or buying now. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class GoodsTest {
    /**
     * The session setUp logged in; the cart and favourite checks look things up by its uid.
     */
    private BeanLogin login;

    @Before
    public void setUp() throws Exception {
        login = TestSupport.login(Browse.located(), TestSupport.newUser(""));
    }

    /** The goods page as the shop page's goods row opens it. */
    private static GoodsDetailActivity openGoods(String name) {
        ShopDetailActivity shop = ShopPageTest.openShop("1", "好邻居便利店");
        ListView goods = (ListView) shop.findViewById(R.id.sd_s_lv);
        View row = Browse.row(goods, name);
        // performItemClick needs the row's adapter position, found from the row view Browse.row
        // returns; it is passed as the id too.
        int position = goods.getPositionForView(row);
        goods.performItemClick(row, position, position);
        GoodsDetailActivity detail = TestSupport.next(shop, GoodsDetailActivity.class);
        // The page fills in after it starts, so the test waits for the name instead of reading at
        // once.
        TestSupport.waitFor("the goods page", () -> TestSupport.texts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    private static View option(GoodsDetailActivity detail, String name) {
        // Queued work runs before the more button is clicked. The popup's entry with exactly the
        // given text is returned.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.gd_right_more_img).performClick();
        return Browse.text(Browse.popup(), name);
    }

    @After
    public void tearDown() {
        Browse.tearDown();
    }

    @Test
    public void goodsPageShowsTheGoodsAndLeadsOn() {
        GoodsDetailActivity detail = openGoods("农夫山泉550ml");
        String shown = TestSupport.texts(detail.getWindow().getDecorView());
        // The price 2.00 and the shop name 好邻居便利店 must both be on the page.
        assertTrue(shown, shown.contains("2.00") && shown.contains("好邻居便利店"));

        ((RadioButton) detail.findViewById(R.id.gd_comment_rb)).performClick();
        // The comment tab moves the pager to page 2, and moving the pager back to 0 checks the
        // basic tab, so tabs and pages follow each other both ways.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.gd_vp)).getCurrentItem());
        ((ViewPager) detail.findViewById(R.id.gd_vp)).setCurrentItem(0);
        assertTrue(((RadioButton) detail.findViewById(R.id.gd_basic_rb)).isChecked());

        // 分享 starts a chooser; 搜索 closes the popup and starts SearchActivity.
        option(detail, "分享").performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        option(detail, "搜索").performClick();
        assertNull(Browse.popup());
        assertEquals(SearchActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // As in Ui.click, the looper turns between clicks so the merchant row's click is taken
        // after the popup clicks.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.fragment_gb_merchant_name_ll).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop is handed over as a serializable DataBean, here supplier 1.
        assertEquals("1", ((MainFragmentListData.DataBean) shop.getSerializableExtra("shop")).getSuppliers_id());
    }

    @Test
    public void theNetworkDetailReplacesTheCachedOneAndAMissingChatAppIsTold() throws Exception {
        // Each server answer takes this object's lock, so holding it below keeps the network
        // detail back.
        Object store = Browse.store();
        GoodsDetailActivity first = openGoods("农夫山泉550ml");
        DiskLruCacheHelper cache = new DiskLruCacheHelper(first);
        // Renames the cached detail under goodsdetail1001, so what came from the cache can be told
        // apart from the server's answer.
        String cached = new Gson().toJson((BeanGoodsDetail) cache.getAsSerializable("goodsdetail1001")).replace("农夫山泉550ml", "旧的名称");
        cache.put("goodsdetail1001", new Gson().fromJson(cached, BeanGoodsDetail.class));
        GoodsDetailActivity detail;
        // The server answers only after the cached detail is shown, as a slow network does.
        synchronized (store) {
            // Built from the first page's intent while the lock is held, this page can only show
            // the cached, renamed detail.
            detail = Robolectric.buildActivity(GoodsDetailActivity.class, first.getIntent()).setup().get();
            TestSupport.waitFor("the cached detail", () -> TestSupport.texts(detail.getWindow().getDecorView()).contains("旧的名称"));
        }
        // Once the lock is released, the server answers and its name replaces the cached one.
        TestSupport.waitFor("the network's detail", () -> TestSupport.texts(detail.getWindow().getDecorView()).contains("农夫山泉550ml"));

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // no activity takes, as on a device without QQ, so the QQ button must fall back to its
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.findViewById(R.id.gd_qq_img).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingWhileLoggedOutOpensTheLogin() throws Exception {
        GoodsDetailActivity detail = openGoods("可口可乐330ml");
        // Removing logininfo from the disk cache logs the user out for this page, which was opened
        // while logged in.
        new DiskLruCacheHelper(detail).remove("logininfo");
        detail.findViewById(R.id.gd_buy_now).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Buy-now goes straight to login and opens no quantity popup.
        assertNull(Browse.popup());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void favouritingTwiceKeepsOneFavourite() throws Exception {
        GoodsDetailActivity detail = openGoods("农夫山泉550ml");
        TextView collect = (TextView) detail.findViewById(R.id.collection_tv);
        collect.performClick();
        TestSupport.waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared between clicks, so the second wait cannot pass on the first toast.
        ShadowToast.reset();
        collect.performClick();
        TestSupport.waitFor("the second favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Field storeField = ShopServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(TestSupport.server());
        Field collects = store.getClass().getDeclaredField("collects");
        collects.setAccessible(true);
        String uid = login.getData().getSession().getUid();
        // The server keeps favourites as "uid:goodsId" strings. This user has exactly one, 1001,
        // so the second click added no duplicate.
        long mine = ((Set<String>) collects.get(store)).stream().filter(c -> c.startsWith(uid + ":")).count();
        assertEquals(1, mine);
        assertTrue(((Set<String>) collects.get(store)).contains(uid + ":1001"));
    }

    @Test
    public void chosenQuantityGoesToTheCartAndBuyNowToTheOrder() {
        GoodsDetailActivity detail = openGoods("可口可乐330ml");
        detail.findViewById(R.id.gd_add_cart).performClick();
        View pop = Browse.popup();
        TextView num = (TextView) pop.findViewById(R.id.pop_choose_goods_num_edit);
        // Reduce at 1 stays at 1 and two adds make 3. Confirming closes the popup with 添加成功 and
        // puts 3 of goods 1002 in the cart.
        pop.findViewById(R.id.pop_choose_goods_reduce_txt).performClick();
        assertEquals("1", num.getText().toString());
        pop.findViewById(R.id.pop_choose_goods_add_txt).performClick();
        pop.findViewById(R.id.pop_choose_goods_add_txt).performClick();
        assertEquals("3", num.getText().toString());
        pop.findViewById(R.id.pop_choose_goods_bt).performClick();
        TestSupport.waitFor("the popup to close", () -> Browse.popup() == null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShopPageTest.inCart(login, "1002"));

        detail.findViewById(R.id.gd_buy_now).performClick();
        // A typed quantity is the one that goes.
        ((TextView) Browse.popup().findViewById(R.id.pop_choose_goods_num_edit)).setText("2");
        Browse.popup().findViewById(R.id.pop_choose_goods_bt).performClick();
        // The order screen starts only after the server answers, so the test waits for it.
        TestSupport.waitFor("the order screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderInformationActivity.class.getName(), order.getComponent().getClassName());
        // Buy-now also adds its typed 2 to the cart row, taking it from 3 to 5. The order gets the
        // cart row's id as an all-digit rec_id.
        assertEquals(5, ShopPageTest.inCart(login, "1002"));
        assertTrue(order.getStringExtra("rec_id").matches("\\d+"));
    }

    @Test
    public void favouriteWhileLoggedOutOpensTheLogin() throws Exception {
        GoodsDetailActivity detail = openGoods("农夫山泉550ml");
        // The same logout through the disk cache; a favourite click now opens LoginActivity.
        new DiskLruCacheHelper(detail).remove("logininfo");
        detail.findViewById(R.id.collection_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
