package com.meltetor.wzllm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltetor.wzllm.api.WzlApi;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import shopserver.ShopServer;

/**
 * Starts the server replacement once per sandbox, points the JVM's HTTP proxy at it, and drives the
 * main looper while the app's background calls come back.
 */
public final class TestSupport {
    private static ShopServer server;
    /** What the server replacement logged, where it writes the SMS codes. */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static int users;

    private TestSupport() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (LOG) {
                        LOG.write(b);
                    }
                }
            }, true));
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // Each Robolectric sandbox has its own server: the JVM-wide proxy setting must point at
        // this one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // ButterKnife drops clicks until a task it posts has run: one left by an earlier test
        // must not leave this test's clicks dead. Glide, kept by the sandbox, must not keep the
        // earlier test's application.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * Points the proxy setting at a port where nothing listens: each call then fails as it does
     * with no network. {@link #server()} points it back.
     */
    public static void offline() {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            // The API's client would go on with the connections it keeps to the server, those of
            // calls still under way too once they end.
            Object handler = Proxy.getInvocationHandler(WzlApiFactory.getWzlApi(false));
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            ConnectionPool pool = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).connectionPool();
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
            for (pool.evictAll(); pool.connectionCount() > 0 && System.nanoTime() < end; pool.evictAll()) {
                Thread.sleep(10);
            }
        } catch (IOException | ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the server replacement logged for the phone number. */
    public static String smsCode(String tel) {
        String log;
        synchronized (LOG) {
            log = new String(LOG.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS to " + tel + " .*?(\\d{6})").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Registers a new user with the app's API (password 123456) and returns its phone number. */
    public static String newUser(String referrer) {
        server();
        String tel = String.format("139%08d", ++users);
        WzlApi api = WzlApiFactory.getWzlApi(false);
        api.getRegisterCode(tel).toBlocking().first();
        api.Register(tel, "123456", smsCode(tel), referrer).toBlocking().first();
        return tel;
    }

    /** Logs in with the app's API and caches the login as LoginActivity does. */
    public static BeanLogin login(Context context, String tel) throws IOException {
        server();
        BeanLogin login = WzlApiFactory.getWzlApi(false)
                .Login(tel, "123456").toBlocking().first();
        new DiskLruCacheHelper(context).put("logininfo", login);
        return login;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (true) {
            // Advancing the clock lets the choreographer lay out what the calls brought.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Whether a dialog with the text still shows, the latest or an earlier one. */
    public static boolean showing(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains(text));
    }

    /** All texts shown under the view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
