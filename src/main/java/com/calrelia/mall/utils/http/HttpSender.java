/*
 * Sends a form-encoded POST to the backend on a new thread and reports the JSON reply back on the
 * main looper. sendPost copies the caller's parameters, adds the stored user_id and oauthToken,
 * encodes everything as UTF-8 and expects a reply object holding code, msg and data. The listener
 * then gets onComplete with those parts, or onError when connecting, reading or parsing throws.
 * Each call starts its own thread, so replies to several calls may arrive in any order.
 */
package com.calrelia.mall.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单 POST 到 HttpUrl.host + HttpUrl.server + path，在子线程发送，结果回到主线程
 */
public class HttpSender {


    private String path;
    private String name;
    private Map<String, ?> params;
    private MyOnHttpResListener listener;
    private Context context;

    public HttpSender(String path, String name, Map<String, ?> params, MyOnHttpResListener listener, boolean flag) {
        this.path = path;
        this.name = name;
        this.params = params;
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void sendPost() {
        // 登录信息随每个请求一起发送
        final Map<String, Object> form = new LinkedHashMap<>();
        // LinkedHashMap keeps the caller's order with the two login fields last; a caller key of
        // the same name is overwritten.
        if (params != null) {
            form.putAll(params);
        }
        // Missing credentials become empty strings rather than the text null that String.valueOf
        // would give.
        form.put("user_id", Constants.user_id == null ? "" : Constants.user_id);
        form.put("oauthToken", Constants.oauthToken == null ? "" : Constants.oauthToken);
        // The URL is fixed before the thread starts, so a later change to HttpUrl.host does not
        // affect this request.
        final String url = HttpUrl.host + HttpUrl.server + path;
        new Thread() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    // Example: page=1 with user 7 and token t gives page=1&user_id=7&oauthToken=t;
                    // a null parameter value is sent as the text null.
                    for (Map.Entry<String, Object> e : form.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // 10 s to connect and 15 s per read; a timeout throws and ends in onError.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    // From status 400 up the error stream is read so the server's JSON body still
                    // reaches the parser; the status itself is not passed on.
                    InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[8192];
                    // in is null for an error response with no body, which leaves text empty and
                    // makes getAsJsonObject below throw.
                    for (int n; in != null && (n = in.read(b)) > 0; ) {
                        buf.write(b, 0, n);
                    }
                    String text = buf.toString("UTF-8");
                    AppUtils.showLog(name + " " + url + " " + body + " => " + text);
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    // A reply that is not an object or lacks code throws here and is reported
                    // through onError.
                    final int code = json.get("code").getAsInt();
                    final String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                    JsonElement data = json.get("data");
                    // A primitive is passed unquoted, so data "abc" gives abc, while objects and
                    // arrays pass as their JSON text, so [1,2] gives [1,2].
                    final String dataText = data == null || data.isJsonNull() ? ""
                            : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    // Posting to the main looper lets the listener touch views; the Runnable reads
                    // only the final copies made above.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(path, code, msg, dataText);
                        }
                    });
                } catch (final Exception e) {
                    AppUtils.showLog(name + " " + url + " 失败：" + e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // valueOf turns a null message into the text null.
                            listener.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }.start();
    }
}
