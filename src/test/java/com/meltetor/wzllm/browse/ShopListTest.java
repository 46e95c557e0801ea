/*
 * Drives the shop-of-a-kind list and the shop search through Robolectric, and reads every result
 * from what the views show. Each test starts from a MainActivity whose home list already shows
 * four shops, then opens a KindShopListActivity or a SearchActivity by clicking the way a user
 * would. Browse and TestSupport supply the helpers: finding rows by text, counting shop rows,
 * polling with waitFor, reaching popups and switching the network off and on. A test that enlarges
 * the data with Browse.moreShops keeps the returned undo action in the undo field, and tearDown
 * runs it last.
 */
package com.meltetor.wzllm.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.KindShopListActivity;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.SearchActivity;
import com.meltetor.wzllm.ui.ShopDetailActivity;
import com.meltetor.wzllm.widget.TitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: the shops of one kind with their menus and popups, and the shop search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ShopListTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Defaults to a no-op so tearDown can always run it; a test replaces it with the action
     * returned by Browse.moreShops.
     */
    private Runnable undo = () -> {
    };

    @Before
    public void setUp() {
        Browse.located();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        View home = main.findViewById(R.id.fragment_main_lv);
        // Waiting for exactly four shops makes every test begin from a fully loaded home list.
        TestSupport.waitFor("the home list", () -> Browse.shops(home) == 4);
    }

    @After
    public void tearDown() {
        Browse.tearDown();
        // The undo action runs only after the activity is destroyed, so the activity is gone
        // before the data changes back.
        controller.pause().stop().destroy();
        undo.run();
    }

    private KindShopListActivity openKind(String kind) {
        Browse.row((ViewGroup) main.findViewById(R.id.cate_rv), kind).performClick();
        // TestSupport.next picks up the activity the click started, typed as a
        // KindShopListActivity.
        return TestSupport.next(main, KindShopListActivity.class);
    }

    private static void waitForShops(View list, String... names) {
        TestSupport.waitFor(String.join(",", names), () -> {
            String shown = TestSupport.texts(list);
            for (String name : names) {
                if (!shown.contains(name)) {
                    return false;
                }
            }
            // The count check also fails when extra shops are shown, so the list must hold exactly
            // the named shops and nothing more.
            return Browse.shops(list) == names.length;
        });
    }

    @Test
    public void aKindTileListsItsShopsAndTheMenusChangeTheList() {
        KindShopListActivity kind = openKind("超市");
        View list = kind.findViewById(R.id.mFilterContentView);
        waitForShops(list, "好邻居便利店");

        ViewGroup menu = (ViewGroup) kind.findViewById(R.id.dropDownMenu);
        TestSupport.waitFor("the drop-down menu", () -> Browse.text(menu, "筛选") != null);
        Browse.text(menu, "筛选").performClick();
        TestSupport.waitFor("the kinds", () -> Browse.text(menu, "医药") != null);
        // The first-level list is reached as the parent of the "医药" text view rather than by id;
        // position 3 is the entry the title check below expects to be "医药".
        ListView first = (ListView) Browse.text(menu, "医药").getParent();
        first.performItemClick(null, 3, 3);
        waitForShops(list, "同仁大药房");
        assertEquals("医药", ((TitleView) kind.findViewById(R.id.ks_title_view)).getTitle());
        // The second level is the sibling ListView at index 1 of the same container; it is
        // expected to hold one entry, and choosing it changes the title to "药店".
        ListView second = (ListView) ((ViewGroup) first.getParent()).getChildAt(1);
        TestSupport.waitFor("the second level", () -> second.getCount() == 1);
        second.performItemClick(null, 0, 0);
        assertEquals("药店", ((TitleView) kind.findViewById(R.id.ks_title_view)).getTitle());

        kind.findViewById(R.id.ks_order_ll).performClick();
        ((ListView) ((ViewGroup) Browse.popup()).getChildAt(0)).performItemClick(null, 2, 2);
        // Order popup entry 2 is expected to empty the list, and entry 4 below brings the shop
        // back.
        TestSupport.waitFor("no pharmacy within 2 km", () -> Browse.shops(list) == 0);
        kind.findViewById(R.id.ks_order_ll).performClick();
        ((ListView) ((ViewGroup) Browse.popup()).getChildAt(0)).performItemClick(null, 4, 4);
        waitForShops(list, "同仁大药房");
    }

    @Test
    public void anEmptyFilterKeywordClearsTheFilter() {
        KindShopListActivity kind = openKind("美食");
        View list = kind.findViewById(R.id.mFilterContentView);
        waitForShops(list, "老北京炸酱面馆");

        filter(kind, "火锅");
        TestSupport.waitFor("nothing matches", () -> Browse.shops(list) == 0);
        // An empty keyword must restore the unfiltered list rather than filter for nothing.
        filter(kind, "");
        waitForShops(list, "老北京炸酱面馆");
    }

    private static void filter(KindShopListActivity kind, String keyword) {
        kind.findViewById(R.id.ks_fliter_ll).performClick();
        // The popup's first child is a bar whose child 0 takes the keyword and whose child 1
        // submits it.
        ViewGroup bar = (ViewGroup) ((ViewGroup) Browse.popup()).getChildAt(0);
        ((TextView) bar.getChildAt(0)).setText(keyword);
        bar.getChildAt(1).performClick();
    }

    /** Shop rows the list holds, laid out or not (the refresh and load-more rows left out). */
    private static int rows(View list) {
        // With 10 shop rows the adapter reports 12, so this returns 10.
        return ((RecyclerView) list).getAdapter().getItemCount() - 2;
    }

    /** A load-more that fails for want of network, then one with the network back. */
    private static void loadMoreAfterAFailure(View list) throws ReflectiveOperationException {
        // The first load-more fails offline; its dialog is dismissed before the network returns
        // and the same page is asked for again.
        TestSupport.offline();
        Browse.loadMore(list);
        TestSupport.waitFor("the failure", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.server();
        Browse.loadMore(list);
    }

    @Test
    public void aFailedPageIsAskedAgainAndAKeywordStartsAFreshFirstPage() throws Exception {
        // moreShops(10) adds shops so the first page is full at 10 rows; its undo action runs in
        // tearDown.
        undo = Browse.moreShops(10);
        KindShopListActivity kind = openKind("超市");
        View list = kind.findViewById(R.id.mFilterContentView);
        TestSupport.waitFor("a full first page", () -> rows(list) == 10);
        loadMoreAfterAFailure(list);
        // 11 rows means the retried page added one row after the failed attempt added none.
        TestSupport.waitFor("the second page", () -> rows(list) == 11);
        filter(kind, "好邻居");
        // The keyword request must replace both loaded pages: exactly one row, not 12.
        TestSupport.waitFor("the one match", () -> rows(list) == 1);
        waitForShops(list, "好邻居便利店");
    }

    @Test
    public void leavingTheKindListBeforeItsAnswersIsNoCrash() throws Exception {
        Object store = Browse.store();
        Browse.row((ViewGroup) main.findViewById(R.id.cate_rv), "超市").performClick();
        // While the test holds the store's monitor, any code synchronizing on the same object
        // blocks, so the activity is built and fully destroyed before that code can go on.
        synchronized (store) {
            Robolectric.buildActivity(KindShopListActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy();
        }
        // settle is expected to return null and no dialog to appear, even though answers arrive
        // after the activity has gone.
        assertNull(Browse.settle());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedSearchPageIsAskedForAgain() throws Exception {
        undo = Browse.moreShops(10);
        main.findViewById(R.id.fragment_main_edit).performClick();
        SearchActivity search = TestSupport.next(main, SearchActivity.class);
        View list = search.findViewById(R.id.search_rv);
        search.findViewById(R.id.search_bt).performClick();
        TestSupport.waitFor("a full first page", () -> rows(list) == 10);
        loadMoreAfterAFailure(list);
        // Here the retried second page adds four rows, for 14 in all.
        TestSupport.waitFor("the second page", () -> rows(list) == 14);
    }

    @Test
    public void searchFindsShopsByTheirGoodsAndOpensThem() {
        main.findViewById(R.id.fragment_main_edit).performClick();
        SearchActivity search = TestSupport.next(main, SearchActivity.class);
        View list = search.findViewById(R.id.search_rv);
        ((TextView) search.findViewById(R.id.search_et)).setText("薯片");
        // The keyword "薯片" is expected to find a shop whose name does not contain it.
        search.findViewById(R.id.search_bt).performClick();
        waitForShops(list, "好邻居便利店");

        Browse.row((ViewGroup) list, "好邻居便利店").performClick();
        // Only the target class of the started intent is checked; the detail activity itself is
        // never built.
        assertEquals(ShopDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptySearchListsEveryShopOfTheCity() {
        main.findViewById(R.id.fragment_main_edit).performClick();
        SearchActivity search = TestSupport.next(main, SearchActivity.class);
        View list = search.findViewById(R.id.search_rv);
        // Before any search the status view shows the "暂无数据" empty state.
        assertTrue(TestSupport.texts(search.findViewById(R.id.search_multiplestatusview)).contains("暂无数据"));
        search.findViewById(R.id.search_bt).performClick();
        // Searching with an empty keyword lists all four shops, the same count as the home list.
        waitForShops(list, "好邻居便利店", "老北京炸酱面馆", "同仁大药房", "潮流男装馆");
        assertFalse(TestSupport.texts(list).contains("暂无数据"));
    }
}
