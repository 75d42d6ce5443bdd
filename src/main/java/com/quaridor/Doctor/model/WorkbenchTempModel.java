/*
 * Exposes two API service calls, a count fetch and an attention request, and returns their
 * Flowable streams as given, without subscribeOn or observeOn.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class WorkbenchTempModel extends BaseModel {
    public Flowable<BaseEntity<NotifyCountEntity>> getWorkBenchTempCount() {
        return getApiService().getWorkBenchTempCount();
    }

    public Flowable<BaseEntity> attention(HashMap<String, String> map) {
        // The map is passed through unchanged, and the response has no typed payload.
        return getApiService().attention(map);
    }
}
