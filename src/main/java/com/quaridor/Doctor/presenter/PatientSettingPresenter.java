/*
 * Sends one update of a discharged patient's follow-up flag and remarks to the model, and passes
 * the raw response to the view. The request runs on the IO scheduler and delivers on the main
 * thread. It is bound to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.PatientSettingModel;
import com.quaridor.Doctor.ui.view.PatientSettingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PatientSettingPresenter extends
        BasePresenter<PatientSettingModel, PatientSettingView> {
    public PatientSettingPresenter(PatientSettingModel mModel, PatientSettingView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * The status argument is sent as isFollowed and the id as patientId. The remark is passed as
     * given, so an empty string is sent as an empty remark. The view gets the whole response
     * without its data being checked.
     */
    public void updatePatientLeaveRemarks(String status, String id, String remark) {
        HashMap<String, String> map = new HashMap<>();
        map.put("isFollowed", status);
        map.put("patientId",id);
        map.put("remarks",remark);
        getModel().updatePatientLeaveRemarks(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        getView().updatePatientLeaveRemarks(response);
                    }
                });
    }
}
