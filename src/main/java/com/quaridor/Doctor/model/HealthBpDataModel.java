/*
 * Requests blood-pressure line-chart points as a list of BldPreChartEntity, forwarding the
 * parameter map as is and adding no scheduler, so threading stays with the caller.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BldPreChartEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class HealthBpDataModel extends BaseModel{

    /**
     * 血压折线图图表
     */
    public Flowable<BaseEntity<List<BldPreChartEntity>>> getbpChart(HashMap<String, String> params) {
        return getApiService().getbpChart(params);
    }
}
