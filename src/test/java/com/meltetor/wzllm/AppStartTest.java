/*
 * Runs the whole start-up path in one Robolectric test. It starts the server replacement, grants
 * runtime permissions, and puts the account and password into SP before WelcomeActivity is built,
 * so the welcome screen can log in without input. The test then drives the main looper until
 * WelcomeActivity has started another activity, builds MainActivity from that intent, and waits
 * until the home RecyclerView shows the expected shop name. show prints each screen's visible
 * texts, and screenshot draws the decor view into a PNG file.
 */
package com.meltetor.wzllm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.WelcomeActivity;
import com.meltetor.wzllm.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app (README): the launcher, with the seeded user's account in SP, logs in by
 * itself and leads to the main screen, whose home list comes from the server replacement. It
 * prints the texts of each screen and writes a screenshot of the last to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class AppStartTest {

    @Test
    public void launcherLogsInAndShowsTheHomeList() throws IOException {
        // server() must come first: it sets the JVM proxy properties, so every call made while the
        // activities are set up reaches the server replacement.
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Granting these before the activity is built means any permission check made during
        // setup() already sees them granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Written before the welcome screen is set up, since its automatic login has to find them
        // in SP then.
        SPUtils.put(app, "acc", "13800000000");
        SPUtils.put(app, "pwd", "123456");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("WelcomeActivity", welcome);
        // peek leaves the intent queued so TestSupport.next can take it, and waitFor fails the
        // test after 15 s if no activity is started.
        TestSupport.waitFor("the main screen to start", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = TestSupport.next(welcome, MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_main_lv);
        // The list fills after the server's answer comes back, so the text is polled through
        // waitFor rather than checked at once.
        TestSupport.waitFor("the home list", () -> TestSupport.texts(list).contains("好邻居便利店"));
        show("MainActivity", main);

        // The welcome screen must have finished itself, and the login must have left a serialized
        // object under the logininfo cache key.
        assertTrue(welcome.isFinishing());
        assertNotNull(new DiskLruCacheHelper(app).getAsSerializable("logininfo"));
        // The screenshot is taken last so it shows the filled list; FileOutputStream throws if the
        // target directory does not exist.
        screenshot(main, "target/start.png");
    }

    /**
     * Prints a heading line, then every visible non-empty text under the window's decor view, one
     * per line.
     */
    private static void show(String name, Activity activity) {
        System.out.println("== " + name + " ==\n" + TestSupport.texts(activity.getWindow().getDecorView()));
    }

    private static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w360dp-h1200dp qualifier
        // sets; a zero width or height would make createBitmap throw, and NATIVE graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
