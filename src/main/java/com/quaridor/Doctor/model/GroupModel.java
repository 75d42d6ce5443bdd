/*
 * Wraps the group-chat calls: sending a message, fetching history, fetching new messages, fetching
 * pictures and uploading chat images. Each parameter map goes to the API service unchanged. Four
 * of the five calls subscribe on the IO scheduler and emit on the Android main thread, so
 * subscribers can touch views directly. The upload instead returns the service's Flowable with no
 * scheduler added.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.ChatOnlineEntity;
import com.quaridor.Doctor.model.entity.EmojiEntity;
import com.quaridor.Doctor.model.entity.GroupRecordContainerEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Desc 群聊model
 */

public class GroupModel extends BaseModel {

    /**
     * 发送群聊消息
     */
    public Flowable<BaseEntity> sendGroupMsg(HashMap<String, String> params) {
        return getApiService().sendGroupMsg(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 历史消息
     */
    public Flowable<BaseEntity<GroupRecordContainerEntity>> getGroupRecord(HashMap<String, String> params) {
        return getApiService().getGroupRecord(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 新消息
     */
    public Flowable<BaseEntity<List<ChatOnlineEntity>>> newMsg(HashMap<String, String> params) {
        return getApiService().newMsg(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取图片
     */
    public Flowable<BaseEntity<EmojiEntity>> getPicture(HashMap<String, String> params) {
        return getApiService().getPicture(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 聊天图片上传
     */
    public Flowable<BaseEntity<UpLoadImgEntity>> upload(List<MultipartBody.Part> partList,String userId,String docId) {
        // Reaches the service through ApiClient's singleton rather than the inherited
        // getApiService(), and adds no subscribeOn or observeOn, so any thread switching is left
        // to the caller.
        return ApiClient.getInstance().getApiService().upLoad(partList,userId,docId);
    }
}
