// Shop backend stand-in: home banners, categories, nearby shop list, shop page, goods and ad list calls.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.EMPTY_LIST;
import static shopserver.ShopServer.EMPTY_OBJECT;
import static shopserver.ShopServer.arr;
import static shopserver.ShopServer.dbl;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.s;

class CatalogApi {
    static void register(ShopServer srv) {
        Store st = srv.store;
        srv.on("/home/data", "{\"data\":{\"player\":[]}}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement b : st.list("banners")) {
                String u = st.url(b.getAsString());
                l.add(obj("photo", obj("small", u, "thumb", u, "url", u)));
            }
            return obj("player", arr(l));
        });
        srv.on("/home/category", EMPTY_LIST, r -> st.list("categories"));
        srv.on("/suppliers/list", EMPTY_LIST, r -> {
            String city = r.s("city").replaceAll("市$", ""), type = r.s("type"), kw = r.s("keywords");
            JsonObject c = st.find(st.list("cities"), "name", city);
            double lat = dbl(r.s("lat")), lon = dbl(r.s("lon")), radius = dbl(r.s("radius"));
            boolean here = lat != 0 || lon != 0;
            if (!here && c != null) {
                lat = c.get("lat").getAsDouble();
                lon = c.get("lon").getAsDouble();
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject shop : st.shops.values()) {
                JsonObject cat = category(st, s(shop, "cat"));
                double d = here || c != null ? km(lat, lon, shop.get("lat").getAsDouble(), shop.get("lon").getAsDouble()) : -1;
                if (!city.isEmpty() && !s(shop, "city").equals(city)) continue;
                if (!type.isEmpty() && !type.equals("0") && !type.equals(s(shop, "type")) && !type.equals(s(shop, "cat")) && !type.equals(s(cat, "id"))) continue;
                if (radius >= 100 && d >= 0 && d > radius / 1000) continue;
                if (!kw.isEmpty() && !matches(shop, kw)) continue;
                l.add(obj("suppliers_id", s(shop, "id"), "suppliers_name", s(shop, "name"), "suppliers_distance", d < 0 ? "" : String.format("%.2f", d),
                        "suppliers_desc", "电话：" + s(shop, "phone"), "suppliers_type", s(shop, "type"), "suppliers_status", open(s(shop, "hours")) ? "1" : "0",
                        "sale_range", s(shop, "sale_range"), "suppliers_logo", st.url(s(shop, "logo")), "suppliers_address", s(shop, "address")));
            }
            l.sort((a, b) -> Double.compare(dbl(s(a, "suppliers_distance")), dbl(s(b, "suppliers_distance"))));
            return arr(page(l, r.o("pagination"), r));
        });
        srv.on("/suppliers/index", "{\"data\":[],\"store\":{}}", r -> {
            JsonObject shop = st.shop(r.s("suppliers_id"));
            r.extra.add("store", obj("suppliers_id", s(shop, "id"), "suppliers_name", s(shop, "name"), "suppliers_logo", s(shop, "logo"),
                    "mobile", s(shop, "phone"), "suppliers_optime", s(shop, "hours"), "suppliers_address", s(shop, "address"),
                    "deliver_time", s(shop, "deliver_time"), "deliver_total", s(shop, "deliver_total"), "deliver_price", s(shop, "deliver_price"),
                    "kf_appkey", s(shop, "kf_appkey"), "suppliers_type", s(category(st, s(shop, "cat")), "id")));
            return shop.getAsJsonArray("categories");
        });
        srv.on("/suppliers/goods", EMPTY_LIST, r -> {
            String cat = r.s("category_id"), kw = r.s("keywords");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.shop(r.s("suppliers_id")).getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((cat.isEmpty() || cat.equals(s(g, "cat"))) && (kw.isEmpty() || s(g, "name").contains(kw))) l.add(goods(st, g));
            }
            return arr(page(l, r.o("pagination"), r));
        });
        srv.on("/goods", EMPTY_OBJECT, r -> goods(st, st.goods(r.s("goods_id"))));
        srv.on("/ad/list", EMPTY_LIST, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.list("ads")) {
                JsonObject ad = e.getAsJsonObject();
                l.add(obj("ad_id", s(ad, "ad_id"), "ad_name", s(ad, "title"), "ad_code", st.url(s(ad, "ad_code")), "ad_link", st.url(s(ad, "ad_link"))));
            }
            return arr(page(l, obj("count", r.s("count"), "page", r.s("page")), r));
        });
    }

    static JsonObject goods(Store st, JsonObject g) {
        JsonObject shop = st.shops.get(s(g, "suppliers_id"));
        String img = st.url(s(g, "thumb"));
        return obj("id", s(g, "id"), "goods_id", s(g, "id"), "goods_name", s(g, "name"), "shop_price", s(g, "price"), "market_price", s(g, "market_price"),
                "goods_number", s(g, "stock"), "goods_thumb", img, "img", obj("thumb", img, "small", img, "url", img),
                "suppliers_id", s(shop, "id"), "suppliers_name", s(shop, "name"));
    }

    /** The top-level category of a leaf category id. */
    private static JsonObject category(Store st, String leaf) {
        for (JsonElement c : st.list("categories")) {
            if (st.find(c.getAsJsonObject().getAsJsonArray("children"), "id", leaf) != null) return c.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static boolean matches(JsonObject shop, String kw) {
        if (s(shop, "name").contains(kw) || s(shop, "address").contains(kw)) return true;
        for (JsonElement g : shop.getAsJsonArray("goods")) if (s(g.getAsJsonObject(), "name").contains(kw)) return true;
        return false;
    }

    private static boolean open(String hours) {
        String[] h = hours.split("-");
        String now = LocalTime.now().toString().substring(0, 5);
        return h.length == 2 && now.compareTo(h[0]) >= 0 && now.compareTo(h[1]) < 0;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
