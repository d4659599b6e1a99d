/*
 * Builds plugin instances of one type from the JSON array in the assets config file. It reads the
 * whole file as UTF-8, keeps the entries whose type matches, and creates each named class through
 * its no-argument constructor. A class that cannot be created is logged and skipped. Reading the
 * assets needs the Application that HYUPSDK stores in its application hooks.
 */
package com.cylatix.sdk.base;

import com.cylatix.sdk.HYUPSDK;
import com.cylatix.sdk.log.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates the plugins named in assets/hyup_plugins.json, a JSON array of
 * {"type": int, "name": String, "class": String}.
 */
public class PluginFactory {

    private static final String TAG = "HYUPSDK";
    private static final String CONFIG_FILE = "hyup_plugins.json";

    private static PluginFactory instance;

    public static PluginFactory getInstance() {
        if (instance == null)
            instance = new PluginFactory();
        return instance;
    }

    // 按类型创建插件：name -> 实例；无法创建的类只记录日志并跳过
    public Map<String, Object> initPlugins(int type) throws IOException, JSONException {
        // A LinkedHashMap keeps the file's order. If a name appears twice, the later instance
        // replaces the earlier one but keeps the first position.
        Map<String, Object> plugins = new LinkedHashMap<String, Object>();
        JSONArray config = new JSONArray(readConfig());
        for (int i = 0; i < config.length(); i++) {
            JSONObject entry = config.getJSONObject(i);
            // getInt sits outside the try, so an entry with no type throws JSONException and the
            // whole call fails.
            if (entry.getInt("type") != type) {
                continue;
            }
            String name = entry.getString("name");
            String className = entry.getString("class");
            try {
                // Needs a declared no-argument constructor. A missing class, a missing constructor
                // or a throwing constructor only drops that one entry.
                plugins.put(name, Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                Log.w(TAG, "create plugin failed: " + name + " (" + className + ") " + e);
            }
        }
        return plugins;
    }

    private String readConfig() throws IOException {
        // getApplication must already be set, so this works only after one of HYUPSDK's
        // application hooks has run.
        try (InputStream in = HYUPSDK.getInstance().getApplication().getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
