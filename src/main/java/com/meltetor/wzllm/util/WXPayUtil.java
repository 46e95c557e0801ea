package com.meltetor.wzllm.util;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat Pay with the parameters the server returns in wxpay_result (JSON). Errors reported to
 * the callback: 1 WeChat not installed, 2 bad pay parameters, 3 request not sent.
 */
public class WXPayUtil {
    private static final WXPayUtil sInstance = new WXPayUtil();

    public static WXPayUtil getInstance() {
        return sInstance;
    }

    public void doPay(String wxpay_result, WXPayResultCallBack callBack) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(wxpay_result);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            callBack.onError(2);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(ToastUtils.sAppContext, req.appId);
        if (!api.isWXAppInstalled()) {
            callBack.onError(1);
        } else if (!api.registerApp(req.appId) || !api.sendReq(req)) {
            callBack.onError(3);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
