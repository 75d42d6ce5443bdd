/*
 * Loads the images of one album off the main thread and hands them to onMediaLoad on the main
 * thread, as a list of EssFile in MediaQuery's newest-first order. As with EssAlbumCollection,
 * onCreate must come before load, and a new load cancels an earlier one. onDestroy disposes the
 * work, calls onmMediaReset and drops the callbacks.
 */
package com.quaridor.Doctor.utils.loader;

import android.app.Activity;
import android.content.ContentResolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 加载一个相册里的图片：在后台查询媒体库，在主线程把图片列表（新的在前）交给回调
 */
public class EssMediaCollection {

    private WeakReference<Activity> mContext;
    private EssMediaCallbacks mCallbacks;
    private Disposable mDisposable;

    public void onCreate(Activity activity, EssMediaCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    /**
     * 加载该相册的图片；"全部图片"相册加载所有图片
     */
    public void load(Album album) {
        Activity activity = mContext == null ? null : mContext.get();
        // A null album or a collected activity makes the call a no-op, and a load already running
        // is not cancelled.
        if (activity == null || album == null) {
            return;
        }
        final ContentResolver resolver = activity.getContentResolver();
        // The all-images album maps to a null bucket id, which MediaQuery treats as no folder
        // filter.
        final String bucketId = album.isAll() ? null : album.getId();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = Observable.fromCallable(() -> {
            List<EssFile> files = new ArrayList<>();
            for (MediaQuery.Image image : MediaQuery.images(resolver, bucketId)) {
                files.add(image.file);
            }
            return files;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    if (mCallbacks != null) {
                        mCallbacks.onMediaLoad(files);
                    }
                }, Throwable::printStackTrace);
    }

    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mCallbacks != null) {
            mCallbacks.onmMediaReset();
        }
        mCallbacks = null;
    }

    public interface EssMediaCallbacks {
        void onMediaLoad(List<EssFile> files);

        void onmMediaReset();
    }
}
