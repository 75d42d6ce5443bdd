/*
 * Requests one page of the patient-management list filtered by search text, time range and an
 * optional status. The result is delivered to the view on the main thread, bound to its lifecycle.
 * Empty payloads are not forwarded.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.PatientMgrModel;
import com.quaridor.Doctor.model.entity.PatientMgrEntity;
import com.quaridor.Doctor.ui.view.PatientMgrView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PatientMgrPresenter extends BasePresenter<PatientMgrModel, PatientMgrView> {
    public PatientMgrPresenter(PatientMgrModel mModel, PatientMgrView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * Page number and size are passed as strings exactly as given. branchId is sent as the search
     * value. The boolean argument is not read anywhere in this method.
     */
    public void getPatientMgrList(boolean isLoadingNext, String pageNum, String pageSize,
                                  String branchId, String starTime, String endTime, int status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("searchVal", branchId);
        map.put("startTime", starTime);
        map.put("endTime", endTime);
        // Only statuses 1 and 2 are sent, as "1" or "2". Any other value, such as 0, leaves the
        // status key out of the request entirely.
        if (1 == status || 2 == status) {
            try {
                map.put("status", "" + status);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        getModel().getPatientMgrList(map)
                .subscribeOn(Schedulers.io())//请求网络投递给IO线程
                .observeOn(AndroidSchedulers.mainThread())//接收数据在哪个线程
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<PatientMgrEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<PatientMgrEntity> response) {
                        // When the payload is null, getPatientMgrList on the view is never called,
                        // so a paging view gets no signal for that page.
                        if (response.getData() != null)
                            getView().getPatientMgrList(response.getData());
                    }
                });
    }
}
