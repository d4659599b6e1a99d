package com.weltania.android.utils;

import com.google.gson.Gson;

/**
 * JSON text of an object, for the logs.
 */
public class BRJson {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
