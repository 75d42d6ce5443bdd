/*
 * Loads a patient's card by sending the given user id to the model. The request runs off the main
 * thread and is tied to the view's lifecycle. The result reaches the view only when data is
 * present.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.PatientDetailModel;
import com.quaridor.Doctor.model.entity.PatientCardEntity;
import com.quaridor.Doctor.ui.view.PatientDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PatientDetailPresenter extends BasePresenter<PatientDetailModel, PatientDetailView> {
    public PatientDetailPresenter(PatientDetailModel mModel, PatientDetailView mRootView) {
        super(mModel, mRootView);
    }

    public void getPatientCard(String userId) {
        HashMap<String, String> map = new HashMap<>();
        // The caller's userId is sent under the key applyUserId, which is the name the model
        // request expects.
        map.put("applyUserId", userId);
        getModel().getPatientCard(map)
                .subscribeOn(Schedulers.io())//请求网络投递给IO线程
                .observeOn(AndroidSchedulers.mainThread())//接收数据在哪个线程
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<PatientCardEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<PatientCardEntity> response) {
                        // A null payload is dropped silently here, so the view's card method is
                        // only ever called with a non-null entity.
                        if (response.getData() != null)
                            getView().getPatientCard(response.getData());
                    }
                });
    }
}
