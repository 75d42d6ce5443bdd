/*
 * Fetches a record list by passing a string map to the service's getRecordList, returning the
 * Flowable with no scheduler applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ControlListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ControlListModel extends BaseModel {
    public Flowable<BaseEntity<ControlListEntity>> getRecordList(HashMap<String, String> data) {
        return getApiService().getRecordList(data);
    }

}
