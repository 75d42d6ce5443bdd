/*
 * Supplies blood-sugar chart data: a two-dimensional string array for the line chart and a
 * statistics entity. Both forward the parameter map to the API service and add no scheduler;
 * getBsStatics delegates to the service's bsStatis call.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BsStaticsEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class HealthLineChartModel extends BaseModel {

    /**
     * 血糖监测折线图数据
     */
    public Flowable<BaseEntity<String[][]>> getBldSugarLeaveDataForCharLine(HashMap<String, String> params) {
        return getApiService().getBldSugarLeaveDataForCharLine(params);
    }

    /**
     * 获取血糖统计信息
     */
    public Flowable<BaseEntity<BsStaticsEntity>> getBsStatics(HashMap<String, String> params) {
        return getApiService().bsStatis(params);
    }
}
