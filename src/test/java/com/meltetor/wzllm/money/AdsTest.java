/*
 * Tests the advertisement list, the page an ad opens in WebActivity, and the pay points credited
 * for scrolling through it. A helper opens the ad list for a user through Screens.personal and
 * waits for its three ad rows; a tap on a row starts WebActivity, and swipes or drags are sent as
 * raw MotionEvents. Points are read from the server through Screens.field, polled until they
 * match, or checked after a one-second pause when no credit is expected.
 */
package com.meltetor.wzllm.money;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.AdvertisementActivity;
import com.meltetor.wzllm.ui.WebActivity;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Job 29: the ad list, the ad page and the points for reading it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AdsTest {

    private static AdvertisementActivity ads(String tel) throws Exception {
        // Screens.personal with 5 opens the ad list for the given user.
        AdvertisementActivity ads = Screens.personal(tel, 5, AdvertisementActivity.class);
        RecyclerView rv = (RecyclerView) ads.findViewById(R.id.advertisement_rv);
        // the list's position 0 is its pull-to-refresh row
        TestSupport.waitFor("the ads", () -> rv.findViewHolderForAdapterPosition(3) != null);
        return ads;
    }

    /** Taps the ad at the index (0 = 183, 1 = 184, 2 = 185) and swipes up 5 times. */
    private static void read(AdvertisementActivity ads, int index) {
        RecyclerView rv = (RecyclerView) ads.findViewById(R.id.advertisement_rv);
        // Adds 1 to skip the refresh row, so index 0 taps position 1.
        rv.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        WebActivity web = TestSupport.next(ads, WebActivity.class);
        for (int i = 0; i < 5; i++) {
            swipeUp(web, 400);
        }
    }

    private static void swipeUp(WebActivity web, int dy) {
        long t = SystemClock.uptimeMillis();
        // A DOWN at y 900 and an UP dy pixels higher 200 ms later, sent to the activity with no
        // MOVE between; with dy 400 the UP lands at y 500.
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 180, 900, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 180, 900 - dy, 0));
    }

    /** A touch on the page's own view from (x, y) up by dy, through a move. */
    private static void drag(View page, int x, int y, int dy) {
        long t = SystemClock.uptimeMillis();
        // Unlike swipeUp it targets a view and sends a MOVE, so a listener on that view sees the
        // whole gesture.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    private static String points(String tel) throws Exception {
        // Reads the user's pay_points from the server record as a string, such as "0".
        return Screens.field(tel, "pay_points").getPay_points();
    }

    private static void waitForPoints(String tel, String points) {
        TestSupport.waitFor("the credit", () -> {
            try {
                return points(tel).equals(points);
            } catch (Exception e) {
                // Wrapped so a checked exception from points can leave the polling lambda and fail
                // the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void fiveLongSwipesOnAnAdPageEarnItsPoints() throws Exception {
        String tel = TestSupport.newUser("");
        AdvertisementActivity ads = ads(tel);
        RecyclerView rv = (RecyclerView) ads.findViewById(R.id.advertisement_rv);
        // Position 2 is the second ad, 184, as the URL check confirms.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        WebActivity web = TestSupport.next(ads, WebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://shop.example/ad/184.html", page.getUrl());
        for (int i = 0; i < 4; i++) {
            swipeUp(web, 400);
        }
        // The fifth swipe moves only 100 pixels and must not count, so a second later the points
        // are still "0"; one more full swipe earns the 10.
        swipeUp(web, 100);
        Thread.sleep(1000);
        assertEquals("0", points(tel));
        swipeUp(web, 400);
        waitForPoints(tel, "10");
    }

    @Test
    public void thePageCountsOnlyUpSwipesAndCreditsTheAdOpened() throws Exception {
        String tel = TestSupport.newUser("");
        AdvertisementActivity ads = ads(tel);
        ((RecyclerView) ads.findViewById(R.id.advertisement_rv)).findViewHolderForAdapterPosition(3).itemView.performClick();
        WebActivity web = TestSupport.next(ads, WebActivity.class);
        // the touch listener sits on the page's own view; Robolectric leaves it unlaid, so the
        // touches go to it directly
        View page = ((WebView) web.findViewById(R.id.web_view)).getView();
        for (int i = 0; i < 5; i++) {
            // Five 2-pixel drags near the top must earn nothing, unlike the five 400-pixel drags
            // that follow.
            drag(page, 350, 60, 2);
        }
        Thread.sleep(1000);
        assertEquals("0", points(tel));
        for (int i = 0; i < 5; i++) {
            drag(page, 180, 900, 400);
        }
        // ad 185 is worth 5 points, 183 would give 10
        waitForPoints(tel, "5");
    }

    @Test
    public void anAdIsCreditedOncePerUser() throws Exception {
        String tel = TestSupport.newUser("");
        AdvertisementActivity ads = ads(tel);
        // Ad 183 read twice is credited once: 10 after the first read, then only ad 185's 5 more
        // for 15, and the pause shows no late credit arrives.
        read(ads, 0);
        waitForPoints(tel, "10");
        read(ads, 0);
        read(ads, 2);
        waitForPoints(tel, "15");
        Thread.sleep(1000);
        assertEquals("15", points(tel));
    }
}
