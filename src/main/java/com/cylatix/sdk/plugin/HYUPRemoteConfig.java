/*
 * Serves typed configuration values from a single registered IRemoteConfig plugin, returning the
 * caller's default with a warning when none is registered. Typed getters route through get, turn
 * the result into text with String.valueOf and parse it back, so getInt("n", 5) with no plugin
 * yields "5" and then 5.
 */
package com.cylatix.sdk.plugin;

import com.cylatix.sdk.IRemoteConfig;
import com.cylatix.sdk.log.Log;

public class HYUPRemoteConfig {
	private static HYUPRemoteConfig instance = null;
	/**
	 * Null until registerPlugin is called; a later registration replaces the earlier plugin.
	 */
	private IRemoteConfig plugin;

	private HYUPRemoteConfig() {
		// deliberately does nothing
	}

	private Object get(String key, Object defaultVal) {
		if (null != plugin) {
			return plugin.get(key, defaultVal);
		}
		Log.w("HYUPSDK", "IRemoteConfig not found. just back defaultVal: " + defaultVal);
		return defaultVal;
	}

	public static HYUPRemoteConfig getInstance() {
		if (null == instance) {
			instance = new HYUPRemoteConfig();
		}
		return instance;
	}

	public double getDouble(String key, double defaultVal) {
		return Double.valueOf(String.valueOf(get(key, Double.valueOf(defaultVal))));
	}

	public float getFloat(String key, float defaultVal) {
		return Float.valueOf(String.valueOf(get(key, Float.valueOf(defaultVal))));
	}

	public int getInt(String key, int defaultVal) {
		// A value whose text does not parse as an int, such as "3.5" or a null turned into "null",
		// makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(String.valueOf(get(key, Integer.valueOf(defaultVal))));
	}

	public long getLong(String key, long defaultVal) {
		return Long.valueOf(String.valueOf(get(key, Long.valueOf(defaultVal))));
	}

	public Object getObject(String key, Object defaultVal) {
		return get(key, defaultVal);
	}

	public String getString(String key, String defaultVal) {
		return String.valueOf(get(key, defaultVal));
	}

	public void registerPlugin(IRemoteConfig plugin) {
		this.plugin = plugin;
	}

}
