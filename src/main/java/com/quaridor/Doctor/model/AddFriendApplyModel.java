/*
 * Forwards a friend-application parameter map to the API service and returns its Flowable without
 * schedulers, so the caller picks the threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;

import java.util.HashMap;

public class AddFriendApplyModel extends BaseModel {

    public Flowable<BaseEntity> addFriendApply(HashMap<String, String> applyParams) {
        return getApiService().addFriendApply(applyParams);
    }
}
