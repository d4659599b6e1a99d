/*
 * Loads SDK settings from the asset jsq007_config.json into the public static fields and, when
 * given, into ApiConstant.SDK007_HOST_BASE. The outcome is reported through
 * OnInitListener.onSuccess or onFail. The static fields keep their initial values until a parse
 * overwrites them, so code that reads them should run after initGameConfig has reported.
 */
package com.galnolix.lib.hezi;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.galnolix.lib.listener.OnInitListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig007 {

    /**
     * These defaults are replaced whenever the JSON parses, even by empty strings or 0, because
     * optString returns "" and optInt returns 0 for missing keys.
     */
    public static int app_version = 0;
    public static String channelId = "7001";
    public static String agentId = "0";
    public static String appId = "12893";

    public static void initGameConfig(Context context, OnInitListener onInitListener) {
        getGameInfo(context, onInitListener);
    }

    private static void getGameInfo(Context context, OnInitListener onInitListener) {
        AssetManager assets = context.getAssets();
        if (assets == null) {
            if (onInitListener != null) {
                onInitListener.onFail("获取assets失败");
            }
            return;
        }
        try {
            // A missing asset makes open throw rather than return null, so that case reaches the
            // outer catch and reports the generic configuration error.
            InputStream jsq007_config = assets.open("jsq007_config.json");
            if (jsq007_config == null) {
                if (onInitListener != null) {
                    onInitListener.onFail("jsq007_config.json文件不存在");
                }
                return;
            }
            BufferedReader br= new BufferedReader(new InputStreamReader(jsq007_config));
            StringBuilder sb = new StringBuilder();
            String line = "";
            // readLine drops line breaks, so the lines are joined with no separator; this is
            // harmless for JSON.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            String result = sb.toString();
            // From here on the listener is called directly, so a caller whose file gets this far
            // must pass a listener.
            if (TextUtils.isEmpty(result)){
                onInitListener.onFail("初始化失败");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);

                // The three IDs are assigned before validation, so a file without appId still
                // overwrites the defaults even though onFail is reported.
                appId = jsonObject.optString("appId");
                agentId = jsonObject.optString("agentId");
                channelId = jsonObject.optString("channelId");

                String baseUrl = jsonObject.optString("baseUrl");
                app_version = jsonObject.optInt("app_version");
                // An empty or missing baseUrl keeps the existing host value.
                if(!TextUtils.isEmpty(baseUrl)){
                    ApiConstant.SDK007_HOST_BASE = baseUrl;
                }
                // Only appId and agentId are required. For example, {"appId":"1","agentId":"2"}
                // succeeds with channelId "" and app_version 0.
                if (TextUtils.isEmpty(appId)||TextUtils.isEmpty(agentId)){
                    onInitListener.onFail("参数文件错误");
                    return;
                }
                onInitListener.onSuccess();

            } catch (JSONException e) {
                e.printStackTrace();
                if (onInitListener != null) {
                    onInitListener.onFail("jsq007_config.json配置错误");
                }
            }
        } catch (Exception e) {
            if (onInitListener != null) {
                onInitListener.onFail("jsq007_config.json配置错误");
            }
            return;
        }
    }
}
