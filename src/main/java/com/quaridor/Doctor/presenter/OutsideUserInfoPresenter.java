/*
 * Sends device binding, unbinding and leave-detail requests for a patient to the model, and
 * forwards each successful response to the view. All three calls run on the IO scheduler, deliver
 * on the main thread, and stop with the view's lifecycle. Only bindDev checks its input before
 * sending.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.OutsideUserInfoModel;
import com.quaridor.Doctor.model.entity.PatientLeaveDetailEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.OutsideUserInfoView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OutsideUserInfoPresenter extends
        BasePresenter<OutsideUserInfoModel, OutsideUserInfoView> {
    public OutsideUserInfoPresenter(OutsideUserInfoModel mModel, OutsideUserInfoView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * An empty device serial is rejected locally. The user sees a toast joining the "please input"
     * and serial-number strings, and no request is sent.
     */
    public void bindDev(String device, String patientId) {
        if (ZDataTool.isNullString(device)){
            ZToast.show(ZUiUtils.getString(R.string.pls_input)+ZUiUtils.getString(R.string.sn));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceSN", device);
        map.put("patientId", patientId);
        getModel().bindDev(map)
                .subscribeOn(Schedulers.io())//请求网络投递给IO线程
                .observeOn(AndroidSchedulers.mainThread())//接收数据在哪个线程
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        getView().bindDev(response);
                    }
                });
    }

    /**
     * The serial goes to the model as a bare argument rather than a parameter map. The view
     * receives the raw response whatever its contents.
     */
    public void unBindDevice(String sn) {
        getModel().unBindDevice(sn)
                .subscribeOn(Schedulers.io())//请求网络投递给IO线程
                .observeOn(AndroidSchedulers.mainThread())//接收数据在哪个线程
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        getView().unBindDevice(response);
                    }
                });
    }

    /**
     * The patient id is sent under the key patientId. When the response carries no data, the view
     * is not called at all, so it gets no signal for an empty result.
     */
    public void getPatientLeaveDetail(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("patientId", id);
        getModel().getPatientLeaveDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<PatientLeaveDetailEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<PatientLeaveDetailEntity> response) {
                        if (response.getData() != null)
                            getView().getPatientLeaveDetail(response.getData());
                    }
                });
    }
}
