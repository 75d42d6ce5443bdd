/*
 * Loads contacts and contact titles and deletes a patient, each from a string map. getContactTitle
 * and deletePatient run on io and deliver on the main thread, while getContact returns the service
 * Flowable unscheduled.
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

public class ContactModel extends BaseModel {

    /**
     * No schedulers here, unlike the two methods below, so the caller must set threads for this
     * request.
     */
    public Flowable<BaseEntity<ContactContainerEntity>> getContact(HashMap<String, String> map) {
        return getApiService().getContact(map);
    }

    public Flowable<BaseEntity<List<ContactTitleEntity>>> getContactTitle(HashMap<String, String> map) {
        return getApiService().getContactTitle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> deletePatient(HashMap<String, String> map) {
        return getApiService().deletePatient(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
