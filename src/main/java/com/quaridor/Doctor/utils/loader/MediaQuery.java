/*
 * Runs one media-store query for external images, optionally limited to one folder, and turns each
 * row into an Image that pairs an EssFile with its folder id and name. Rows come sorted by
 * modification time, newest first, and EssAlbumCollection relies on that order for its covers and
 * folder order.
 */
package com.quaridor.Doctor.utils.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询媒体库中的图片，新的在前
 */
class MediaQuery {

    /**
     * The cursor reads below go by position, so indices 0 to 4 are tied to this order.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED};

    /**
     * 一张图片及其所在目录
     */
    static class Image {
        final EssFile file;
        final String bucketId;
        final String bucketName;

        Image(EssFile file, String bucketId, String bucketName) {
            this.file = file;
            this.bucketId = bucketId;
            this.bucketName = bucketName;
        }
    }

    /**
     * bucketId 为 null 时查全部图片；媒体库不可用时返回空表
     */
    static List<Image> images(ContentResolver resolver, String bucketId) {
        List<Image> list = new ArrayList<>();
        String selection = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = bucketId == null ? null : new String[]{bucketId};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are skipped, so no EssFile is made with a null path.
                if (path == null) {
                    continue;
                }
                // DATE_MODIFIED 以秒计
                EssFile file = new EssFile(path, cursor.getLong(3), cursor.getLong(4) * 1000L);
                list.add(new Image(file, cursor.getString(1), cursor.getString(2)));
            }
        } catch (RuntimeException e) {
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
