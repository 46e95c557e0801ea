package com.meltetor.wzllm.browse;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.baidulocation.BaiduLocation;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** What the browse tests share: the located device and finding what a screen shows. */
final class Browse {
    private Browse() {
    }

    /** Locates the device as the launcher does (the location stand-in says 北京市, 39.9042/116.4074). */
    static Application located() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        new BaiduLocation(app);
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** The shown view whose text is exactly the given one, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The direct child of the list that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + TestSupport.texts(list));
    }

    /** Count of rows that show a distance, i.e. shop rows. */
    static int shops(View list) {
        return TestSupport.texts(list).split("km\n", -1).length - 1;
    }

    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /**
     * Ends a test: runs what is queued (ButterKnife's clicks stay disabled until their posted
     * re-enable runs) and closes a popup left open, so it leaves the event bus.
     */
    static void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** The server's data, whose lock each of its answers takes. */
    static Object store() throws ReflectiveOperationException {
        Field store = ShopServer.class.getDeclaredField("store");
        store.setAccessible(true);
        return store.get(TestSupport.server());
    }

    /**
     * Adds n copies of shop 1 (超市, 北京) named 分店1.. to the server, for lists longer than a
     * page; the returned task takes them away again.
     */
    @SuppressWarnings("unchecked")
    static Runnable moreShops(int n) throws ReflectiveOperationException {
        Object store = store();
        Field shopsField = store.getClass().getDeclaredField("shops");
        shopsField.setAccessible(true);
        Map<String, JsonObject> shops = (Map<String, JsonObject>) shopsField.get(store);
        for (int i = 1; i <= n; i++) {
            JsonObject copy = shops.get("1").deepCopy();
            copy.addProperty("id", "x" + i);
            copy.addProperty("name", "分店" + i);
            shops.put("x" + i, copy);
        }
        return () -> shops.keySet().removeIf(id -> id.startsWith("x"));
    }

    /** Asks the list for its next page, as scrolling to its end does. */
    static void loadMore(View list) throws ReflectiveOperationException {
        Field listener = XRecyclerView.class.getDeclaredField("loadingListener");
        listener.setAccessible(true);
        ((XRecyclerView.LoadingListener) listener.get(list)).onLoadMore();
    }

    /**
     * Lets the answers still under way come back after a screen is left; returns what their
     * callbacks threw (on a device, a crash), or null.
     */
    static Throwable settle() throws InterruptedException {
        Throwable[] thrown = {null};
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        try {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            thrown[0] = e;
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        return thrown[0];
    }

    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
