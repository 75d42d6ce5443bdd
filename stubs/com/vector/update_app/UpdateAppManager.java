// Stand-in for UpdateAppUtils (com.vector.update_app): UpdateAppManager (asks the update URL through the HttpManager,
// offers a newer version in a dialog, downloads the APK through the HttpManager with a progress dialog and hands it to the
// package installer).
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vector.update_app.listener.ExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 检查更新：GET 更新地址，回应为 JSON：update（"Yes" 表示有新版本）、new_version、apk_file_url、update_log、
 * constraint（true 为强制更新，不能取消）。有新版本时弹框询问，确定后下载安装包并打开安装。
 */
public class UpdateAppManager {

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final ExceptionHandler mExceptionHandler;

    private UpdateAppManager(Builder builder) {
        this.mActivity = builder.activity;
        this.mHttpManager = builder.httpManager;
        this.mUpdateUrl = builder.updateUrl;
        this.mExceptionHandler = builder.exceptionHandler;
    }

    /** 检查更新。 */
    public void update() {
        if (mActivity == null || mHttpManager == null || TextUtils.isEmpty(mUpdateUrl)) {
            report(new IllegalStateException("activity, httpManager and updateUrl must be set"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        mHttpManager.asyncGet(mUpdateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if ("Yes".equalsIgnoreCase(json.optString("update"))) {
                        showUpdateDialog(json);
                    }
                } catch (JSONException e) {
                    report(e);
                }
            }

            @Override
            public void onError(String error) {
                report(new Exception(error));
            }
        });
    }

    private void showUpdateDialog(JSONObject json) {
        if (mActivity.isFinishing()) return;
        final String version = json.optString("new_version");
        final String apkUrl = json.optString("apk_file_url");
        String log = json.optString("update_log");
        boolean constraint = json.optBoolean("constraint", false);
        if (TextUtils.isEmpty(apkUrl)) {
            report(new Exception("no apk_file_url in update response"));
            return;
        }
        // This is a plain AlertDialog; the library shows its own themed update dialog fragment.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity)
                .setTitle("是否升级到" + version + "版本？")
                .setMessage(log)
                .setCancelable(!constraint)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(apkUrl, version);
                    }
                });
        if (!constraint) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }

    @SuppressWarnings("deprecation")
    private void download(String apkUrl, String version) {
        File base = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        String path = new File(base, "update").getAbsolutePath();
        String fileName = (TextUtils.isEmpty(version) ? "update" : version) + ".apk";
        final ProgressDialog progress = new ProgressDialog(mActivity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        progress.setMessage("正在下载…");
        // The download runs straight from this callback behind a ProgressDialog; the library runs
        // it in its download service, which shows a notification.
        mHttpManager.download(apkUrl, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (!mActivity.isFinishing()) progress.show();
            }

            @Override
            public void onProgress(float value, long total) {
                progress.setProgress(Math.round(value * 100));
            }

            @Override
            public void onError(String error) {
                progress.dismiss();
                report(new Exception(error));
            }

            @Override
            public void onResponse(File file) {
                progress.dismiss();
                install(file);
            }
        });
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // This passes a file URI; the library builds a content URI through a FileProvider on
            // Android 7 and later.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            report(e);
        }
    }

    private void report(Exception e) {
        if (mExceptionHandler != null) {
            mExceptionHandler.onException(e);
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
