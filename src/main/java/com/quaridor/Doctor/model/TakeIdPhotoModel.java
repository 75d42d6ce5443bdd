/*
 * Uploads ID photos and requests their recognition; both calls go through ApiClient directly
 * rather than the inherited getApiService().
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.RicognitionEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class TakeIdPhotoModel extends BaseModel {
    public Flowable<BaseEntity<UpLoadImgEntity>> upload(List<MultipartBody.Part> part, String scene, String platform) {
        return ApiClient.getInstance().getApiService().upLoad(part, scene, platform);
    }

    /**
     * Uses a service built for Constant.RICOGNITION_BASEURL rather than the default one, and its
     * result is a bare RicognitionEntity not wrapped in BaseEntity.
     */
    public Flowable<RicognitionEntity> getRicognition(HashMap<String, String> params) {
        return ApiClient.getInstance().getMuService(Constant.RICOGNITION_BASEURL).getRicognition(params);
    }
}
