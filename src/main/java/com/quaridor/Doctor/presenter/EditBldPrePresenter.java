/*
 * Loads, edits and deletes one record holding systolic pressure, diastolic pressure and heart
 * rate. getBldDetails passes non-null detail data to the view. updateBld requires the three
 * readings, adds seconds to the time when they are missing and sends a map. deleteBld sends only
 * the id. Each result reaches the view through its own success callback.
 */
package com.quaridor.Doctor.presenter;

import android.text.TextUtils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.EditBldPreModel;
import com.quaridor.Doctor.model.entity.BpDetailEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.EditBldPreView;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.HashMap;

public class EditBldPrePresenter extends BasePresenter<EditBldPreModel, EditBldPreView> {

    public EditBldPrePresenter(EditBldPreModel model, EditBldPreView view) {
        super(model, view);
    }

    /**
     * Details arrive as BpDetailEntity. A null data field produces no view call.
     */
    public void getBldDetails(String bloodId){
        getModel().getBloodDetails(bloodId).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BpDetailEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BpDetailEntity> entity) {
                        if (entity.getData() != null)
                            getView().getBldData(entity.getData());
                    }
                });
    }

    public void updateBld(String id,
                          String systolicPressure,
                          String diastolicPressure,
                          String heartRate,
                          String time,
                          String remarks){
        // Only the three readings are required, and all three share one toast. time and remarks
        // are sent unchecked, but time must not be null because its length is read below.
        if (TextUtils.isEmpty(systolicPressure) || TextUtils.isEmpty(diastolicPressure) || TextUtils.isEmpty(heartRate)){
            ZToast.show(ZUiUtils.getString(R.string.pls_enter_whole_measure_data));
            return;
        }
        // This is a raw HashMap, so keys and values are not type-checked. The record id is sent
        // under "bpId", not "id".
        HashMap params = new HashMap<>();
        params.put("bpId", id);
        params.put("diastolicPressure", diastolicPressure);
        params.put("systolicPressure", systolicPressure);
        params.put("heartRate", heartRate);
        // A 16-character time is treated as lacking seconds. For example, a value shaped like
        // "yyyy-MM-dd HH:mm" (16 characters) becomes "yyyy-MM-dd HH:mm:00" (19 characters). Times
        // of any other length are sent unchanged.
        if (time.length() == 16){
            time = time + ":00";
        }
        params.put("measureTime", time);
        params.put("remarks", remarks);
        getModel().updateBp(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().editSuccess(entity);
                    }
                });
    }

    /**
     * Sends only the id to deleteBp. deleteSuccess receives the whole BaseEntity.
     */
    public void deleteBld(String id){
        getModel().deleteBp(id).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().deleteSuccess(entity);
                    }
                });
    }
}
