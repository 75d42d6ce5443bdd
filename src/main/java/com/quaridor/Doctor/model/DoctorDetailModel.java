/*
 * Forwards a string map to the service's getDoctorCard and returns the Flowable of
 * DoctorDetailEntity without scheduling.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.DoctorDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class DoctorDetailModel extends BaseModel {
    public Flowable<BaseEntity<DoctorDetailEntity>> getDoctorCard(HashMap<String, String> data) {
        return getApiService().getDoctorCard(data);
    }
}
