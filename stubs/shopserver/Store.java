// Shop backend stand-in: the seeded catalogue (shop-data.json) and everything the app writes, kept in memory.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static shopserver.ShopServer.ApiError;
import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.dbl;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.s;

class Store {
    final JsonObject data;
    final String host;
    final Map<String, JsonObject> shops = new LinkedHashMap<>(), goods = new LinkedHashMap<>(), paycodes = new HashMap<>();
    final List<JsonObject> users = new ArrayList<>(), logs = new ArrayList<>(), cart = new ArrayList<>(), orders = new ArrayList<>(),
            addresses = new ArrayList<>(), signs = new ArrayList<>(), messages = new ArrayList<>(), comments = new ArrayList<>(),
            withdrawals = new ArrayList<>();
    final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>();
    final Set<String> verified = new HashSet<>(), collects = new HashSet<>(), clicks = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 100;

    Store() {
        data = new JsonParser().parse(new InputStreamReader(Store.class.getResourceAsStream("/shopserver/shop-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        host = s(data, "host");
        for (JsonElement e : data.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            shops.put(s(shop, "id"), shop);
            for (JsonElement g : shop.getAsJsonArray("goods")) {
                g.getAsJsonObject().addProperty("suppliers_id", s(shop, "id"));
                goods.put(s(g.getAsJsonObject(), "id"), g.getAsJsonObject());
            }
        }
        JsonObject seed = data.getAsJsonObject("user");
        JsonObject u = addUser(s(seed, "tel"), s(seed, "password"), "");
        for (String k : new String[]{"nice_name", "email", "sex", "birthday"}) u.addProperty(k, s(seed, k));
        money(u, dbl(s(seed, "user_money")), "账户充值", "0");
        points(u, (int) dbl(s(seed, "pay_points")), "积分充值", "0", 0);
        JsonObject a = seed.getAsJsonObject("address").deepCopy();
        a.addProperty("id", id());
        a.addProperty("uid", s(u, "id"));
        a.addProperty("default_address", 1);
        addresses.add(a);
    }

    String id() {
        return String.valueOf(++seq);
    }

    static String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    JsonObject addUser(String tel, String pwd, String reference) {
        JsonObject u = obj("id", id(), "name", tel, "pwd", pwd, "mobile_phone", tel, "reference", reference, "reg_time", now("yyyy-MM-dd HH:mm:ss"),
                "user_money", "0.00", "pay_points", "0", "rank_points", "0", "avatar", "images/avatar/default.png");
        for (String k : new String[]{"nice_name", "email", "userid", "sex", "birthday", "dx", "zy", "jn", "bank_account", "bank_xm"}) u.addProperty(k, "");
        users.add(u);
        return u;
    }

    JsonObject find(Iterable<? extends JsonElement> l, String k, String v) {
        for (JsonElement e : l) if (s(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    JsonObject userByName(String name) {
        JsonObject u = find(users, "name", name);
        return u != null || name.isEmpty() ? u : find(users, "mobile_phone", name);
    }

    /** The session comes as json {"session":{"uid","sid"}} or as plain uid/sid fields. */
    JsonObject user(Req r) {
        JsonObject ses = r.o("session");
        String uid = ses.has("uid") ? s(ses, "uid") : r.s("uid"), sid = ses.has("sid") ? s(ses, "sid") : r.s("sid");
        if (sid.isEmpty() || !uid.equals(sessions.get(sid))) throw new ApiError(sid.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return find(users, "id", uid);
    }

    String login(JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, s(u, "id"));
        return sid;
    }

    void money(JsonObject u, double delta, String desc, String type) {
        double m = dbl(s(u, "user_money")) + delta;
        if (m < -0.001) throw new ApiError("余额不足");
        u.addProperty("user_money", ShopServer.money(m));
        logs.add(obj("uid", s(u, "id"), "user_money", (delta > 0 ? "+" : "") + ShopServer.money(delta), "pay_points", "", "change_time", now("yyyy-MM-dd HH:mm:ss"),
                "change_desc", desc, "change_type", type));
    }

    void points(JsonObject u, int delta, String desc, String type, int level) {
        int p = (int) dbl(s(u, "pay_points")) + delta;
        if (p < 0) throw new ApiError("积分不足");
        u.addProperty("pay_points", String.valueOf(p));
        if (delta > 0) u.addProperty("rank_points", String.valueOf((int) dbl(s(u, "rank_points")) + delta));
        logs.add(obj("uid", s(u, "id"), "user_money", "", "pay_points", (delta > 0 ? "+" : "") + delta, "change_time", now("yyyy-MM-dd HH:mm:ss"),
                "change_desc", desc, "change_type", type, "level", level));
    }

    JsonObject info(JsonObject u) {
        JsonObject i = u.deepCopy();
        i.remove("pwd");
        JsonObject n = new JsonObject();
        for (String st : new String[]{"await_pay", "await_ship", "shipped", "finished"}) {
            int c = 0;
            for (JsonObject o : orders) if (s(o, "uid").equals(s(u, "id")) && s(o, "status").equals(st)) c++;
            n.addProperty(st, String.valueOf(c));
        }
        i.add("order_num", n);
        return i;
    }

    String url(String path) {
        return host + path;
    }

    JsonObject shop(String id) {
        JsonObject shop = shops.get(id);
        if (shop == null) throw new ApiError("商家不存在");
        return shop;
    }

    JsonObject goods(String id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new ApiError("商品不存在");
        return g;
    }

    JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }
}
