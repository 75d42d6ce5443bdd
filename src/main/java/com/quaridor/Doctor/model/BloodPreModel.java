/*
 * Groups three calls that each pass a string map straight to the matching API service method: a
 * list fetch, a chart fetch and a delete. None of them applies schedulers, so subscribers must set
 * subscribeOn and observeOn themselves.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldPreChartEntity;
import com.quaridor.Doctor.model.entity.BldPreListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class BloodPreModel extends BaseModel {
    public Flowable<BaseEntity<BldPreListEntity>> getbpList(HashMap<String, String> data) {
        return getApiService().getbpList(data);
    }

    /**
     * Unlike getbpList, the payload is a List of chart entities, all wrapped in one BaseEntity.
     */
    public Flowable<BaseEntity<List<BldPreChartEntity>>> getbpChart(HashMap<String, String> data) {
        return getApiService().getbpChart(data);
    }

    public Flowable<BaseEntity<BldDeleteDataEntity>> bpDeleteList(HashMap<String, String> data) {
        return getApiService().bpDeleteList(data);
    }
}
