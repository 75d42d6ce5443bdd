/*
 * Loads the new-friend list and accepts a friend, each passing its parameter map straight to the
 * API service. Neither call applies a scheduler, and accepting a friend returns only an untyped
 * BaseEntity.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.NewFriendContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Desc    新朋友    model
 */

public class NewFriendModel extends BaseModel {

    /**
     * 找Ta-获取新朋友列表数据
     */
    public Flowable<BaseEntity<NewFriendContainerEntity>> getNewFriendList(HashMap<String, String> params) {
        return getApiService().getNewFriendList(params);
    }

    /**
     * 找Ta-通过新朋友
     */
    public Flowable<BaseEntity> addFriend(HashMap<String, String> params) {
        return getApiService().addFriend(params);
    }
}
