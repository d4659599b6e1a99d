/*
 * Starts an APK download through ApkDownloader, which reports back with Messages to a Handler on
 * the main looper. The handler logs size, progress, failure and cancellation. When the download
 * finishes, it opens the file in the system package installer.
 */
package com.galnolix.lib.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galnolix.lib.hezi.data.DatUpdate;
import com.galnolix.lib.utils.Log91;
import com.quicksdk.download.ApkDownloader;

import java.io.File;

/**
 * 下载新版本 APK，完成后拉起安装
 */
public class APPUpdateHelper {

    public static void downLoad(final Activity activity, DatUpdate update) {
        // The version is part of the file name; for example, sdk_version 12 gives sdk007_12.apk,
        // and the same name is used to find the finished file for install.
        final String fileName = "sdk007_" + update.getSdk_version() + ".apk";
        // A one-slot array lets the handler, which is built before the downloader, reach the
        // downloader once it is assigned below; the slot is filled before beginDownload starts.
        final ApkDownloader[] downloader = new ApkDownloader[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message codes other than 2 to 6 are ignored.
                switch (msg.what) {
                    case 2:
                        Log91.i("更新包大小(MB): " + downloader[0].getTotalMb());
                        break;
                    case 3:
                        Log91.i("已下载(MB): " + downloader[0].getDownloadedMb());
                        break;
                    case 4:
                        Log91.e("APPUpdateHelper", "下载失败 " + msg.obj);
                        break;
                    case 5:
                        install(activity, new File(downloader[0].getDownloadDir(), fileName));
                        break;
                    case 6:
                        Log91.i("下载已取消");
                        break;
                }
            }
        };
        downloader[0] = new ApkDownloader(activity, handler);
        downloader[0].beginDownload(update.getApk_url(), fileName);
    }

    private static void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type makes the intent open the system installer for the
        // downloaded file.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
