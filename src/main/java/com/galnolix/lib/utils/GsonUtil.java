/*
 * Turns objects and string maps into JSON with one shared Gson instance, which Gson allows to be
 * used across threads.
 */
package com.galnolix.lib.utils;

import com.google.gson.Gson;

import java.util.Map;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String beanToJSONString(Object bean) {
        return gson.toJson(bean);
    }

    public static String mapToJson(Map<String, String> map) {
        return gson.toJson(map);
    }
}
