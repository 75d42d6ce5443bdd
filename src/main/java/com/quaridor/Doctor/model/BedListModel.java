/*
 * Runs two map-driven queries: one returns the bed list together with patient summary info, the
 * other only the nested patient summary bean. Neither sets schedulers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BedListAndInfoEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class BedListModel extends BaseModel {

    public Flowable<BaseEntity<BedListAndInfoEntity>> getPatientSimpleInfoAndBedList(HashMap<String, String> params) {
        return getApiService().getPatientSimpleInfoAndBedList(params);
    }

    public Flowable<BaseEntity<BedListAndInfoEntity.PatientSimpleInfoBean>> getPatientSimpleInfo(HashMap<String, String> params) {
        return getApiService().getPatientSimpleInfo(params);
    }
}
