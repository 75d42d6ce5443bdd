/*
 * Loads and saves one value per slot for a patient by packing plain strings into a HashMap with
 * fixed key names. getEarlyWarning sends only patientId and passes non-null data to the view.
 * updateEarlyWarning sends eight slot values plus patientId with no checks, and the view hears
 * back only on success.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.EarlyWarningModel;
import com.quaridor.Doctor.model.entity.EarlyWarningEntity;
import com.quaridor.Doctor.ui.view.EarlyWarningView;

import java.util.HashMap;

public class EarlyWarningPresenter extends BasePresenter<EarlyWarningModel, EarlyWarningView> {
    public EarlyWarningPresenter(EarlyWarningModel model, EarlyWarningView view) {
        super(model, view);
    }

    public void getEarlyWarning(String patientId){
        // This model takes a map, while the inside presenter passes patientId directly. The key
        // text "patientId" is part of the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        getModel().getEarlyWarning(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<EarlyWarningEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<EarlyWarningEntity> entity) {
                        if (entity.getData() != null)
                            getView().getEarlyWarning(entity.getData());
                    }
                });
    }

    /**
     * Each slot has a single value here, not a min/max pair, and nothing is validated. Empty or
     * null arguments go into the map as given, since HashMap accepts null values.
     */
    public void updateEarlyWarning(String patientId,
                                      String breakfastBefore,
                                      String breakfastAfter,
                                      String lunchBefore,
                                      String lunchAfter,
                                      String dinnerBefore,
                                      String dinnerAfter,
                                      String sleepBefore,
                                      String midNight){

        // The key names are sent exactly as written, so renaming a key changes the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        params.put("breakfastBefore", breakfastBefore);
        params.put("breakfastAfter", breakfastAfter);
        params.put("lunchBefore", lunchBefore);
        params.put("lunchAfter", lunchAfter);
        params.put("dinnerBefore", dinnerBefore);
        params.put("dinnerAfter", dinnerAfter);
        params.put("sleepBefore", sleepBefore);
        params.put("midNight", midNight);

        // updateSuccess receives the whole BaseEntity rather than its data.
        getModel().updateEarlyWarning(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().updateSuccess(entity);
                    }
                });
    }
}
