/*
 * Makes nine calls covering check plans, manage-level lists, a blood sugar level limit, drug plans
 * and insulin drugs. Most forward a string map; addBloodSugarLevelLimit takes a typed params
 * object, stopDrugPlan a single string and getInsulinDrugs nothing. Each write (add, delete, stop)
 * returns a raw BaseEntity and each read returns a List, with no schedulers applied anywhere.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.DoctorAdviceEntity;
import com.quaridor.Doctor.model.entity.DoctorAdviceLevelEntity;
import com.quaridor.Doctor.model.entity.DrugPlanEntity;
import com.quaridor.Doctor.model.entity.DrugsEntity;
import com.quaridor.Doctor.model.requestParms.AddBloodSugarLevelParams;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class DoctorAdviceModel extends BaseModel {
    public Flowable<BaseEntity<List<DoctorAdviceEntity>>> getCheckPlanList(HashMap<String, String> data) {
        return getApiService().getCheckPlanList(data);
    }

    public Flowable<BaseEntity<List<DoctorAdviceLevelEntity>>> getManageLevelList(HashMap<String, String> data) {
        return getApiService().getManageLevelList(data);
    }

    public Flowable<BaseEntity> deleteCheckPlan(HashMap<String, String> data) {
        return getApiService().deleteCheckPlan(data);
    }

    public Flowable<BaseEntity> addCheckPlan(HashMap<String, String> data) {
        return getApiService().addCheckPlan(data);
    }

    /**
     * Sends a typed AddBloodSugarLevelParams object rather than a string map.
     */
    public Flowable<BaseEntity> addBloodSugarLevelLimit(AddBloodSugarLevelParams levelLimit) {
        return getApiService().addBloodSugarLevelLimit(levelLimit);
    }

    public Flowable<BaseEntity<List<DrugPlanEntity>>> drugPlanList(HashMap<String, String> data) {
        return getApiService().drugPlanList(data);
    }

    public Flowable<BaseEntity> addDrugPlan(HashMap<String, String> data) {
        return getApiService().addDrugPlan(data);
    }

    /**
     * Passes the one string as the sole argument to the service's stopDrugPlan.
     */
    public Flowable<BaseEntity> stopDrugPlan(String data) {
        return getApiService().stopDrugPlan(data);
    }

    public Flowable<BaseEntity<List<DrugsEntity>>> getInsulinDrugs() {
        return getApiService().getInsulinDrugs();
    }
}
