/*
 * startPlugin007 works asynchronously. OkHttp fetches plugin_url on its own thread, save writes
 * the body to the fixed plugin file, and the outcome is posted to the main looper. There, launch
 * loads the entry class with a DexClassLoader, injects the plugin's resources and calls its launch
 * method. The listener hears onComplete, or onFail with FAIL_DOWNLOAD or FAIL_LAUNCH.
 */
package com.galnolix.lib.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnolix.lib.core.res.ResourceUtils;
import com.galnolix.lib.hezi.data.InitResult;
import com.galnolix.lib.net.OkHttpInit;
import com.galnolix.lib.utils.Log91;
import com.galnolix.plugin.bridge.LaunchParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import dalvik.system.DexClassLoader;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载 007 插件文件，加载其入口类，注入插件资源后以 LaunchParameter 启动插件
 */
public class PluginStart {
    /**
     * Download failures use 1 and failures to load or start the plugin use 2.
     */
    public static final int FAIL_DOWNLOAD = 1;
    public static final int FAIL_LAUNCH = 2;

    public interface LaunchListener {
        void onComplete();

        void onFail(int code);
    }

    public static void startPlugin007(final Activity activity, final LaunchParameter parameter, final InitResult result, final LaunchListener listener) {
        final File pluginFile = HeZiPluginPath.getApkPluginRes(activity);
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        // A malformed or null URL makes the builder throw. That is reported as FAIL_DOWNLOAD at
        // once, on the caller's thread, before startPlugin007 returns.
        try {
            request = new Request.Builder().url(result.getPlugin_url()).build();
        } catch (Exception e) {
            listener.onFail(FAIL_DOWNLOAD);
            return;
        }
        OkHttpInit.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log91.e("PluginStart", "插件下载失败 " + e);
                // Posted to the main thread, like the success path, so the listener always runs
                // there when the network answers.
                main.post(() -> listener.onFail(FAIL_DOWNLOAD));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // save runs on OkHttp's callback thread, which keeps file I/O off the main thread.
                // A non-2xx response skips save entirely and leaves the old file untouched.
                boolean saved = response.isSuccessful() && save(response, pluginFile);
                main.post(() -> {
                    if (saved) {
                        launch(activity, parameter, result.getPlugin_class(), pluginFile, listener);
                    } else {
                        listener.onFail(FAIL_DOWNLOAD);
                    }
                });
            }
        });
    }

    private static boolean save(Response response, File pluginFile) {
        // Creates sdk007/res if needed and ignores the result; if this fails, it shows up as an
        // IOException from FileOutputStream.
        pluginFile.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(pluginFile)) {
            byte[] buffer = new byte[8192];
            int size;
            while ((size = in.read(buffer)) > 0) {
                out.write(buffer, 0, size);
            }
            return true;
        } catch (IOException e) {
            // A copy that fails midway leaves a partial file on disk, but returning false keeps it
            // from being launched.
            Log91.e("PluginStart", "插件保存失败 " + e);
            return false;
        }
    }

    private static void launch(Activity activity, LaunchParameter parameter, String entryClass, File pluginFile, LaunchListener listener) {
        try {
            // Optimized dex goes to the private sdk007_dex directory. Using the Activity's class
            // loader as parent lets the plugin see host classes such as LaunchParameter, which
            // getMethod must match.
            ClassLoader classLoader = new DexClassLoader(pluginFile.getAbsolutePath(),
                    activity.getDir("sdk007_dex", Context.MODE_PRIVATE).getAbsolutePath(), null, activity.getClassLoader());
            Class<?> entry = classLoader.loadClass(entryClass);
            // Resources are injected after the class loads and before launch, so the plugin's code
            // can use them when launch runs.
            ResourceUtils.getInstance().injectResource(activity, classLoader);
            // The entry class needs a no-argument constructor and a public
            // launch(LaunchParameter). Any reflection error, and any exception thrown by launch
            // itself, ends as FAIL_LAUNCH.
            entry.getMethod("launch", LaunchParameter.class).invoke(entry.newInstance(), parameter);
            listener.onComplete();
        } catch (Exception e) {
            Log91.e("PluginStart", "插件启动失败 " + e);
            listener.onFail(FAIL_LAUNCH);
        }
    }
}
