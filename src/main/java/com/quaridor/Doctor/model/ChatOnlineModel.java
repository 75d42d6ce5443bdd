/*
 * Bundles message sending, new-message fetching, record loading, picture fetching and multipart
 * upload. Most calls reach the service through the inherited getApiService() and return
 * unscheduled Flowables. getPicture alone adds io and main-thread scheduling, and upload obtains
 * the service from ApiClient.getInstance() instead.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.ChatOnlineContainerEntity;
import com.quaridor.Doctor.model.entity.ChatOnlineEntity;
import com.quaridor.Doctor.model.entity.EmojiEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class ChatOnlineModel extends BaseModel {
    /**
     * Returns a raw BaseEntity, so the subscriber receives no typed payload.
     */
    public Flowable<BaseEntity> send(HashMap<String, String> data) {
        return getApiService().send(data);
    }

    public Flowable<BaseEntity<List<ChatOnlineEntity>>> newMsg(HashMap<String, String> data) {
        return getApiService().newMsg(data);
    }

    public Flowable<BaseEntity<ChatOnlineContainerEntity>> getFriendRecord(HashMap<String, String> data) {
        return getApiService().getFriendRecord(data);
    }

    /**
     * The only method here that sets schedulers: the request runs on io and results arrive on the
     * Android main thread.
     */
    public Flowable<BaseEntity<EmojiEntity>> getPicture(HashMap<String, String> data) {
        return getApiService().getPicture(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * partList carries the multipart parts, while path and fileName go to upLoad as separate
     * arguments. The service comes from ApiClient.getInstance() rather than the inherited
     * getApiService(), so a change to how the base model supplies the service does not reach this
     * call.
     */
    public Flowable<BaseEntity<UpLoadImgEntity>> upload(List<MultipartBody.Part> partList, String path, String fileName) {
        return ApiClient.getInstance().getApiService().upLoad(partList, path, fileName);
    }
}
