/*
 * Fetches a TempDataListContainerEntity by forwarding the caller's map to the inherited
 * getApiService(), returning the Flowable unchanged with no schedulers applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.TempDataListContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class TempDataListModel extends BaseModel {
    public Flowable<BaseEntity<TempDataListContainerEntity>> getTempDataList(HashMap<String,String> params){
    return getApiService().getTempDataList(params);
    }
}
