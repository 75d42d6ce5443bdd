/*
 * Fetches the group list by passing the caller's parameter map straight to the API service,
 * subscribing on RxJava's IO scheduler and delivering the result on the Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.GroupListContainerEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GroupListModel extends BaseModel {
    public Flowable<BaseEntity<GroupListContainerEntity>> getGroupList(HashMap<String, String> params) {
        return getApiService().getGroupList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
