/*
 * Makes two group requests, adding members and creating a chat group, each from a request object.
 * Both subscribe on the io scheduler and observe on the Android main thread, so subscribers get
 * results on the thread where views may be changed.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.requestParms.AddChatGroupParams;
import com.quaridor.Doctor.model.requestParms.AddChatMemberParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddGroupModel extends BaseModel {
    public Flowable<BaseEntity> addGroupMember(AddChatMemberParams addChatMemberParams) {
        return getApiService().addGroupMember(addChatMemberParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> addChatGroup(AddChatGroupParams addChatGroupParams) {
        return getApiService().addChatGroup(addChatGroupParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
