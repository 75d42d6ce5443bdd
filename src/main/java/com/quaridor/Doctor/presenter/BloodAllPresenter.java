/*
 * Requests the combined blood-sugar data for a code from BloodAllModel, with the request bound to
 * the view's lifecycle. The response body is passed to BloodAllView only when it is not null.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BloodAllModel;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;
import com.quaridor.Doctor.ui.view.BloodAllView;

public class BloodAllPresenter extends BasePresenter<BloodAllModel, BloodAllView> {

    public BloodAllPresenter(BloodAllModel model, BloodAllView rootView) {
        super(model, rootView);
    }

    /**
     * 血糖二合一血糖
     */
    public void getAllBldByTime(String code) {
        getModel().getAllBldByTime(code)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BldSugarByTimeEntity>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<BldSugarByTimeEntity> bldDatabyTimeEntityBaseEntity) {
                        // A response without data leaves the view untouched. This presenter keeps
                        // no offline copy to show in its place.
                        if (bldDatabyTimeEntityBaseEntity.getData()!=null)
                        getView().getAllBldByTime(bldDatabyTimeEntityBaseEntity.getData());
                    }
                });
    }

}
