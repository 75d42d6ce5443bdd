/*
 * Loads one page of a patient's medication records and passes the container to the view. The
 * request runs on an io thread, delivery happens on the main thread, and the subscription is tied
 * to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.MedicationDataModel;
import com.quaridor.Doctor.model.entity.MedicationContainerEntity;
import com.quaridor.Doctor.ui.view.MedicationDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MedicationDataPresenter extends BasePresenter<MedicationDataModel, MedicationDataView> {
    public MedicationDataPresenter(MedicationDataModel model, MedicationDataView rootView) {
        super(model, rootView);
    }

    public void getDrugLeaveRecords(final boolean showLoading, String patientId, int pageIndex, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        // pageIndex is sent under the pageNum key, and both paging values are sent as strings.
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        getModel().getDrugLeaveRecords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<MedicationContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<MedicationContainerEntity> entity) {
                        // Responses without data are ignored rather than passed to the view as
                        // null.
                        if (entity.getData() != null) {
                            getView().getDrugLeaveRecords(entity.getData());
                        }
                    }
                });
    }
}
