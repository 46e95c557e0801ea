/*
 * Joins the four fields into a query-style order string and hands it to PayTask on a new thread.
 * It then takes the text between "resultStatus={" and the next "}" from the returned string. The
 * listener gets 0 with a cancel message for 6001 and 0 with a failure message for any other
 * status.
 */
package com.meltetor.wzllm.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * Alipay payment. PayTask blocks, so it runs on a background thread; the listener is called on
 * the main thread with result 1 only for resultStatus 9000.
 */
public class AlyPayUtil {
    private final Activity mActivity;

    private AlyPayUtil(Activity activity) {
        mActivity = activity;
    }

    public static AlyPayUtil newInstance(Activity activity) {
        return new AlyPayUtil(activity);
    }

    public void pay(String subject, String body, String outTradeNo, String totalAmount, OnPayResultListener listener) {
        String orderInfo = "subject=" + subject + "&body=" + body + "&out_trade_no=" + outTradeNo + "&total_amount=" + totalAmount;
        new Thread(() -> {
            String result = new PayTask(mActivity).pay(orderInfo, true);
            // e.g. for "resultStatus={6001};memo={}" start points just past the opening brace, and
            // the next "}" after it closes the value, giving "6001".
            int start = result.indexOf("resultStatus={") + "resultStatus={".length();
            String status = result.substring(start, result.indexOf('}', start));
            mActivity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    listener.onResult(1, "支付成功");
                } else if ("6001".equals(status)) {
                    listener.onResult(0, "支付取消");
                } else {
                    listener.onResult(0, "支付失败");
                }
            });
        }).start();
    }

    public interface OnPayResultListener {
        void onResult(int result, String msg);
    }
}
