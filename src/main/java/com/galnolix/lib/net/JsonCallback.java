/*
 * Adapts OkHttp's Callback to a typed one. On OkHttp's thread it reads the body, decodes it with
 * Gson into the subclass's type argument (or passes the text as is for String), and posts the
 * result to the main looper. Network failures, non-2xx codes, decode errors and an unreadable type
 * argument all end in onError on the main thread.
 */
package com.galnolix.lib.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把响应体解析成 T（String 时原样返回），结果在主线程回调；非 2xx 响应按失败处理
 */
public abstract class JsonCallback<T> implements Callback {

    public abstract void onResponse(T t);

    public abstract void onError(Exception e);

    @Override
    public void onFailure(Call call, IOException e) {
        runOnMain(() -> onError(e));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            // Reads the body before the status check so the error carries its text; for example, a
            // 500 reply with body oops fails with the message 500 oops.
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + text);
            }
            // Needs a direct subclass with a concrete argument, as new JsonCallback<CchOrder>() {}
            // gives; otherwise the cast throws, and the catch reports that through onError.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T result = type == String.class ? (T) text : new Gson().fromJson(text, type);
            runOnMain(() -> onResponse(result));
        } catch (Exception e) {
            runOnMain(() -> onError(e));
        }
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
