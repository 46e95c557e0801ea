// Stand-in for com.kymjs.rxvolley.RxVolley: POSTs HttpParams over HttpURLConnection on a background thread; the callback runs on the main thread.
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RxVolley {

    public static void post(final String url, final HttpParams params, final HttpCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // This stub starts a new thread for each call, while the library sends requests through
        // its Volley-based request queue.
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                params.writeTo(conn);
                int code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                String body = in == null ? "" : read(in);
                if (code / 100 == 2) {
                    main.post(() -> callback.onSuccess(body));
                } else {
                    main.post(() -> callback.onFailure(code, body));
                }
            } catch (IOException e) {
                main.post(() -> callback.onFailure(-1, String.valueOf(e.getMessage())));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
