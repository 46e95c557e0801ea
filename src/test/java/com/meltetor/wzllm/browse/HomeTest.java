/*
 * Robolectric tests of MainActivity's home shop list and its city popup. setUp locates the device,
 * builds MainActivity and waits for four shop rows; Browse.shops counts the rows that show a km
 * distance. Tests pull the list to refresh, pick or search cities in the popup, and empty the
 * server's banner list through reflection. They check the list, the banner pager and the
 * "default_city" SPUtils value. tearDown runs queued work, closes any popup, then takes the
 * activity through pause, stop and destroy.
 */
package com.meltetor.wzllm.browse;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.bean.MainFragmentListData;
import com.meltetor.wzllm.model.City;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.ShopDetailActivity;
import com.meltetor.wzllm.util.SPUtils;
import com.meltetor.wzllm.widget.SideLetterBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the home list of the chosen city, and switching the city with CityPop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeTest {
    /**
     * Kept so tearDown can end the activity's lifecycle after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewGroup list;

    @Before
    public void setUp() {
        Browse.located();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = (ViewGroup) main.findViewById(R.id.fragment_main_lv);
        // The list loads after the activity starts; four rows is the located city's count that
        // each test starts from.
        TestSupport.waitFor("the home list", () -> Browse.shops(list) == 4);
    }

    @After
    public void tearDown() {
        Browse.tearDown();
        controller.pause().stop().destroy();
    }

    @Test
    public void homeListsTheCitysShopsAndOpensThem() {
        String shown = TestSupport.texts(list);
        assertTrue(shown, shown.contains("老北京炸酱面馆") && shown.contains("同仁大药房") && shown.contains("潮流男装馆"));
        // A shop of another city, 联华超市, must be absent.
        assertFalse(shown.contains("联华超市"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_Banner).getVisibility());

        View row = Browse.row(list, "好邻居便利店");
        // The phone text in a row starts ACTION_DIAL with its number, while a click on the row
        // itself opens shop 1.
        Browse.text(row, "电话：010-65001001").performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65001001", dial.getDataString());

        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", ((MainFragmentListData.DataBean) open.getSerializableExtra("shop")).getSuppliers_id());
    }

    @Test
    public void pullingToRefreshAgainDoesNotRepeatTheShops() {
        // A drag from y 10 down to 400 and a release is taken as pull-to-refresh.
        Browse.touch(list, MotionEvent.ACTION_DOWN, 10);
        Browse.touch(list, MotionEvent.ACTION_MOVE, 60);
        Browse.touch(list, MotionEvent.ACTION_MOVE, 400);
        Browse.touch(list, MotionEvent.ACTION_UP, 400);
        View refresh = Browse.text(list, "正在刷新...");
        // The refresh header's height returns to 0 when the refresh ends; still four rows means
        // the new page replaced the old rows instead of being appended.
        TestSupport.waitFor("the refresh", () -> refresh.getLayoutParams().height == 0);
        assertEquals(4, Browse.shops(list));
    }

    @Test
    public void pickingASearchedCityReloadsTheHomeList() {
        main.findViewById(R.id.fragment_main_address).performClick();
        View pop = Browse.popup();
        ListView cities = (ListView) pop.findViewById(R.id.listview_all_city);
        // The popup's list fills in after it opens, with the located city line among its rows.
        TestSupport.waitFor("the located city", () -> TestSupport.texts(cities).contains("当前定位城市：北京"));

        SideLetterBar bar = (SideLetterBar) pop.findViewById(R.id.side_letter_bar);
        // Touching 18.5/26 of the letter bar's height must show S in the overlay and scroll the
        // list to a city whose pinyin starts with s.
        Browse.touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 18.5f / 26);
        TestSupport.waitFor("the jump to S", () -> cities.getFirstVisiblePosition() > 0);
        assertEquals("S", ((TextView) pop.findViewById(R.id.tv_letter_overlay)).getText().toString());
        City first = (City) cities.getItemAtPosition(cities.getFirstVisiblePosition());
        assertTrue(first.getPinyin(), first.getPinyin().startsWith("s"));

        ((TextView) pop.findViewById(R.id.et_search)).setText("shang");
        ListView result = (ListView) pop.findViewById(R.id.listview_search_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        // Finds 上海 among the "shang" results; with several matches, the last one wins.
        int shanghai = -1;
        for (int i = 0; i < result.getCount(); i++) {
            if (((City) result.getItemAtPosition(i)).getName().equals("上海")) {
                shanghai = i;
            }
        }
        // Picking 上海 closes the popup, shows it as the address, stores it as default_city and
        // reloads the list with Shanghai's shops only.
        result.performItemClick(null, shanghai, shanghai);

        assertNull(Browse.popup());
        assertEquals("上海", ((TextView) main.findViewById(R.id.fragment_main_address)).getText().toString());
        assertEquals("上海", SPUtils.get(main, "default_city", ""));
        TestSupport.waitFor("the Shanghai shops", () -> TestSupport.texts(list).contains("联华超市南京路店"));
        assertFalse(TestSupport.texts(list).contains("好邻居便利店"));
    }

    @Test
    public void searchingAnUnknownCityShowsTheEmptyView() {
        main.findViewById(R.id.fragment_main_address).performClick();
        View pop = Browse.popup();
        ((TextView) pop.findViewById(R.id.et_search)).setText("guang");
        ((TextView) pop.findViewById(R.id.et_search)).setText("xyzq");
        View empty = pop.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Laid out, a tap on the message must not reach the earlier results beneath it (广州).
        shadowOf(Looper.getMainLooper()).idle();
        // The tap goes to the empty view's parent at y 20. After a second of looper time the same
        // popup must still be open, and 广州 must not have been chosen.
        Browse.touch((View) empty.getParent(), MotionEvent.ACTION_DOWN, 20);
        Browse.touch((View) empty.getParent(), MotionEvent.ACTION_UP, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(pop, Browse.popup());
        assertFalse(SPUtils.get(main, "default_city", "").equals("广州"));
        ((TextView) pop.findViewById(R.id.et_search)).setText("");
        assertEquals(View.GONE, pop.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.listview_search_result).getVisibility());
    }

    @Test
    public void bannerEmptiedOnTheServerShowsNoPagesAfterARefresh() throws Exception {
        // Reaches the server's data JSON to swap in an empty banners array; the finally block puts
        // the three banners back whatever happens.
        Field store = ShopServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object st = store.get(TestSupport.server());
        Field dataField = st.getClass().getDeclaredField("data");
        dataField.setAccessible(true);
        JsonObject data = (JsonObject) dataField.get(st);
        JsonArray banners = data.getAsJsonArray("banners");
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.main_Banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        data.add("banners", new JsonArray());
        try {
            pull(list);
            // The dots under the pages follow what the banner was told.
            TestSupport.waitFor("the empty banner", () -> pager.getAdapter().getCount() == 0 && ((ViewGroup) banner.getChildAt(1)).getChildCount() == 0);
            // Lets a second of timed work run on the now empty banner before the list is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            data.add("banners", banners);
        }
        // The refresh with no banners still shows the four shops.
        assertEquals(4, Browse.shops(list));
    }

    @Test
    public void homeClosedBeforeItsRefreshArrivesTakesNoAnswer() {
        // A second MainActivity is refreshed and destroyed before its answers come. Any
        // main-thread exception in the following second fails the test.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup closedList = (ViewGroup) closed.get().findViewById(R.id.fragment_main_lv);
        TestSupport.waitFor("its list", () -> Browse.shops(closedList) == 4);
        // A crash of the main thread fails the test, as it ends the app.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError(e);
        });
        try {
            pull(closedList);
            closed.pause().stop().destroy();
            // 1_000_000_000 ns is one second of real time for the answers to arrive at the
            // destroyed activity.
            long end = System.nanoTime() + 1_000_000_000L;
            TestSupport.waitFor("the answers", () -> System.nanoTime() > end);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    /**
     * The same drag as in the refresh test, from y 10 to 400, which starts a pull-to-refresh.
     */
    private static void pull(ViewGroup list) {
        Browse.touch(list, MotionEvent.ACTION_DOWN, 10);
        Browse.touch(list, MotionEvent.ACTION_MOVE, 60);
        Browse.touch(list, MotionEvent.ACTION_MOVE, 400);
        Browse.touch(list, MotionEvent.ACTION_UP, 400);
    }
}
