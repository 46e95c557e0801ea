/*
 * Builds the dialog's view in code instead of a layout: a centred vertical column holding a hint
 * line, with a square QR bitmap inserted above the hint when a user name is found in the disk
 * cache under "logininfo". Without a name the dialog only asks the user to log in. If encoding
 * fails, it shows an error hint in place of the image.
 */
package com.meltetor.wzllm.dialogfragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;

import java.io.IOException;

/**
 * Shows the logged-in user's invite QR code: the user name (used as the referrer at registration).
 */
public class ShareDialogFragment extends DialogFragment {

    public ShareDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("我的二维码");
        // The QR side is two thirds of the screen width, and the padding is a twelfth of that;
        // e.g. a 1080 px wide screen gives a 720 px code with 60 px padding on each side.
        int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(size / 12, size / 12, size / 12, size / 12);
        TextView tips = new TextView(getActivity());
        tips.setGravity(Gravity.CENTER);
        root.addView(tips);

        String name = null;
        try {
            // A cache read error is only logged and leaves name null, so it ends in the same login
            // hint as a missing user.
            BeanLogin login = (BeanLogin) new DiskLruCacheHelper(getActivity()).getAsSerializable("logininfo");
            if (login != null && login.getData() != null && login.getData().getUser() != null) {
                name = login.getData().getUser().getName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (name == null) {
            tips.setText("请先登录");
            return root;
        }
        try {
            Bitmap qr = new BarcodeEncoder().encodeBitmap(name, BarcodeFormat.QR_CODE, size, size);
            ImageView img = new ImageView(getActivity());
            img.setImageBitmap(qr);
            // Inserted at index 0 so the code sits above the hint text added earlier.
            root.addView(img, 0, new LinearLayout.LayoutParams(size, size));
            tips.setText("扫一扫，注册时填写推荐人：" + name);
        } catch (WriterException e) {
            e.printStackTrace();
            tips.setText("二维码生成失败");
        }
        return root;
    }
}
