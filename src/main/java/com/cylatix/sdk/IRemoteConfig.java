package com.cylatix.sdk;

/**
 * A remote config plugin: the value of a key, or defaultVal.
 */
public interface IRemoteConfig {

    Object get(String key, Object defaultVal);
}
