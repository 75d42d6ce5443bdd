/*
 * Handles OTC contacts: the contact list, the contact title list and deleting a patient. The
 * contact list returns the service's Flowable with no scheduler. The title and delete calls
 * subscribe on the IO scheduler and emit on the Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OtcContactModel extends BaseModel {

    /**
     * 获取otc联系人
     */
    public Flowable<BaseEntity<ContactContainerEntity>> getContact(HashMap<String, String> params) {
        // Unlike the title and delete calls, this call adds no scheduler, so the subscriber
        // decides which thread receives the contacts.
        return getApiService().getOtcContact(params);
    }

    /**
     * 获取otc联系人标题
     */
    public Flowable<BaseEntity<List<ContactTitleEntity>>> getContactTitle(HashMap<String, String> params) {
        return getApiService().getOtcContactTitle(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除Otc病患
     */
    public Flowable<BaseEntity> deletePatient(HashMap<String, String> params) {
        return getApiService().deletePatient(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
