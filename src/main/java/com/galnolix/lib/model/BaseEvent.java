/*
 * Holds an event name and string data set through setters; with no getters, its content can only
 * be reached by reflection-based serializers such as Gson.
 */
package com.galnolix.lib.model;

import java.util.Map;

/**
 * 发给插件的事件：事件名与数据
 */
public class BaseEvent {
    private String eventName;
    private Map<String, String> data;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
