/*
 * Loads the album list in the background and delivers it on the main thread. onCreate must run
 * first to record a weak reference to the activity and the callbacks. load then queries the media
 * store on an io thread, groups the images by folder into a matrix cursor with Album's columns,
 * and passes the cursor to onAlbumMediaLoad. onDestroy cancels any pending load and calls
 * onAlbumMediaReset.
 */
package com.quaridor.Doctor.utils.loader;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 加载相册列表：在后台查询媒体库，按目录汇总，在主线程把游标交给回调。
 * 游标列见 Album；第一行是"全部图片"（id 为 -1），其后每个目录一行，按最新图片的时间排列。
 */
public class EssAlbumCollection {

    /**
     * Held weakly so a pending load does not keep a finished activity alive; load does nothing
     * once the activity has been collected.
     */
    private WeakReference<Activity> mContext;
    private EssAlbumCallbacks mCallbacks;
    private Disposable mDisposable;

    public void onCreate(Activity activity, EssAlbumCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    public void load() {
        Activity activity = mContext == null ? null : mContext.get();
        if (activity == null) {
            return;
        }
        final ContentResolver resolver = activity.getContentResolver();
        // A second load cancels the first, so only the newest result reaches the callbacks.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Errors are only printed, and the callbacks receive nothing for that load.
        mDisposable = Observable.fromCallable(() -> query(resolver))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cursor -> {
                    if (mCallbacks != null) {
                        mCallbacks.onAlbumMediaLoad(cursor);
                    }
                }, Throwable::printStackTrace);
    }

    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mCallbacks != null) {
            mCallbacks.onAlbumMediaReset();
        }
        // With the callbacks cleared, a later load still queries but delivers nothing until
        // onCreate is called again.
        mCallbacks = null;
    }

    private static Cursor query(ContentResolver resolver) {
        List<MediaQuery.Image> images = MediaQuery.images(resolver, null);
        // LinkedHashMap keeps folders in first-seen order, and images arrive newest first.
        // Example: images A in x, B in y, C in x give row x (count 2, cover A) and then row y
        // (count 1, cover B).
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        for (MediaQuery.Image image : images) {
            Object[] row = buckets.get(image.bucketId);
            if (row == null) {
                // 图片按时间倒序，目录的第一张即最新一张，作封面
                buckets.put(image.bucketId, new Object[]{image.bucketId, image.bucketName, image.file.getFilePath(), 1L});
            } else {
                row[3] = (Long) row[3] + 1;
            }
        }
        MatrixCursor cursor = new MatrixCursor(Album.COLUMNS);
        String allCover = images.isEmpty() ? null : images.get(0).file.getFilePath();
        // This row is added even when there are no images; it then has a null cover and a count of
        // 0.
        cursor.addRow(new Object[]{Album.ALL_ID, "", allCover, (long) images.size()});
        for (Object[] row : buckets.values()) {
            cursor.addRow(row);
        }
        return cursor;
    }

    public interface EssAlbumCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
