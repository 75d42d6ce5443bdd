/*
 * Supplies three blood-pressure queries: a list, chart data and a statistics summary. Each one
 * forwards the caller's parameter map to the inherited getApiService() and returns the Flowable
 * untouched, with no schedulers applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BldPreChartEntity;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.model.entity.OutsideBpStatisticsEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class OutsideBloodPreModel extends BaseModel {
    public Flowable<BaseEntity<List<OutsideBpListEntity>>> getOusideBpList(HashMap<String,String> params){
        return getApiService().getOusideBpList(params);
    }

    /**
     * Yields chart data as a list of BldPreChartEntity inside BaseEntity, unlike the single-object
     * statistics result below.
     */
    public Flowable<BaseEntity<List<BldPreChartEntity>>> getOutsideBpChart(HashMap<String,String> params){
        return getApiService().getOutsideBpChart(params);
    }

    public Flowable<BaseEntity<OutsideBpStatisticsEntity>> getOutsideBpStatistics(HashMap<String,String> params){
        return getApiService().getOutsideBpStatistics(params);
    }
}
