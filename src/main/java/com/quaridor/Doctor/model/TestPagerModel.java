/*
 * Handles test paper requests: listing brands for search conditions, adding a paper and fetching a
 * list. Each request goes to the inherited getApiService() with no threading added.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.TestPaperBrandEntity;
import com.quaridor.Doctor.model.entity.TestPaperListEntity;
import com.quaridor.Doctor.model.requestParms.AddTestPaperParams;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class TestPagerModel extends BaseModel {
    public Flowable<BaseEntity<List<TestPaperBrandEntity>>> searchConditionBrand() {
        return getApiService().searchConditionBrand();
    }

    /**
     * Takes a typed AddTestPaperParams object rather than a string map, so that class fixes the
     * request shape.
     */
    public Flowable<BaseEntity> addTestPaper(AddTestPaperParams params) {
        return getApiService().addTestPaper(params);
    }
    public Flowable<BaseEntity<TestPaperListEntity>> getTestPagerList(HashMap<String, String> params) {
        return getApiService().getTestPagerList(params);
    }
}
