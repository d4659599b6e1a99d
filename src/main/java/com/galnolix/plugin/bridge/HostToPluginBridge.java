/*
 * A single callback that takes a message object of any type.
 */
package com.galnolix.plugin.bridge;

/**
 * 插件发给宿主的消息
 */
public interface HostToPluginBridge {
    void pluginMessage(Object message);
}
