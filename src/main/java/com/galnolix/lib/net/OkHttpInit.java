/*
 * Holds one OkHttpClient, built lazily with 10-second connect and read timeouts, and uses it to
 * POST JSON asynchronously. Results reach the given Callback on OkHttp's threads, or at once on
 * the calling thread when the URL cannot be parsed.
 */
package com.galnolix.lib.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 共用的 OkHttp 客户端
 */
public class OkHttpInit {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    /**
     * synchronized, so two threads making the first request together still build only one client.
     */
    public static synchronized void initOkhttp3() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static OkHttpClient getClient() {
        initOkhttp3();
        return client;
    }

    /**
     * POST 一段 JSON；地址不合法（如渠道未初始化时的 ""）时直接回调失败
     */
    public static void post(String url, String json, Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        } catch (IllegalArgumentException e) {
            // Passes a null Call because no call was made; JsonCallback's onFailure ignores that
            // argument and posts onError to the main thread.
            callback.onFailure(null, new IOException("bad url: " + url, e));
            return;
        }
        getClient().newCall(request).enqueue(callback);
    }
}
