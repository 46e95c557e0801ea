/*
 * Posts an empty form to the version endpoint on OkHttp's background thread and returns to the UI
 * thread for all dialog work. Both the failure path and the parse path dismiss the progress dialog
 * set through setProgressDialog, so it must be set before doCheck. A reply counts as newer only
 * when data.version_code, parsed as an integer, exceeds the installed versionCode. Any JSON,
 * number or package lookup error is shown as a failed check.
 */
package com.meltetor.wzllm.updateapp;

import android.app.Activity;

import org.json.JSONObject;

import java.io.IOException;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server for the newest version and tells the user whether it is newer than the
 * installed versionCode. Closes the given progress dialog when the answer is in.
 */
public class CheckUpdateRequester {
    private static final String URL = "http://api.shop.example/ecmobile/?url=/app/version";
    private final Activity mActivity;
    private SweetAlertDialog mProgressDialog;

    public CheckUpdateRequester(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns this so it can be chained straight into doCheck.
     */
    public CheckUpdateRequester setProgressDialog(SweetAlertDialog progressDialog) {
        mProgressDialog = progressDialog;
        return this;
    }

    public void doCheck() {
        Request request = new Request.Builder().url(URL).post(new FormBody.Builder().build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mActivity.runOnUiThread(() -> showFailure());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, since string() does blocking I/O,
                // before switching to the UI thread.
                String body = response.body().string();
                mActivity.runOnUiThread(() -> showResult(body));
            }
        });
    }

    private void showResult(String body) {
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            int versionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
            mProgressDialog.dismiss();
            // e.g. a server code of 12 against an installed 11 shows the new-version dialog with
            // version_name and desc, while 11 against 11 shows the up-to-date one.
            if (Integer.parseInt(data.getString("version_code")) > versionCode) {
                new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("发现新版本 " + data.getString("version_name"))
                        .setContentText(data.getString("desc"))
                        .show();
            } else {
                new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE).setTitleText("已是最新版本").show();
            }
        } catch (Exception e) {
            showFailure();
        }
    }

    private void showFailure() {
        mProgressDialog.dismiss();
        new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE).setTitleText("检测更新失败").show();
    }
}
