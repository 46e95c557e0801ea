// Stand-in for the shop backend (ecmobile style API): HTTP server, request parsing, routing and the JSON envelope.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer {
    static final String EMPTY_LIST = "{\"data\":[]}", EMPTY_OBJECT = "{\"data\":{}}";
    private static final Pattern DISPOSITION = Pattern.compile("(?is)content-disposition:[^\\r\\n]*?name=\"([^\"]*)\"([^\\r\\n]*filename=\"([^\"]*)\")?");

    interface Handler {
        JsonElement run(Req r) throws Exception;
    }

    static class ApiError extends RuntimeException {
        ApiError(String desc) {
            super(desc);
        }
    }

    static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();
        final JsonObject extra = new JsonObject();

        String s(String k) {
            JsonElement e = json.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString().trim();
            String v = fields.get(k);
            return v == null ? "" : v.trim();
        }

        JsonObject o(String k) {
            JsonElement e = json.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    final Store store = new Store();
    private final Map<String, String> shapes = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private ShopServer(int port) throws IOException {
        UserApi.register(this);
        CatalogApi.register(this);
        OrderApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static ShopServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new ShopServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ShopServer on " + s.port());
    }

    void on(String path, String empty, Handler h) {
        routes.put(path, h);
        shapes.put(path, empty);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            form(r.fields, ex.getRequestURI().getRawQuery());
            String url = r.fields.remove("url");
            String path = ex.getRequestURI().getPath();
            if (url == null || !path.startsWith("/ecmobile")) {
                file(ex, path);
                return;
            }
            byte[] body = read(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(r, body, ct);
            else form(r.fields, new String(body, StandardCharsets.UTF_8));
            System.out.println(ex.getRequestMethod() + " " + url + " " + r.fields);
            send(ex, 200, "application/json; charset=utf-8", call(url, r).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject call(String url, Req r) {
        try {
            Handler h = routes.get(url);
            if (h == null) throw new ApiError("未知接口：" + url);
            String j = r.fields.get("json");
            if (j != null && !j.isEmpty()) r.json = new JsonParser().parse(j).getAsJsonObject();
            JsonElement data;
            synchronized (store) {
                data = h.run(r);
            }
            JsonObject env = obj("status", obj("succeed", 1, "error_code", 0, "error_desc", ""), "data", data);
            for (Map.Entry<String, JsonElement> e : r.extra.entrySet()) env.add(e.getKey(), e.getValue());
            return env;
        } catch (Exception e) {
            if (!(e instanceof ApiError)) e.printStackTrace();
            JsonObject env = obj("status", obj("succeed", 0, "error_code", 1, "error_desc", e instanceof ApiError ? e.getMessage() : "请求数据错误"));
            String shape = shapes.containsKey(url) ? shapes.get(url) : EMPTY_OBJECT;
            for (Map.Entry<String, JsonElement> d : new JsonParser().parse(shape).getAsJsonObject().entrySet()) env.add(d.getKey(), d.getValue());
            return env;
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] stored;
        synchronized (store) {
            stored = store.files.get(path.substring(1));
        }
        if (stored != null) {
            send(ex, 200, "image/jpeg", stored);
        } else if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.matches("/ad/.*\\.html")) {
            JsonObject ad = store.find(store.data.getAsJsonArray("ads"), "ad_link", path.substring(1));
            String t = ad == null ? "广告" : ad.get("title").getAsString();
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + t + "</title></head><body><h2>" + t + "</h2><p>向上滑动浏览广告，浏览完成即可获得积分。</p><div style=\"height:5000px;background:linear-gradient(#fff,#fc9)\"></div></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] png(String path) throws IOException {
        byte[] b = images.get(path);
        if (b != null) return b;
        Random rnd = new Random(path.hashCode());
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(rnd.nextInt(0xcccccc));
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                g.setColor(rnd.nextBoolean() ? c : Color.WHITE);
                g.fillRect(i * 10, j * 10, 10, 10);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(path, b = out.toByteArray());
        return b;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(Map<String, String> m, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String ct) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = DISPOSITION.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String v = part.substring(h + 4);
            byte[] b = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(3) != null) r.files.put(m.group(1), b);
            else r.fields.put(m.group(1), new String(b, StandardCharsets.UTF_8));
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static double num(String v, String err) {
        double d = dbl(v);
        if (d > 0 && !Double.isInfinite(d)) return d;
        throw new ApiError(err);
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> l, JsonObject p, Req r) {
        int c = (int) dbl(s(p, "count")), pg = Math.max(1, (int) dbl(s(p, "page")));
        int from = c <= 0 ? 0 : Math.min(l.size(), (pg - 1) * c), to = c <= 0 ? l.size() : Math.min(l.size(), from + c);
        r.extra.add("paginated", obj("total", l.size(), "count", to - from, "more", to < l.size() ? 1 : 0));
        return l.subList(from, to);
    }
}
