/*
 * Searches, adds and lists control solutions through the API service. searchControlSolution takes
 * no input and returns a list, while the other two forward a string map; no schedulers are
 * applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.C5S7BrandEntity;
import com.quaridor.Doctor.model.entity.ControlSolutionListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class ControlSolutionModel extends BaseModel {
    public Flowable<BaseEntity<List<C5S7BrandEntity>>> searchControlSolution() {
        return getApiService().searchControlSolution();
    }

    public Flowable<BaseEntity> addControlSolution(HashMap<String, String> data) {
        return getApiService().addControlSolution(data);
    }

    /**
     * The result is a single ControlSolutionListEntity wrapper, not a List.
     */
    public Flowable<BaseEntity<ControlSolutionListEntity>> getControlSolutionList(HashMap<String, String> data){
        return getApiService().getControlSolutionList(data);
    }



}
