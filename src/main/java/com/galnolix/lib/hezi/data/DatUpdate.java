/*
 * Update data decoded by Gson; APPUpdateHelper builds the file name from sdk_version and downloads
 * from apk_url.
 */
package com.galnolix.lib.hezi.data;

/**
 * 服务器给出的版本信息与更新包地址
 */
public class DatUpdate {
    private int sdk_version;
    private String apk_url;

    public int getSdk_version() {
        return sdk_version;
    }

    public String getApk_url() {
        return apk_url;
    }
}
