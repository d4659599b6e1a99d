package com.weltania.android.utils;

/**
 * Small checks used by the WeltaNia layer.
 */
public class BRUtils {

    /**
     * True when the value is non-null and, for a String, not empty.
     */
    public static boolean isNotEmpty(Object value) {
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        return value != null;
    }
}
