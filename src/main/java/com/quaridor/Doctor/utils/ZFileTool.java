/*
 * Helpers around the app's own storage: a fixed temporary photo file, recursive clearing of a
 * directory, human-readable byte counts, internal storage capacity read through StatFs on the data
 * directory, and a media-scanner broadcast after a file changes. The two capacity methods share
 * totalBytes() and differ only in how they round the result.
 */
package com.quaridor.Doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件工具类
 */
public class ZFileTool {

    private static final long GB = 1024L * 1024L * 1024L;

    /**
     * 拍照/识别用的临时图片文件（应用私有目录下的 pic.jpg）
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // Subdirectories are emptied first because File.delete() fails on a non-empty directory;
        // ok stays true only if every deletion succeeded, and later files are still attempted
        // after a failure.
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ok &= deleteFilesInDir(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }

    /**
     * 字节数转可读大小，如 1536 为 "1.50KB"
     */
    public static String getFileSize(long size) {
        if (size < 0) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or TB is reached, so 1536 gives value 1.5
        // and unit 1; anything from 1024 TB upward stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print as the exact integer without decimals, e.g. 512 gives "512B".
        if (unit == 0) {
            return size + "B";
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    private static long totalBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size, both as long, gives the total bytes of the partition that
        // holds the data directory.
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    /**
     * 机身存储的实际总容量（GB，两位小数）
     */
    public static double getTotalSizeDouble() {
        return new BigDecimal((double) totalBytes() / GB).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 机身存储的标称容量（GB）：实际容量向上取到 2 的整数次幂，如 29.12 为 32
     */
    public static long getTotalSize() {
        double actual = (double) totalBytes() / GB;
        long nominal = 1;
        // Doubles from 1 until it reaches the actual size: 29.12 GB steps through 1, 2, 4, 8, 16,
        // 32 and returns 32, while an exact 32.0 stays 32.
        while (nominal < actual) {
            nominal <<= 1;
        }
        return nominal;
    }

    /**
     * 文件增删后通知媒体库更新该文件的记录
     */
    public static void updateFileFromDatabase(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
