/*
 * Reports the installed version code and downloads a system update package into a fixed file on
 * external storage. The download runs asynchronously on one lazily created OkHttpClient. The URL
 * is validated first. The response body is wrapped in ProgressResponseBody, so reading the stream
 * reports progress. Bytes go to a ".tmp" sibling file, which is renamed over the target only after
 * a complete write. Success and failure are always posted to the main thread through a Handler;
 * progress callbacks stay on the download thread.
 */
package com.quaridor.Doctor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.quaridor.Doctor.http.ProgressResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用工具类：版本号、系统升级包下载
 */
public class ZAppTool {

    /**
     * 系统升级包的保存位置（外部存储根目录下的 update.zip，系统升级程序从这里读取）
     */
    private static final String G35_FILE_NAME = "update.zip";

    /**
     * Created on first use by client() and reused for every download.
     */
    private static OkHttpClient sClient;

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package cannot be found.
            return 0;
        }
    }

    /**
     * 下载系统升级包到外部存储根目录的 update.zip。
     * 进度 update 在下载线程回调；onSuccess / onFailure 在主线程回调。
     */
    public static void downloadG35File(String url, final ProgressResponseBody.ProgressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File target = new File(Environment.getExternalStorageDirectory(), G35_FILE_NAME);
        Request request;
        try {
            // The builder throws IllegalArgumentException for a URL it cannot parse; this is
            // reported as a failure on the main thread rather than thrown to the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            ZLog.e("ZAppTool", "downloadG35File bad url " + url);
            main.post(listener::onFailure);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZLog.e("ZAppTool", "downloadG35File " + e);
                main.post(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-successful status or a missing body counts as failure; the response is
                // closed here because the finally block below is not reached on this path.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    main.post(listener::onFailure);
                    return;
                }
                // 读流时由 ProgressResponseBody 回调下载进度
                ResponseBody body = new ProgressResponseBody(response.body(), listener);
                // Writing to a temp file first means a failed or partial download never leaves a
                // truncated file at the target path.
                File tmp = new File(target.getPath() + ".tmp");
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(tmp);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // Closing before the rename flushes all bytes; setting out to null keeps the
                    // finally block from closing it a second time.
                    out.close();
                    out = null;
                    // An existing target is removed so the rename can replace it; if the rename
                    // still fails, the thrown IOException deletes the temp file and reports
                    // failure.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!tmp.renameTo(target)) {
                        throw new IOException("rename failed: " + tmp);
                    }
                    main.post(listener::onSuccess);
                } catch (IOException e) {
                    ZLog.e("ZAppTool", "downloadG35File " + e);
                    // Removes the partial temp file so the next attempt starts from nothing.
                    tmp.delete();
                    main.post(listener::onFailure);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                    // Closing the response releases the connection whether or not the copy
                    // succeeded.
                    response.close();
                }
            }
        });
    }

    /**
     * Synchronized, so concurrent first calls create only one client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
