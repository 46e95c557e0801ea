/*
 * Robolectric tests that drive the task-release price and address pickers, the title-only screens,
 * the personal QR code dialog and the scan result by real taps as a newly registered user. Each
 * test opens MainActivity through Screens.main, which logs the user in and waits for their phone
 * number to show. It then moves between screens with Screens.click and TestSupport.next. Native
 * graphics mode makes the QR dialog draw real pixels, so ZXing's QRCodeReader can decode them back
 * into the phone number.
 */
package com.meltetor.wzllm.money;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.ui.CaptureActivityAnyOrientation;
import com.meltetor.wzllm.ui.CollectionActivity;
import com.meltetor.wzllm.ui.CouponActivity;
import com.meltetor.wzllm.ui.HelpActivity;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.MsgBoxActivity;
import com.meltetor.wzllm.ui.ReleaseTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31, 34, 35 and 36: releasing a task, my QR code, scanning, and the title-only screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class OtherScreensTest {

    /**
     * Returns every text that TestSupport.texts gathers from the whole decor view, so callers
     * check with contains rather than comparing a single title view.
     */
    private static String title(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    @Test
    public void releaseTaskShowsTheChosenBountyAndNoAddressToChoose() throws Exception {
        // Registers with no referrer passed; the argument is the referrer, as
        // Screens.userWithReferrals uses it.
        MainActivity main = Screens.main(TestSupport.newUser(""));
        Screens.click(main, R.id.main_tab_release);
        ReleaseTaskActivity release = TestSupport.next(main, ReleaseTaskActivity.class);
        // Screens.click idles the main looper after each tap, so the price grid is present before
        // it is looked up.
        Screens.click(release, R.id.fragment_release_task_price);
        GridView prices = (GridView) release.findViewById(R.id.rtp_gv);
        assertEquals(12, prices.getAdapter().getCount());
        // Taps the fourth tile (position and id 3) with no view; this tile's label is expected to
        // be 5元.
        prices.performItemClick(null, 3, 3);
        // The price text is set from work posted to the main looper, so the looper must run before
        // the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView price = (TextView) release.findViewById(R.id.fragment_release_task_price_txt);
        assertEquals("5元", price.getText().toString());

        Screens.click(release, R.id.fragment_release_task_address);
        // A fresh user has no saved addresses, so the chooser list is empty.
        assertEquals(0, ((ListView) release.findViewById(R.id.rta_lv)).getAdapter().getCount());
        // Leaving the empty chooser by back must keep the address text blank and leave the chosen
        // price alone.
        release.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) release.findViewById(R.id.fragment_release_task_address_txt)).getText().toString());
        assertEquals("5元", price.getText().toString());
    }

    @Test
    public void titleOnlyScreensOpenWithTheirTitles() throws Exception {
        String tel = TestSupport.newUser("");
        // Personal grid positions 2 and 3 open the same CollectionActivity, and only the title
        // tells goods from shops.
        assertTrue(title(Screens.personal(tel, 2, CollectionActivity.class)).contains("收藏过的商品"));
        assertTrue(title(Screens.personal(tel, 3, CollectionActivity.class)).contains("收藏过的店铺"));
        assertTrue(title(Screens.personal(tel, 4, CouponActivity.class)).contains("我的优惠券"));
        assertTrue(title(Screens.personal(tel, 8, HelpActivity.class)).contains("帮助中心"));
        MainActivity main = Screens.main(tel);
        Screens.click(main, R.id.main_msg);
        // The message box is reached from the main screen's header button, not from the personal
        // grid.
        assertTrue(title(TestSupport.next(main, MsgBoxActivity.class)).contains("消息盒子"));
    }

    @Test
    public void myQrCodeHoldsMyName() throws Exception {
        String tel = TestSupport.newUser("");
        MainActivity main = Screens.main(tel);
        Screens.click(main, R.id.main_tab_personal);
        Screens.click(main, R.id.fragment_personal_code);
        // The dialog is found by the tag it was shown with, so changing that tag breaks the
        // lookup.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        // The caption must carry the user's phone number as the referrer to enter when
        // registering.
        assertTrue(TestSupport.texts(dialog.getView()).contains("扫一扫，注册时填写推荐人：" + tel));
        // Screens.find walks depth first and returns the first ImageView, so the QR image must
        // come before any other ImageView in the dialog.
        ImageView img = Screens.find(dialog.getView(), ImageView.class);
        Bitmap qr = ((BitmapDrawable) img.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // decode throws when no code is found, which fails the test. The decoded text must equal
        // the phone number exactly.
        assertEquals(tel, new QRCodeReader().decode(bits).getText());
    }

    @Test
    public void scanResultIsShownAndACancelledScanSaysSo() throws Exception {
        MainActivity main = Screens.main(TestSupport.newUser(""));
        Screens.click(main, R.id.main_scan);
        // Only the intent the scan button started is captured. The camera screen never runs, and
        // its results are fed back by hand.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityAnyOrientation.class.getName(), scan.getComponent().getClassName());

        // A cancelled result with null data must still produce a toast rather than a crash.
        shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled from fragment", ShadowToast.getTextOfLatestToast());
        // The same intent is replayed with a result extra, and its text is echoed in the toast.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "13800000000"));
        assertEquals("Scanned from fragment: 13800000000", ShadowToast.getTextOfLatestToast());
    }
}
