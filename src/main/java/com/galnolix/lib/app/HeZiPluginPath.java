/*
 * Points to one fixed file in the app's private files directory, so each download overwrites the
 * previous plugin.
 */
package com.galnolix.lib.app;

import android.content.Context;

import java.io.File;

/**
 * 插件文件的存放位置：filesDir/sdk007/res
 */
public class HeZiPluginPath {

    public static File getApkPluginRes(Context context) {
        return new File(context.getFilesDir(), "sdk007/res/plugin007.apk");
    }
}
