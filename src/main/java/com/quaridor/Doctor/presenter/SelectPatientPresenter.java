/*
 * Loads the patients that match a search value through the model and passes the workbench
 * container to the view. The request runs on the IO scheduler, is observed on the main thread and
 * is bound to the root view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.SelectPatientModel;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.ui.view.SelectPatientView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SelectPatientPresenter extends BasePresenter<SelectPatientModel, SelectPatientView> {

    public SelectPatientPresenter(SelectPatientModel model, SelectPatientView rootView) {
        super(model, rootView);
    }

    public void getPatientList(boolean showLoading, String searchVal) {
        HashMap<String, String> params = new HashMap<>();
        // displayWay "2", page 1 and page size 1024000 are fixed, so every call asks for the first
        // page of up to 1024000 patients. Only searchVal and showLoading vary between calls.
        params.put("displayWay", "2");
        params.put("pageNum", "1");
        params.put("pageSize", "1024000");
        params.put("searchVal", searchVal);
        getModel().getPatientList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<WorkbenchContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<WorkbenchContainerEntity> entity) {

                        if (entity.getData() != null) {
                            getView().getListData(entity.getData());
                        }
                    }

                    // The empty override does not call super, so a network error produces no view
                    // callback and skips the base class's network error handling.
                    @Override
                    protected void onNetError(String msg) {
                    }
                });
    }

}
