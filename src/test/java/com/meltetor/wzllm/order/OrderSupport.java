package com.meltetor.wzllm.order;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.api.WzlApi;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackUrlOrderData;
import com.meltetor.wzllm.bean.BeanCarData;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** A fresh user with an address (and balance if asked), its cart and orders, and the shop's admin calls. */
final class OrderSupport {
    static final WzlApi API = WzlApiFactory.getWzlApi(false);
    private static final List<ActivityController<MainActivity>> MAINS = new ArrayList<>();
    final BeanLogin login;
    final String tel;

    private OrderSupport(String tel, BeanLogin login) {
        this.tel = tel;
        this.login = login;
    }

    /** A new user, logged in and cached, with one default address; 200 referral points turned into 15.30 of balance if rich. */
    static OrderSupport user(Context context, boolean rich) throws IOException {
        String tel = TestSupport.newUser("");
        if (rich) {
            TestSupport.newUser(tel);
            TestSupport.newUser(tel);
        }
        OrderSupport u = new OrderSupport(tel, TestSupport.login(context, tel));
        if (rich) {
            API.ptm(u.json("\"points\":\"200\",\"rate\":\"0.0765\"")).toBlocking().first();
        }
        API.AddShippingAddress(u.json("\"address\":{\"consignee\":\"李四\",\"mobile\":\"" + tel + "\",\"province\":\"北京市\","
                + "\"city\":\"北京市\",\"district\":\"东城区\",\"address\":\"东四大街1号\",\"default_address\":1}")).toBlocking().first();
        return u;
    }

    static MainActivity main() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MAINS.add(c);
        return c.get();
    }

    /** Destroys the main screens a test made: their cart would reload on later tests' events with their own cache dir. */
    static void closeMains() {
        for (ActivityController<MainActivity> c : MAINS) {
            c.pause().stop().destroy();
        }
        MAINS.clear();
    }

    String json(String fields) {
        return "{\"session\":{\"uid\":\"" + login.getData().getSession().getUid() + "\",\"sid\":\""
                + login.getData().getSession().getSid() + "\"}" + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    String addToCart(String goodsId, int number) {
        return API.AddGoodsToCar(json("\"goods_id\":\"" + goodsId + "\",\"number\":\"" + number + "\""))
                .toBlocking().first().getData().getRec_id();
    }

    /** The server's stock of the goods, from its refusal of a far too large cart line. */
    String stockLeft(String goodsId) {
        return API.AddGoodsToCar(json("\"goods_id\":\"" + goodsId + "\",\"number\":\"100000\""))
                .toBlocking().first().getStatus().getError_desc().replaceAll("\\D", "");
    }

    /** "name×number" of every cart line, as the server holds them. */
    String cart() {
        StringBuilder sb = new StringBuilder();
        for (BeanCarData.DataBean shop : API.GetGoodsToCar(json("")).toBlocking().first().getData()) {
            for (BeanCarData.DataBean.GoodsListBean g : shop.getGoods_list()) {
                sb.append(g.getGoods_name()).append('×').append(g.getGoods_number()).append('\n');
            }
        }
        return sb.toString();
    }

    /** Orders the goods through checkout's own call (shipping 2 is free) and answers the order number. */
    String order(String goodsId, int number, String payId) {
        return API.PayOrder(json("\"pay_id\":\"" + payId + "\",\"postscript\":\"\",\"shipping_id\":\"2\",\"rec_id\":\""
                + addToCart(goodsId, number) + "\"")).toBlocking().first().getData().getOrder_info().getOrder_sn();
    }

    List<BeanBackUrlOrderData.DataBean> orders(String type) {
        return API.OrderData(json("\"type\":\"" + type + "\"")).toBlocking().first().getData();
    }

    String balance() {
        return API.UserField(json("\"field\":\"withdrawals\"")).toBlocking().first().getData().getUser_money();
    }

    /** An admin call of the shop's side, through the proxy as the app's calls go. */
    static String admin(String path, String form) throws IOException {
        TestSupport.server();
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/ecmobile/?url=" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static String form(String key, String value) throws IOException {
        return key + "=" + URLEncoder.encode(value, "UTF-8");
    }

    /** The first shown child of the list with a text that is exactly the given one. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (("\n" + TestSupport.texts(child)).contains("\n" + text + "\n")) {
                return child;
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + TestSupport.texts(list));
    }

    /** Clicks and lets the main looper run, as ButterKnife takes the next click only after that. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    static String dialog() {
        return ShadowDialog.getLatestDialog() == null ? "" : TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
