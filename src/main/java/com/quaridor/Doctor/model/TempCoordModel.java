/*
 * Fetches chart data as a list of TempDataChartEntity by forwarding the caller's map to the
 * inherited getApiService(), adding no threading.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.TempDataChartEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class TempCoordModel  extends BaseModel {
    public Flowable<BaseEntity<List<TempDataChartEntity>>> getTempDataChart(HashMap<String,String> params){
        return getApiService().getTempDataChart(params);
    }
}
