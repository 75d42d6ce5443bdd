/*
 * Covers medication plans: listing them, reading one plan by its id and executing a plan. Each
 * method returns the API service's Flowable unchanged, without subscribeOn or observeOn, so any
 * thread switching is left to subscribers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.DrugPlanContainerEntity;
import com.quaridor.Doctor.model.entity.DrugPlanDetail;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MedicationRecordsModel extends BaseModel {

    /**
     * 获取用药方案list
     */
    public Flowable<BaseEntity<DrugPlanContainerEntity>> getDrugPlanList(HashMap<String, String> params) {
        return getApiService().getDrugPlanList(params);
    }

    /**
     * 获取用药方案详情
     */
    public Flowable<BaseEntity<DrugPlanDetail>> getDrugPlanDetail(String planId) {
        return getApiService().getDrugPlanDetail(planId);
    }

    /**
     * 执行用药计划
     */
    public Flowable<BaseEntity> executePlan(HashMap<String, String> params) {
        return getApiService().executePlan(params);
    }

}
