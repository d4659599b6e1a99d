/*
 * Downloads a file over HTTP on a background thread into a directory for each product, reporting
 * progress to the caller's Handler through numbered messages. The constructor resolves and creates
 * the directory. beginDownload ignores calls while a download is running, writes to a temporary
 * file named from the current time, then renames it to the requested name when the stream ends.
 * cancel sets a flag that the worker checks after each chunk. The worker thread writes
 * downloading, cancelled, fileName, totalMb and downloadedMb, while callers read them.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 下载管理。
 * 
 */
public final class ApkDownloader {

    private static final String LOG_TAG = "BaseLib U";

    private Activity activity;

    private Handler handler;

    // 是否在下载
    private boolean downloading = false;

    // 是否已被取消
    private boolean cancelled = false;

    // 下载到的APK文件名
    public String fileName = "";

    // 下载路径
    private String downloadDir = "";

    // 总大小
    private int totalMb = 0;

    // 已下载到
    private int downloadedMb = 0;

    public ApkDownloader(final Activity activity, final Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // The activity must be assigned first, because getDownloadDir falls back to its cache
        // directory.
        downloadDir = getDownloadDir();
    }

    /**
     * 删除 Apk 文件。
     */
    private void deleteApkFile() {
        File file = new File(downloadDir, fileName);
        // isFile: with no fileName yet, file is the download directory itself.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 取消下载。
     */
    public final void cancel() {
        // Takes effect only after the worker writes its current chunk. The worker resets the flag
        // once it has handled the cancel.
        cancelled = true;
    }

    /**
     * 开始下载。
     * 
     * @param fileUrl
     *            要下载的文件的 URL 地址。
     * @param filename
     *            下载完成后文件的文件名。
     */
    public final void beginDownload(final String fileUrl, final String filename) {
        // A second call during a download returns silently. The flag is cleared in the finally
        // block.
        if (downloading) {
            return;
        }

        downloading = true;
        new Thread() {
            public final void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // 链接网络地址
                    conn = (HttpURLConnection) (new URL(
                            fileUrl).openConnection());
                    // Asks for an uncompressed body so that getContentLength matches the bytes
                    // actually read.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    totalMb = conn.getContentLength() / 1024 / 1024;
                    // 通知总大小
                    handler.sendMessage(handler.obtainMessage(2));
                    is = conn.getInputStream();

                    // The name comes from the millisecond clock, for example 1234567890123.apk.
                    fileName = String.valueOf(System.currentTimeMillis())
                            + ".apk";
                    // 创建文件
                    File outFile = new File(downloadDir, fileName);
                    fos = new FileOutputStream(outFile);
                    byte[] buffer = new byte[512]; // 缓冲字节
                    int size = 0; // 每次读取到的字节数
                    int totalSize = 0; // 累计读取到的总字节数
                    while (true) {
                        size = is.read(buffer); // 读取
                        totalSize += size;
                        // 更新进度
                        downloadedMb = totalSize / 1024 / 1024;
                        handler.sendMessage(handler.obtainMessage(3));
                        // A read of 0 or fewer bytes is treated as the end. The file is renamed to
                        // the requested name and what 5 is sent.
                        if (size <= 0) {
                            // 下载完成
                            outFile.renameTo(new File(downloadDir, filename)); // 把下载文件改为指定文件名
                            handler.sendEmptyMessage(5);
                            break;
                        }
                        fos.write(buffer, 0, size);
                        // Checked after the write, so up to 512 more bytes land on disk after
                        // cancel.
                        if (cancelled) {
                            break;
                        }
                    }

                    // The temporary file is deleted and the flag is reset, so the next download
                    // starts uncancelled; then what 6 is sent.
                    if (cancelled) {
                        deleteApkFile();
                        cancelled = false;
                        handler.sendEmptyMessage(6);
                    }

                    fos.close();
                    is.close();

                } catch (Exception ex) {

                    Log.e(LOG_TAG, "beginDownload ex");
                    ExUtils.printThrowableInfo(ex);

                    // Message 4 carries the exception message as its obj.
                    handler.sendMessage(handler.obtainMessage(4,
                            ex.getMessage()));// 通知下载失败

                    deleteApkFile();
                } finally {
                    // Runs again after the normal close in the try block. Any close error is
                    // ignored so that disconnect and the flag reset still happen.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    Log.d(LOG_TAG, "download finish");
                    // Cleared last, so a new beginDownload is accepted only once this thread has
                    // finished cleanup.
                    downloading = false;
                }
            }
        }.start();
    }

    /**
     * 获取 Apk 下载路径。
     * 
     * @return 下载目录路径
     */
    public final String getDownloadDir() {
        String path = "/gameApk/" + AppConfig.getInstance().getProductCode();
        // External storage is used when it is mounted, otherwise the app cache directory, for
        // example <external>/gameApk/<productCode>. The directory is created if it is missing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + path;
        } else {
            path = activity.getCacheDir() + path;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.e("quicksdk", "path:" + path);
        return path;
    }

    /**
     * 获取下载的大小，单位为 MB。
     * 
     * @return 已下载的 MB 数
     */
    public final int getDownloadedMb() {
        // Whole megabytes, updated by the worker thread after each read.
        return downloadedMb;
    }

    /**
     * 获取总大小，单位为 MB。
     * 
     * @return 总 MB 数
     */
    public final int getTotalMb() {
        return totalMb;
    }

}
