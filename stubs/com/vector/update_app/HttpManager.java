// Stand-in for UpdateAppUtils (com.vector.update_app): HttpManager (the app's network calls for the update check and the
// APK download; the app's UpdateAppHttpUtil implements it, and its callbacks run on the main thread).
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** 下载 url 到 path/fileName。 */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** progress 为 0..1。 */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
