/*
 * Handles login, logout and a findTime query, each going through ApiClient directly instead of the
 * inherited getApiService().
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.FindTimeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.Response;

public class UserInfoModel extends BaseModel {

    /**
     * Wraps the result in retrofit2.Response so callers can read the HTTP status and headers as
     * well as the BaseEntity body.
     */
    public Flowable<Response<BaseEntity<UserInfo>>> login(HashMap<String, String> loginPam) {
        return ApiClient.getInstance().getApiService().login(loginPam);
    }


    /*退出登录*/
    public Flowable<BaseEntity> logout() {
        return ApiClient.getMuService().logout();
    }

    public Flowable<BaseEntity<FindTimeEntity>> findTime(){
        return ApiClient.getInstance().getApiService().findTime();
    }
}
