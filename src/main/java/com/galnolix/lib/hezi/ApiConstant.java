package com.galnolix.lib.hezi;

/**
 * 007 服务器地址，由 jsq007_config.json 的 baseUrl 设置
 */
public class ApiConstant {
    public static String SDK007_HOST_BASE = "";
}
