/*
 * Fetches the sector list and stores it in ZCacheUtil under a key scoped to the current doctor,
 * without calling the view. No subscribeOn or observeOn is applied here, so the stream runs on
 * whatever scheduler the model's observable already uses.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.SectorCacheModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.ui.view.SectorCacheView;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;

public class SectorCachePresenter extends BasePresenter<SectorCacheModel, SectorCacheView> {
    public SectorCachePresenter(SectorCacheModel model, SectorCacheView rootView) {
        super(model, rootView);
    }


    public void getSectorList() {
        getModel().getSectorList()
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<AddPatientCacheEntity>>(this,false) {
                    @Override
                    protected void onSuccess(BaseEntity<AddPatientCacheEntity> entity) {
                        if (entity.getData() == null)
                            return;
                        // The key is "childrenEntity" followed by the doctor id from
                        // MainApplication, so each doctor gets a separate cache entry. A null
                        // payload returns before anything is written, so an earlier entry stays in
                        // place.
                        ZCacheUtil.put("childrenEntity"+ MainApplication.getInstance().getDoctorId(), entity.getData());
                    }
                });
    }
}
