/*
 * Gson-decoded init reply with no setters; a key missing from the JSON leaves its field null,
 * including the nested version data.
 */
package com.galnolix.lib.hezi.data;

/**
 * 007 初始化结果：版本信息与插件文件地址、入口类
 */
public class InitResult {
    private DatUpdate game_source_info;
    private String plugin_url;
    private String plugin_class;

    public DatUpdate getGame_source_info() {
        return game_source_info;
    }

    public String getPlugin_url() {
        return plugin_url;
    }

    public String getPlugin_class() {
        return plugin_class;
    }
}
