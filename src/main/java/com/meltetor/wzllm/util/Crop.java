/*
 * A builder stores the source Uri as the intent data, the destination as EXTRA_OUTPUT and,
 * optionally, a square flag. start launches the nested CropActivity for a result with request code
 * 6709. CropActivity does its work in onCreate and finishes at once: it decodes the whole source,
 * cuts the centred region and writes it to the destination. Callers read getOutput on success, or
 * getError when the result code is RESULT_ERROR.
 */
package com.meltetor.wzllm.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image crop request in the android-crop style. CropActivity cuts the centre of the source (a
 * square after asSquare()), writes it as JPEG to the output Uri and returns it with RESULT_OK.
 */
public class Crop {
    public static final int RESULT_ERROR = 404;
    private final Intent mIntent;

    private Crop(Uri source, Uri destination) {
        mIntent = new Intent().setData(source).putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop asSquare() {
        mIntent.putExtra("square", true);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(mIntent.setClass(activity, CropActivity.class), 6709);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }

    public static class CropActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try {
                InputStream in = getContentResolver().openInputStream(getIntent().getData());
                Bitmap source = BitmapFactory.decodeStream(in);
                in.close();
                int width = source.getWidth();
                int height = source.getHeight();
                if (getIntent().getBooleanExtra("square", false)) {
                    // The shorter side wins, e.g. 800x600 becomes 600x600.
                    width = height = Math.min(width, height);
                }
                // The offsets centre the cut: for 800x600 squared, x = (800 - 600) / 2 = 100 and y
                // = 0. Without the square flag both offsets are 0 and the whole image is copied.
                Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
                OutputStream out = getContentResolver().openOutputStream(output);
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                // The output Uri is sent back in the result so that getOutput can read it from the
                // returned intent.
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
            } catch (Exception e) {
                // Also an undecodable source, where decodeStream returns null.
                setResult(RESULT_ERROR, new Intent().putExtra("error", e));
            }
            finish();
        }
    }
}
