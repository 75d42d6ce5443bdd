/*
 * Serves patient statistics in three shapes: a summary object, line-chart points and grouped
 * lists. Each method forwards the caller's map to the inherited getApiService() and returns the
 * Flowable unchanged, without schedulers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.PatientChartEntity;
import com.quaridor.Doctor.model.entity.PatientStatisticsEntity;
import com.quaridor.Doctor.model.entity.SectorPatientEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class PatientStatisticsModel extends BaseModel {
    public Flowable<BaseEntity<PatientStatisticsEntity>> getPatientStatistics(HashMap<String,String> params){
        return getApiService().getPatientStatistics(params);
    }

    public Flowable<BaseEntity<List<PatientChartEntity>>> getPatientStatisticsLineChart(HashMap<String,String> params){
        return getApiService().getPatientStatisticsLineChart(params);
    }

    public Flowable<BaseEntity<List<SectorPatientEntity>>> getSectorPatient(HashMap<String,String> params){
        return getApiService().getSectorPatient(params);
    }

    /**
     * Shares the SectorPatientEntity list type with getSectorPatient, so both results parse into
     * the same element type; only the service call differs.
     */
    public Flowable<BaseEntity<List<SectorPatientEntity>>> getAreaPatient(HashMap<String,String> params){
        return getApiService().getAreaPatient(params);
    }


}
