/*
 * Keeps a single image under one fixed JPEG name in the app-specific external files directory, or
 * in internal storage when external storage is unavailable. Each save therefore overwrites the
 * previous one, and getImgPath tells readers where to find it.
 */
package com.quaridor.Doctor.ui.widget.camera;

import android.graphics.Bitmap;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.utils.ZLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照裁剪后的身份证图片：固定存成应用私有目录下的一个 JPEG，每次覆盖。
 */
public class FileUtil {

    private static final String IMG_NAME = "id_card.jpg";

    private FileUtil() {
    }

    public static String getImgPath() {
        File dir = MainApplication.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not mounted.
        if (dir == null) {
            dir = MainApplication.getContext().getFilesDir();
        }
        return new File(dir, IMG_NAME).getAbsolutePath();
    }

    public static void saveBitmap(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(getImgPath())) {
            // Saves at quality 90. Write errors are only logged, so callers cannot tell whether
            // the file was updated.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            ZLog.e("FileUtil", e.toString());
        }
    }
}
