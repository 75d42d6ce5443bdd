/*
 * Uploads files and changes the avatar. The two upload overloads reach
 * ApiClient.getInstance().getApiService() directly, while changeAvatar uses the inherited
 * getApiService().
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadModel extends BaseModel {
    /**
     * Same multipart call as TakeIdPhotoModel.upload, with scene and platform passed alongside the
     * parts.
     */
    public Flowable<BaseEntity<UpLoadImgEntity>> upload(List<MultipartBody.Part> part, String scene, String platform) {
        return ApiClient.getInstance().getApiService().upLoad(part, scene, platform);
    }

    public Flowable<BaseEntity> changeAvatar(HashMap<String, String> hashMap) {
        return getApiService().changeAvatar(hashMap);
    }

    /**
     * Overload for a map of RequestBody values; its result is an untyped BaseEntity instead of
     * UpLoadImgEntity.
     */
    public Flowable<BaseEntity> upload(HashMap<String, RequestBody> map) {
        return ApiClient.getInstance().getApiService().upLoad(map);
    }
}
