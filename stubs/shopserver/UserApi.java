// Shop backend stand-in: account, profile, balance, points, sign-in, referral, ad credit, avatar, favourites and feedback calls.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static shopserver.ShopServer.ApiError;
import static shopserver.ShopServer.EMPTY_LIST;
import static shopserver.ShopServer.EMPTY_OBJECT;
import static shopserver.ShopServer.arr;
import static shopserver.ShopServer.dbl;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.s;

class UserApi {
    private static final Random RND = new Random();
    private static final List<String> FIELDS = Arrays.asList("mobile_phone", "email", "userid", "reference", "dx", "zy", "jn", "nice_name", "birthday", "sex");

    static void register(ShopServer srv) {
        Store st = srv.store;
        srv.on("/user/signin", EMPTY_OBJECT, r -> {
            JsonObject u = st.userByName(r.s("tel"));
            if (r.s("tel").isEmpty() || u == null || !s(u, "pwd").equals(r.s("pwd"))) throw new ApiError("账号或密码错误");
            JsonObject info = st.info(u);
            return obj("session", obj("uid", s(u, "id"), "sid", st.login(u)), "user", info);
        });
        srv.on("/user/code/register", EMPTY_OBJECT, r -> code(st, r.s("tel"), "register", true));
        srv.on("/user/code/forget", EMPTY_OBJECT, r -> code(st, r.s("tel"), "forget", false));
        srv.on("/user/signup", EMPTY_OBJECT, r -> {
            String tel = r.s("tel"), rec = r.s("recommend");
            checkTel(st, tel, true);
            if (!r.s("code").equals(st.codes.get("register:" + tel))) throw new ApiError("验证码错误");
            if (r.s("pwd").length() < 6) throw new ApiError("密码至少6位");
            JsonObject ref = st.userByName(rec);
            if (!rec.isEmpty() && ref == null) throw new ApiError("推荐人不存在");
            st.codes.remove("register:" + tel);
            JsonObject u = st.addUser(tel, r.s("pwd"), ref == null ? "" : s(ref, "name"));
            JsonObject data = st.info(u);
            for (int level = 1; ref != null && level <= 2; level++) {
                st.points(ref, st.data.getAsJsonObject("rewards").get("referral" + level).getAsInt(), (level == 1 ? "推荐会员：" : "二度人脉会员：") + tel, "0", level);
                ref = st.userByName(s(ref, "reference"));
            }
            return data;
        });
        srv.on("/user/code/check", EMPTY_OBJECT, r -> {
            String tel = r.s("tel");
            if (r.s("code").isEmpty() || !r.s("code").equals(st.codes.get("forget:" + tel))) throw new ApiError("验证码错误");
            st.codes.remove("forget:" + tel);
            st.verified.add(tel);
            return new JsonObject();
        });
        srv.on("/user/password/reset", EMPTY_OBJECT, r -> {
            JsonObject u = st.userByName(r.s("tel"));
            if (u == null || !st.verified.contains(r.s("tel"))) throw new ApiError("请先验证手机号");
            if (r.s("pwd").length() < 6) throw new ApiError("密码至少6位");
            st.verified.remove(r.s("tel"));
            u.addProperty("pwd", r.s("pwd"));
            return new JsonObject();
        });
        srv.on("/user/info", EMPTY_OBJECT, r -> st.info(st.user(r)));
        srv.on("/user/update", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            String field = r.s("field"), value = r.s("value");
            if (field.equals("password")) {
                if (!s(u, "pwd").equals(r.s("old_password"))) throw new ApiError("原密码错误");
                if (r.s("password").length() < 6) throw new ApiError("新密码至少6位");
                u.addProperty("pwd", r.s("password"));
                return st.info(u);
            }
            if (!FIELDS.contains(field)) throw new ApiError("不能修改该项");
            if (value.isEmpty()) throw new ApiError("请输入内容");
            if (field.equals("mobile_phone") && !value.equals(s(u, "mobile_phone"))) checkTel(st, value, true);
            if (field.equals("reference")) {
                JsonObject ref = st.userByName(value);
                if (ref == null || ref == u) throw new ApiError("推荐人不存在");
                value = s(ref, "name");
            }
            u.addProperty(field, value);
            return st.info(u);
        });
        srv.on("/user/field", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            if (r.s("field").equals("pay_points")) return obj("pay_points", s(u, "pay_points"));
            if (r.s("field").equals("withdrawals")) return obj("user_money", s(u, "user_money"), "bank_account", s(u, "bank_account"), "bank_xm", s(u, "bank_xm"));
            throw new ApiError("未知字段");
        });
        srv.on("/user/member", "{\"data\":{\"a\":{\"points\":\"0\"}}}", r -> {
            JsonObject u = st.user(r);
            List<String> first = new ArrayList<>();
            int second = 0;
            for (JsonObject o : st.users) if (s(o, "reference").equals(s(u, "name"))) first.add(s(o, "name"));
            for (JsonObject o : st.users) if (first.contains(s(o, "reference"))) second++;
            int[] pts = new int[3];
            for (JsonObject l : st.logs) if (s(l, "uid").equals(s(u, "id"))) pts[(int) dbl(s(l, "level"))] += (int) dbl(s(l, "pay_points"));
            return obj("a", obj("points", String.valueOf(pts[1] + pts[2])), "b", obj("number", String.valueOf(first.size()), "points", String.valueOf(pts[1])),
                    "c", obj("number", String.valueOf(second), "points", String.valueOf(pts[2])));
        });
        srv.on("/user/sign/list", EMPTY_LIST, r -> arr(page(signs(st, st.user(r)), r.o("pagination"), r)));
        srv.on("/user/sign", EMPTY_LIST, r -> {
            JsonObject u = st.user(r);
            String today = Store.now("yyyy-MM-dd");
            for (JsonObject o : signs(st, u)) if (s(o, "date").startsWith(today)) throw new ApiError("今天已经签到过了，明天再来吧");
            st.signs.add(obj("uid", s(u, "id"), "text", r.s("text"), "date", Store.now("yyyy-MM-dd HH:mm")));
            st.points(u, st.data.getAsJsonObject("rewards").get("sign").getAsInt(), "每日签到", "0", 0);
            return arr(signs(st, u));
        });
        srv.on("/user/account/money", EMPTY_LIST, r -> history(st, r, "user_money", "surplus_amount"));
        srv.on("/user/account/points", EMPTY_LIST, r -> history(st, r, "pay_points", "surplus_points"));
        srv.on("/user/points/transfer", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), to = st.userByName(r.s("username"));
            int p = (int) num(r.s("points"), "请输入赠送积分");
            if (to == null) throw new ApiError("用户不存在：" + r.s("username"));
            if (to == u) throw new ApiError("不能赠送给自己");
            st.points(u, -p, "赠送好友：" + s(to, "name"), "99", 0);
            int got = (int) Math.floor(p * (1 - dbl(r.s("rate"))));
            st.points(to, got, "好友赠送：" + s(u, "name"), "0", 0);
            return obj("points", String.valueOf(got), "pay_points", s(u, "pay_points"));
        });
        srv.on("/user/points/tomoney", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            int p = (int) num(r.s("points"), "请输入积分");
            if (p % 100 != 0) throw new ApiError("输入的积分数须要是100的整数倍！");
            double m = Math.floor(p * num(r.s("rate"), "兑换比例错误") * 100) / 100;
            st.points(u, -p, "积分转余额", "1", 0);
            st.money(u, m, "积分转余额：" + p + "积分", "0");
            return obj("user_money", s(u, "user_money"), "pay_points", s(u, "pay_points"));
        });
        srv.on("/user/withdraw", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            double m = num(r.s("money"), "请输入提现金额");
            if (r.s("bank_account").isEmpty() || r.s("bank_xm").isEmpty()) throw new ApiError("请填写收款账户和姓名");
            st.money(u, -m, "提现申请（待审核）", "1");
            u.addProperty("bank_account", r.s("bank_account"));
            u.addProperty("bank_xm", r.s("bank_xm"));
            JsonObject w = obj("id", st.id(), "uid", s(u, "id"), "money", money(m), "bank_account", r.s("bank_account"), "bank_xm", r.s("bank_xm"),
                    "bank_name", r.s("bank_name"), "bank_address", r.s("bank_address"), "state", "待审核", "time", Store.now("yyyy-MM-dd HH:mm:ss"));
            st.withdrawals.add(w);
            return w;
        });
        srv.on("/user/h5click", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), ad = st.find(st.list("ads"), "ad_id", r.s("ad_id"));
            if (ad == null) throw new ApiError("广告不存在");
            if (!st.clicks.add(s(u, "id") + ":" + s(ad, "ad_id"))) throw new ApiError("已领取过该广告的积分");
            st.points(u, ad.get("points").getAsInt(), "浏览广告：" + s(ad, "title"), "0", 0);
            return obj("points", s(ad, "points"), "pay_points", s(u, "pay_points"));
        });
        srv.on("/user/avatar", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            byte[] img = r.files.get("avatar");
            if (img == null || img.length == 0) throw new ApiError("请选择头像图片");
            String path = "data/avatar/" + s(u, "id") + "_" + st.id() + ".jpg";
            st.files.put(path, img);
            u.addProperty("avatar", path);
            return obj("avatar", path);
        });
        srv.on("/user/collect/create", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), g = st.goods(r.s("goods_id"));
            st.collects.add(s(u, "id") + ":" + s(g, "id"));
            return obj("goods_id", s(g, "id"));
        });
        srv.on("/user/feedback", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            if (r.s("feedback").isEmpty()) throw new ApiError("请输入内容");
            if (!r.s("order_id").isEmpty()) OrderApi.order(st, u, r.s("order_id"));
            JsonObject m = obj("id", st.id(), "uid", s(u, "id"), "msg_type", r.s("msg_type"), "msg_title", r.s("msg_title"), "content", r.s("feedback"),
                    "order_id", r.s("order_id"), "time", Store.now("yyyy-MM-dd HH:mm:ss"));
            st.messages.add(m);
            return m;
        });
        srv.on("/app/version", EMPTY_OBJECT, r -> st.data.getAsJsonObject("version"));
    }

    private static void checkTel(Store st, String tel, boolean mustBeNew) {
        if (!tel.matches("1[3-9]\\d{9}")) throw new ApiError("请输入有效的手机号码");
        if (mustBeNew && st.userByName(tel) != null) throw new ApiError("该手机号已注册");
        if (!mustBeNew && st.userByName(tel) == null) throw new ApiError("该手机号未注册");
    }

    private static JsonElement code(Store st, String tel, String kind, boolean mustBeNew) {
        checkTel(st, tel, mustBeNew);
        String code = String.format("%06d", RND.nextInt(1000000));
        st.codes.put(kind + ":" + tel, code);
        System.out.println("SMS to " + tel + " (" + kind + "): 验证码 " + code);
        return new JsonObject();
    }

    private static List<JsonObject> signs(Store st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.signs) if (s(o, "uid").equals(s(u, "id"))) l.add(obj("text", s(o, "text"), "date", s(o, "date")));
        Collections.reverse(l);
        return l;
    }

    private static JsonArray history(Store st, ShopServer.Req r, String key, String surplus) {
        JsonObject u = st.user(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.logs) {
            if (s(o, "uid").equals(s(u, "id")) && !s(o, key).isEmpty()) {
                l.add(obj(key, s(o, key), "change_time", s(o, "change_time"), "change_desc", s(o, "change_desc"), "change_type", s(o, "change_type")));
            }
        }
        Collections.reverse(l);
        JsonArray a = arr(page(l, r.o("pagination"), r));
        r.extra.getAsJsonObject("paginated").addProperty(surplus, s(u, key));
        return a;
    }
}
