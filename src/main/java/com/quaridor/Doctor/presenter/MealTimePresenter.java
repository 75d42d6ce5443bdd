/*
 * Reads and updates meal check-time settings. getCheckTime sends hospital, sector, user id and
 * user type, and passes the settings to the view when present. upDateCheckTime sends a prepared
 * params object and hands the whole response entity back. Neither chain sets schedulers, so
 * threading comes from the model.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.MealTimeModel;
import com.quaridor.Doctor.model.entity.MealTimeEntity;
import com.quaridor.Doctor.model.requestParms.UpDateMealTimeParams;
import com.quaridor.Doctor.ui.view.MealTimeView;

import java.util.HashMap;

public class MealTimePresenter extends BasePresenter<MealTimeModel, MealTimeView> {
    public MealTimePresenter(MealTimeModel model, MealTimeView rootView) {
        super(model, rootView);
    }

    public void getCheckTime(String hospitalOrgId, String sectorOrgId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hospitalOrgId", hospitalOrgId);
        hashMap.put("sectorOrgId", sectorOrgId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        getModel().getCheckTime(hashMap)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<MealTimeEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<MealTimeEntity> entity) {
                        // Only non-null settings reach the view, and an empty response is ignored.
                        if (entity.getData() != null) {
                            getView().getCheckTime(entity.getData());
                        }
                    }
                });
    }

    public void upDateCheckTime(UpDateMealTimeParams params) {
        getModel().upDateCheckTime(params)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this){
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                       // The full entity, not just its data, is passed on without a null check.
                       getView().updateCheckTime(entity);
                    }
                });
    }
}
