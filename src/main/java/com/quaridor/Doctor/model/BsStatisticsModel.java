/*
 * Holds four statistics calls, each forwarding a string map to the API service method of the same
 * name. Three return lists: one of PatientChartEntity items, and two of SectorBldEntity that
 * differ only in the service endpoint they hit. No threading is set here, so subscribers must
 * choose schedulers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BsStatisticsEntity;
import com.quaridor.Doctor.model.entity.PatientChartEntity;
import com.quaridor.Doctor.model.entity.SectorBldEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class BsStatisticsModel extends BaseModel {
    public Flowable<BaseEntity<BsStatisticsEntity>> getBsStatistics(HashMap<String, String> data) {
        return getApiService().getBsStatistics(data);
    }

    public Flowable<BaseEntity<List<PatientChartEntity>>> getBsStatisticsLineChart(HashMap<String, String> data) {
        return getApiService().getBsStatisticsLineChart(data);
    }

    public Flowable<BaseEntity<List<SectorBldEntity>>> getSectorBs(HashMap<String, String> data) {
        return getApiService().getSectorBs(data);
    }

    /**
     * Returns the same payload type as getSectorBs; only the service method differs.
     */
    public Flowable<BaseEntity<List<SectorBldEntity>>> getAreaBs(HashMap<String, String> data) {
        return getApiService().getAreaBs(data);
    }
}
