/*
 * Implements the update library's HttpManager on top of a single lazily created OkHttpClient.
 * asyncGet and asyncPost check the URL and build a query string or form body, then share
 * request(), which reads the whole body on OkHttp's background thread. Results reach the main
 * thread through onMain. fail() logs the error, shows a toast only when isShowError is set, and
 * then calls onError. download streams the body into path/fileName and posts start, progress at
 * each one-percent step, the finished file or an error.
 */
package com.quaridor.Doctor.utils;

import android.os.Handler;
import android.os.Looper;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用更新检查与安装包下载用的网络请求（OkHttp），回调都在主线程。
 * isShowError 为 true（用户手动检查更新）时，检查请求失败会提示网络错误；自动检查时不提示。
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Shared by all instances. client() creates it under a lock, so only one client is ever built
     * and its connections and dispatcher are reused.
     */
    private static OkHttpClient sClient;

    private final boolean isShowError;

    public UpdateAppHttpUtil(boolean isShowError) {
        this.isShowError = isShowError;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static void onMain(Runnable runnable) {
        // Builds a main-looper Handler on each call, so every callback runs on the UI thread in
        // the order it was posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, HttpManager.Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // HttpUrl.parse returns null for text that is not an http or https URL. The failure
            // goes through fail so the caller still receives onError.
            fail(callBack, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, HttpManager.Callback callBack) {
        // Checked up front because Request.Builder.url(String) throws on an unparseable URL, while
        // here the caller gets onError instead.
        if (HttpUrl.parse(url) == null) {
            fail(callBack, "bad url: " + url);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty strings because a FormBody field needs a non-null
                // value.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        request(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void request(Request request, final HttpManager.Callback callBack) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // The body is read before the status check, but for a non-2xx response only
                    // the code is reported and the body text is discarded.
                    final String result = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        fail(callBack, "HTTP " + response.code());
                        return;
                    }
                    onMain(() -> callBack.onResponse(result));
                } catch (IOException e) {
                    fail(callBack, e.toString());
                } finally {
                    // Closing in finally releases the connection on every branch, including the
                    // early return for an error status.
                    response.close();
                }
            }
        });
    }

    private void fail(final HttpManager.Callback callBack, final String error) {
        ZLog.e("UpdateAppHttpUtil", error);
        onMain(() -> {
            // The toast appears only for checks started with isShowError, while onError is always
            // called afterwards.
            if (isShowError) {
                ZToast.error(ZUiUtils.getString(R.string.network_error));
            }
            callBack.onError(error);
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final HttpManager.FileCallback callback) {
        // onBefore is posted first, so on the main looper it runs before any progress or result
        // posted later.
        onMain(callback::onBefore);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // For an unparseable URL no call is made and only onError follows onBefore.
            onMain(() -> callback.onError("bad url: " + url));
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // The code is copied before closing so the posted lambda never touches the
                    // closed response.
                    final int code = response.code();
                    response.close();
                    onMain(() -> callback.onError("HTTP " + code));
                    return;
                }
                // contentLength is -1 when the server sends no length, and in that case no
                // progress callbacks are posted.
                final long total = body.contentLength();
                File dir = new File(path);
                if (!dir.exists()) {
                    // If the directory cannot be created, the FileOutputStream below throws and
                    // the download ends through the IOException branch.
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        // 每变化 1% 回调一次进度
                        int percent = total > 0 ? (int) (read * 100 / total) : -1;
                        if (percent != lastPercent && total > 0) {
                            lastPercent = percent;
                            // Progress is passed as a fraction from 0 to 1 rather than a percent,
                            // together with the total byte count.
                            final float progress = read * 1f / total;
                            onMain(() -> callback.onProgress(progress, total));
                        }
                    }
                    out.flush();
                    // The file is reported only after the whole stream has been copied and
                    // flushed.
                    onMain(() -> callback.onResponse(file));
                } catch (IOException e) {
                    // The partial file is deleted so a truncated package does not remain under
                    // fileName.
                    file.delete();
                    onMain(() -> callback.onError(e.toString()));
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
                    // The response is closed after both streams on every path, including a failed
                    // copy.
                    response.close();
                }
            }
        });
    }
}
