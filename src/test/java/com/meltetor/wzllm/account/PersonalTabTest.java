/*
 * Tests the personal tab of MainActivity for a logged-in user. setUp registers a new user, caches
 * its login, builds MainActivity, switches through the cart tab to the personal tab, and waits
 * until the header shows the user's number. The avatar test writes a red JPEG into the public
 * pictures directory and runs the photo picker and crop activities by hand, passing each result
 * back to MainActivity with receiveResult. It then compares the avatar's centre pixel with that of
 * the picture the server stored. The logout test goes through OptionActivity and checks the tabs,
 * the cache, SP, and that an order row then leads to LoginActivity.
 */
package com.meltetor.wzllm.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.OptionActivity;
import com.meltetor.wzllm.util.Crop;
import com.meltetor.wzllm.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: the personal tab of the main screen, its header and avatar, and logging out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalTabTest {
    private Application app;
    private String tel;
    private BeanLogin login;
    /**
     * Kept so the logout test can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        tel = TestSupport.newUser(null);
        login = TestSupport.login(app, tel);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Ui.click(main, R.id.main_tab_cart);
        Ui.click(main, R.id.main_tab_personal);
        // The header is filled after the server answers, so the test polls until the account text
        // equals the new number.
        TestSupport.waitFor("the header", () -> tel.equals(Ui.text(main, R.id.fragment_personal_acc)));
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    @Test
    public void headerShowsTheUserAndThePickedAvatarIsUploaded() throws Exception {
        assertEquals(View.VISIBLE, view(R.id.fragment_personal_user_ll).getVisibility());
        assertEquals(View.GONE, view(R.id.fragment_personal_login_bt).getVisibility());
        // Gives the picker a photo to list: a 300x200 red JPEG in the public pictures directory,
        // which mkdirs creates if it does not exist yet.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity shadow = shadowOf(main);
        // Waits for an opaque centre pixel (alpha 255), so the first avatar has been drawn before
        // its colour is taken as the baseline.
        TestSupport.waitFor("the first avatar", () -> Color.alpha(centre(view(R.id.fragment_personal_avatar))) == 255);
        int before = centre(view(R.id.fragment_personal_avatar));

        // Leaving the picker without a photo changes nothing.
        Ui.click(main, R.id.fragment_personal_avatar);
        // getNextStartedActivity consumes the picker intent, so the peek afterwards sees only what
        // the cancelled result itself started.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.peekNextStartedActivity());

        Ui.click(main, R.id.fragment_personal_avatar);
        Intent pick = shadow.getNextStartedActivity();
        // Robolectric does not start activities on its own, so the picker is built from
        // MainActivity's intent and its result is handed back with receiveResult.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        ViewGroup content = (ViewGroup) picker.findViewById(android.R.id.content);
        // The grid is found by position, as the first child of the content's first child, so a
        // change in the picker's layout breaks this line.
        GridView grid = (GridView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        TestSupport.waitFor("the photos", () -> grid.getAdapter().getCount() > 0);
        // Clicks the first item, then hands the picker's result code and intent back as the system
        // would.
        grid.performItemClick(null, 0, 0);
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The picker's result makes MainActivity start the crop activity, whose result is passed
        // back the same way.
        Intent crop = shadow.getNextStartedActivity();
        Crop.CropActivity cropper = Robolectric.buildActivity(Crop.CropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload counts as done once the avatar path in the user info starts with
        // data/avatar/.
        TestSupport.waitFor("the stored avatar", () -> Ui.info(login).getAvatar().startsWith("data/avatar/"));
        // The header loads the stored picture: its centre now looks like that of the stored one.
        HttpURLConnection stored = (HttpURLConnection) new URL("http://shop.example/" + Ui.info(login).getAvatar()).openConnection();
        // The request goes through the JVM proxy that server() set, so the host in the URL never
        // has to resolve; the centre pixel of the stored picture becomes the colour expected in
        // the header.
        BufferedImage image = ImageIO.read(stored.getInputStream());
        int expected = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        // The stored picture must differ from the first avatar; otherwise the final wait would
        // pass without the header changing.
        assertFalse(close(before, expected));
        TestSupport.waitFor("the header to show it", () -> close(centre(view(R.id.fragment_personal_avatar)), expected));
    }

    /**
     * Colours count as close when the summed absolute red, green and blue differences stay under
     * 60; for example 250,10,10 against 255,0,0 gives 5+10+10=25, which is close. Alpha is
     * ignored.
     */
    private static boolean close(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    /**
     * Draws the view into a bitmap of its own size and returns the middle pixel as ARGB; the view
     * must be laid out, because a zero size makes createBitmap throw.
     */
    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void logoutReachesTheTabsAndDropsTheCachedLogin() throws Exception {
        Ui.click(main, R.id.fragment_personal_set);
        OptionActivity option = TestSupport.next(main, OptionActivity.class);
        // The asserts that follow run without waitFor, so the views in MainActivity must already
        // have changed by the time this click returns.
        Ui.click(option, R.id.option_exit);
        assertTrue(option.isFinishing());

        assertEquals(View.GONE, view(R.id.fragment_personal_user_ll).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fragment_personal_login_bt).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fragment_car_login_tips).getVisibility());
        DiskLruCacheHelper cache = new DiskLruCacheHelper(app);
        assertNull(cache.getAsSerializable("logininfo"));
        assertNull(cache.getAsSerializable("userinfo"));
        // With "x" as the default an absent key would fail this check, so logout must leave the
        // key present with an empty value.
        assertEquals("", SPUtils.get(app, "pwd", "x"));
        // Pausing and resuming runs the activity's resume path, after which the home tab must be
        // the checked one.
        controller.pause().resume();
        assertTrue(((android.widget.RadioButton) view(R.id.main_tab_home)).isChecked());

        // An order row now asks for a login.
        Ui.click(main, R.id.fragment_personal_wait_pay_ll);
        // next fails unless the started activity is exactly LoginActivity.
        assertNotNull(TestSupport.next(main, LoginActivity.class));
    }
}
