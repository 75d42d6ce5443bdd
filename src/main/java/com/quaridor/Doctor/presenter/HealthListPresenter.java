/*
 * Loads one page of a patient's blood-sugar record list for a date range and passes the container
 * to the view. The network call runs on an io thread, results return on the main thread, and the
 * subscription ends with the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.HealthListModel;
import com.quaridor.Doctor.model.entity.HealthListContainerEntity;
import com.quaridor.Doctor.ui.view.HealthListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HealthListPresenter extends BasePresenter<HealthListModel, HealthListView> {
    public HealthListPresenter(HealthListModel model, HealthListView rootView) {
        super(model, rootView);
    }

    //血糖记录单列表查询
    public void getBloodSugarLeaveData(final boolean showLoading, String patientId, String startDate, String endDate,int pageIndex,int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The caller's pageIndex is sent under the pageNum key, and both paging values travel as
        // strings.
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        getModel().getBloodSugarLeaveData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<HealthListContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<HealthListContainerEntity> entity) {
                        // A response without data is dropped silently, so the view is only called
                        // with a non-null container.
                        if (entity.getData() != null) {
                            getView().getBloodSugarLeaveData(entity.getData());
                        }
                    }
                });
    }
}
