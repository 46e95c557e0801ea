// Shop backend stand-in: cart, checkout, orders, addresses, pay codes, comments and the shop-side admin calls.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

class OrderApi {
    static void register(ShopServer srv) {
        Store st = srv.store;
        srv.on("/cart/create", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), g = st.goods(r.s("goods_id")), row = null;
            int n = (int) dbl(r.s("number"));
            for (JsonObject c : rows(st.cart, u)) if (s(c, "goods_id").equals(s(g, "id"))) row = c;
            // A negative number (the shop page's "-") takes units off the row; at 0 the row goes.
            if (n == 0 || n < 0 && row == null) throw new ApiError("请选择数量");
            if (row == null) st.cart.add(row = obj("rec_id", st.id(), "uid", s(u, "id"), "goods_id", s(g, "id"), "number", 0));
            setNumber(g, row, row.get("number").getAsInt() + n);
            if (row.get("number").getAsInt() <= 0) st.cart.remove(row);
            return obj("rec_id", s(row, "rec_id"), "goods_number", s(row, "number"));
        });
        srv.on("/cart/list", EMPTY_LIST, r -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject c : rows(st.cart, st.user(r))) {
                JsonObject g = st.goods.get(s(c, "goods_id"));
                String img = st.url(s(g, "thumb"));
                groups.computeIfAbsent(s(g, "suppliers_id"), k -> new ArrayList<>()).add(obj("rec_id", s(c, "rec_id"), "goods_id", s(g, "id"),
                        "goods_name", s(g, "name"), "goods_price", "￥" + s(g, "price"), "market_price", "￥" + s(g, "market_price"),
                        "goods_number", s(c, "number"), "subtotal", "￥" + money(dbl(s(g, "price")) * c.get("number").getAsInt()),
                        "img", obj("thumb", img, "small", img, "url", img)));
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
                l.add(obj("suppliers_id", e.getKey(), "suppliers_name", s(st.shops.get(e.getKey()), "name"), "goods_list", arr(e.getValue())));
            }
            return arr(page(l, r.o("pagination"), r));
        });
        srv.on("/cart/update", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), row = rows(st, u, r.s("rec_id")).get(0);
            setNumber(st.goods.get(s(row, "goods_id")), row, (int) num(r.s("new_number"), "数量至少为1"));
            return obj("rec_id", s(row, "rec_id"), "goods_number", s(row, "number"));
        });
        srv.on("/cart/delete", EMPTY_OBJECT, r -> {
            st.cart.removeAll(rows(st, st.user(r), r.s("rec_id")));
            return new JsonObject();
        });
        srv.on("/flow/checkOrder", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            List<JsonObject> lines = lines(st, rows(st, u, r.s("rec_id")));
            JsonObject a = address(st, u);
            JsonArray ship = st.list("shipping");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject l : lines) {
                goods.add(obj("rec_id", s(l, "rec_id"), "goods_id", s(l, "goods_id"), "goods_name", s(l, "name"), "goods_thumb", s(l, "thumb"),
                        "goods_price", s(l, "price"), "formated_goods_price", "￥" + s(l, "price"), "goods_number", s(l, "number")));
            }
            return obj("consignee", obj("consignee", s(a, "consignee"), "mobile", s(a, "mobile"), "country_name", "中国", "province_name", s(a, "province"),
                    "city_name", s(a, "city"), "district_name", s(a, "district"), "address_name", s(a, "address"), "address", s(a, "address"), "zipcode", s(a, "zipcode")),
                    "shipping_list", ship, "payment_list", st.list("payment"), "goods_list", arr(goods),
                    "total", obj("goods_amount", money(total(lines)), "shipping_fee", s(ship.get(0).getAsJsonObject(), "fee")));
        });
        srv.on("/flow/done", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), ship = st.find(st.list("shipping"), "shipping_id", r.s("shipping_id")), pay = st.find(st.list("payment"), "pay_id", r.s("pay_id"));
            List<JsonObject> rows = rows(st, u, r.s("rec_id"));
            if (ship == null || pay == null) throw new ApiError("请选择配送方式和支付方式");
            List<JsonObject> lines = lines(st, rows);
            JsonObject a = r.s("address_id").isEmpty() ? address(st, u) : myAddress(st, u, r.s("address_id")), o = newOrder(st, u, st.id(), lines, dbl(s(ship, "fee")), total(lines) + dbl(s(ship, "fee")), pay);
            o.addProperty("postscript", r.s("postscript"));
            o.addProperty("shipping_id", s(ship, "shipping_id"));
            o.addProperty("shipping_name", s(ship, "shipping_name"));
            o.add("consignee", obj("consignee", s(a, "consignee"), "mobile", s(a, "mobile"), "zipcode", s(a, "zipcode"),
                    "address", "中国" + s(a, "province") + s(a, "city") + s(a, "district") + s(a, "address")));
            for (JsonObject row : rows) {
                JsonObject g = st.goods.get(s(row, "goods_id"));
                g.addProperty("stock", g.get("stock").getAsInt() - row.get("number").getAsInt());
            }
            st.cart.removeAll(rows);
            return obj("order_id", s(o, "order_id"), "order_info", orderInfo(o));
        });
        srv.on("/order/list", EMPTY_LIST, r -> {
            JsonObject u = st.user(r);
            String type = r.s("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.orders) {
                String status = s(o, "status");
                if (s(o, "uid").equals(s(u, "id")) && (type.equals(status) || type.equals("all") && !status.equals("cancelled") && !status.equals("deleted"))) {
                    l.add(obj("order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "order_time", s(o, "add_time"), "status", status,
                            "total_fee", "￥" + s(o, "order_amount"), "goods_list", goodsList(o), "order_info", orderInfo(o)));
                }
            }
            Collections.reverse(l);
            return arr(page(l, r.o("pagination"), r));
        });
        srv.on("/order/cancel", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), o = order(st, u, r.s("order_id"));
            String status = s(o, "status");
            if (status.equals("await_pay")) {
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject g = st.goods.get(s(e.getAsJsonObject(), "goods_id"));
                    if (g != null) g.addProperty("stock", g.get("stock").getAsInt() + e.getAsJsonObject().get("number").getAsInt());
                }
                o.addProperty("status", "cancelled");
            } else if (status.equals("finished")) {
                o.addProperty("status", "deleted");
            } else {
                throw new ApiError("订单已付款，不能删除，如需退货请申请退货");
            }
            return new JsonObject();
        });
        srv.on("/order/affirmReceived", EMPTY_OBJECT, r -> {
            JsonObject o = order(st, st.user(r), r.s("order_id"));
            if (!s(o, "status").equals("shipped")) throw new ApiError("订单尚未发货");
            o.addProperty("status", "finished");
            return orderInfo(o);
        });
        srv.on("/order/detail", EMPTY_OBJECT, r -> {
            JsonObject o = order(st, st.user(r), r.s("order_id"));
            return obj("consignee", o.get("consignee"), "order_info", orderInfo(o), "goods_list", goodsList(o));
        });
        srv.on("/comment/create", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), g = st.goods(r.s("id"));
            int rank = (int) num(r.s("comment_rank"), "请选择评分");
            if (r.s("feedback").isEmpty()) throw new ApiError("请输入评价内容");
            boolean bought = false;
            for (JsonObject o : st.orders) {
                if (s(o, "uid").equals(s(u, "id")) && s(o, "status").matches("finished|deleted")) bought |= st.find(o.getAsJsonArray("lines"), "goods_id", s(g, "id")) != null;
            }
            if (!bought) throw new ApiError("只能评价已完成订单中的商品");
            JsonObject c = obj("id", st.id(), "uid", s(u, "id"), "goods_id", s(g, "id"), "comment_rank", String.valueOf(Math.min(5, rank)),
                    "content", r.s("feedback"), "time", Store.now("yyyy-MM-dd HH:mm:ss"));
            st.comments.add(c);
            return c;
        });
        srv.on("/address/list", EMPTY_LIST, r -> {
            JsonObject u = st.user(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.addresses) {
                if (s(a, "uid").equals(s(u, "id"))) {
                    l.add(obj("id", s(a, "id"), "consignee", s(a, "consignee"), "mobile", s(a, "mobile"), "country_name", "中国", "province_name", s(a, "province"),
                            "city_name", s(a, "city"), "district_name", s(a, "district"), "address", s(a, "address"), "zipcode", s(a, "zipcode"),
                            "default_address", a.get("default_address").getAsInt()));
                }
            }
            return arr(page(l, r.o("pagination"), r));
        });
        srv.on("/address/add", EMPTY_OBJECT, r -> saveAddress(st, st.user(r), r.o("address"), null));
        srv.on("/address/update", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), in = r.o("address");
            return saveAddress(st, u, in, myAddress(st, u, s(in, "id")));
        });
        srv.on("/address/delete", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), a = myAddress(st, u, r.s("address_id"));
            st.addresses.remove(a);
            oneDefault(st, u, null);
            return new JsonObject();
        });
        srv.on("/paycode/create", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r);
            double amount = num(r.s("account"), "请输入正确的金额");
            String id = st.id();
            st.paycodes.put(id, obj("order_id", id, "uid", s(u, "id"), "amount", money(amount), "state", "wait"));
            return obj("order_id", id, "account", money(amount), "qrcode", st.url("paycode/" + id + ".png"));
        });
        srv.on("/paycode/check", EMPTY_OBJECT, r -> {
            JsonObject u = st.user(r), pc = st.paycodes.get(r.s("order_id"));
            if (pc == null || !s(pc, "uid").equals(s(u, "id"))) throw new ApiError("付款码不存在");
            if (s(pc, "state").equals("wait")) st.wait(1500);
            if (s(pc, "state").equals("failed")) throw new ApiError(s(pc, "desc"));
            if (s(pc, "state").equals("wait")) return obj("goods_list", new JsonArray(), "order_info", obj("order_id", s(pc, "order_id"), "pay_code", "", "pay_id", -1));
            JsonObject o = order(st, u, s(pc, "order_id"));
            return obj("goods_list", goodsList(o), "order_info", orderInfo(o));
        });
        srv.on("/admin/order/ship", EMPTY_OBJECT, r -> {
            JsonObject o = st.find(st.orders, "order_id", r.s("order_id"));
            if (o == null || !s(o, "status").equals("await_ship")) throw new ApiError("订单不存在或不是待发货状态");
            o.addProperty("status", "shipped");
            return orderInfo(o);
        });
        srv.on("/admin/paycode/scan", EMPTY_OBJECT, r -> {
            JsonObject pc = st.paycodes.get(r.s("order_id"));
            if (pc == null || !s(pc, "state").equals("wait")) throw new ApiError("付款码不存在或已使用");
            JsonObject u = st.find(st.users, "id", s(pc, "uid"));
            List<JsonObject> lines = new ArrayList<>();
            for (String id : r.s("goods").split(",")) {
                if (!id.trim().isEmpty()) lines.add(line(st.goods(id.trim()), 1, st.url(st.goods(id.trim()).get("thumb").getAsString())));
            }
            double amount = !r.s("amount").isEmpty() ? num(r.s("amount"), "金额错误") : lines.isEmpty() ? dbl(s(pc, "amount")) : total(lines);
            if (lines.isEmpty()) lines.add(obj("goods_id", "0", "name", "付款码支付", "price", money(amount), "number", 1, "thumb", st.url("paycode/" + r.s("order_id") + ".png")));
            st.notifyAll();
            try {
                JsonObject o = newOrder(st, u, s(pc, "order_id"), lines, 0, amount, st.find(st.list("payment"), "pay_code", "balance"));
                o.add("consignee", obj("consignee", s(u, "nice_name"), "mobile", s(u, "mobile_phone"), "address", "到店付款"));
                o.addProperty("shipping_name", "到店付款");
                pc.addProperty("state", "paid");
                return orderInfo(o);
            } catch (ApiError e) {
                pc.addProperty("state", "failed");
                pc.addProperty("desc", "付款失败：" + e.getMessage());
                throw e;
            }
        });
    }

    static JsonObject order(Store st, JsonObject u, String id) {
        JsonObject o = st.find(st.orders, "order_id", id);
        if (o == null || !s(o, "uid").equals(s(u, "id")) || s(o, "status").matches("cancelled|deleted")) throw new ApiError("订单不存在");
        return o;
    }

    /** The user's cart rows named by a comma separated rec_id list; all of them must exist. */
    private static List<JsonObject> rows(Store st, JsonObject u, String recIds) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : recIds.split(",")) {
            JsonObject c = st.find(rows(st.cart, u), "rec_id", id.trim());
            if (c == null) throw new ApiError("购物车中没有该商品");
            l.add(c);
        }
        return l;
    }

    private static void setNumber(JsonObject g, JsonObject row, int n) {
        if (n > g.get("stock").getAsInt()) throw new ApiError("库存不足，仅剩" + s(g, "stock") + "件");
        row.addProperty("number", n);
    }

    private static JsonObject line(JsonObject g, int n, String thumb) {
        return obj("goods_id", s(g, "id"), "name", s(g, "name"), "price", s(g, "price"), "number", n, "thumb", thumb);
    }

    private static List<JsonObject> lines(Store st, List<JsonObject> rows) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject g = st.goods.get(s(c, "goods_id"));
            if (c.get("number").getAsInt() > g.get("stock").getAsInt()) throw new ApiError(s(g, "name") + "库存不足");
            JsonObject line = line(g, c.get("number").getAsInt(), st.url(s(g, "thumb")));
            line.addProperty("rec_id", s(c, "rec_id"));
            l.add(line);
        }
        return l;
    }

    private static JsonObject address(Store st, JsonObject u) {
        for (JsonObject a : st.addresses) if (s(a, "uid").equals(s(u, "id")) && a.get("default_address").getAsInt() == 1) return a;
        throw new ApiError("请先添加收货地址");
    }

    /** Creates the order; a balance payment is taken at once (refused when too small), other ways wait for payment. */
    private static JsonObject newOrder(Store st, JsonObject u, String id, List<JsonObject> lines, double shippingFee, double total, JsonObject pay) {
        int count = 0;
        for (JsonObject l : lines) count += l.get("number").getAsInt();
        String sn = Store.now("yyyyMMddHHmmss") + id;
        JsonObject o = obj("order_id", id, "order_sn", sn, "uid", s(u, "id"), "status", "await_pay", "lines", arr(lines), "count", count,
                "shipping_fee", money(shippingFee), "order_amount", money(total), "pay_id", s(pay, "pay_id"), "pay_code", s(pay, "pay_code"),
                "pay_name", s(pay, "pay_name"), "add_time", Store.now("yyyy-MM-dd HH:mm:ss"), "desc", lines.get(0).get("name").getAsString() + (lines.size() > 1 ? "等" + count + "件商品" : ""));
        if (s(pay, "pay_code").equals("balance")) {
            st.money(u, -total, "支付订单：" + sn, "99");
            o.addProperty("status", "await_ship");
        }
        st.orders.add(o);
        return o;
    }

    private static double total(List<JsonObject> lines) {
        double t = 0;
        for (JsonObject l : lines) t += dbl(s(l, "price")) * l.get("number").getAsInt();
        return t;
    }

    private static JsonObject orderInfo(JsonObject o) {
        // In this stub the WeChat pay fields are filled in locally: appid, partnerid and sign are
        // empty, and the order sn, order id and add time are reused as prepay id, nonce and
        // timestamp. A real WeChat Pay app request carries a prepay id issued by WeChat and a
        // signature over these fields.
        return obj("order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "status", s(o, "status"), "count", s(o, "count"), "order_amount", s(o, "order_amount"),
                "shipping_fee", s(o, "shipping_fee"), "shipping_name", s(o, "shipping_name"), "pay_id", s(o, "pay_id"), "pay_code", s(o, "pay_code"),
                "pay_name", s(o, "pay_name"), "desc", s(o, "desc"), "postscript", s(o, "postscript"), "add_time", s(o, "add_time"),
                "wxpay_result", s(o, "pay_code").equals("weixin") ? obj("appid", "", "partnerid", "", "prepayid", s(o, "order_sn"), "package", "Sign=WXPay",
                        "noncestr", s(o, "order_id"), "timestamp", s(o, "add_time"), "sign", "").toString() : "");
    }

    private static JsonArray goodsList(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject g = e.getAsJsonObject();
            l.add(obj("goods_id", s(g, "goods_id"), "name", s(g, "name"), "goods_number", s(g, "number"), "formated_shop_price", "￥" + s(g, "price"),
                    "img", obj("thumb", s(g, "thumb"), "small", s(g, "thumb"), "url", s(g, "thumb"))));
        }
        return arr(l);
    }

    private static JsonObject myAddress(Store st, JsonObject u, String id) {
        JsonObject a = st.find(st.addresses, "id", id);
        if (a == null || !s(a, "uid").equals(s(u, "id"))) throw new ApiError("地址不存在");
        return a;
    }

    private static JsonObject saveAddress(Store st, JsonObject u, JsonObject in, JsonObject a) {
        for (String k : Arrays.asList("consignee", "mobile", "province", "city", "address")) {
            if (s(in, k).trim().isEmpty()) throw new ApiError("请填写完整的收货信息");
        }
        if (a == null) st.addresses.add(a = obj("id", st.id(), "uid", s(u, "id"), "default_address", 0));
        for (String k : Arrays.asList("consignee", "mobile", "province", "city", "district", "address", "zipcode")) a.addProperty(k, s(in, k).trim());
        oneDefault(st, u, (int) dbl(s(in, "default_address")) == 1 ? a : null);
        return obj("id", s(a, "id"), "default_address", a.get("default_address").getAsInt());
    }

    /** Keeps exactly one default address: the chosen one, else the current default, else the first. */
    private static void oneDefault(Store st, JsonObject u, JsonObject chosen) {
        List<JsonObject> mine = rows(st.addresses, u);
        for (JsonObject a : mine) if (chosen == null && a.get("default_address").getAsInt() == 1) chosen = a;
        if (chosen == null && !mine.isEmpty()) chosen = mine.get(0);
        for (JsonObject a : mine) a.addProperty("default_address", a == chosen ? 1 : 0);
    }

    private static List<JsonObject> rows(List<JsonObject> all, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : all) if (s(c, "uid").equals(s(u, "id"))) l.add(c);
        return l;
    }
}
