/*
 * Fetches blood sugar readings for one record and check mode and passes them to the bound view.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BldSugarByTimeModel;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;
import com.quaridor.Doctor.ui.view.BldSugarByTimeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 血糖测量类型Presenter
 */

public class BldSugarByTimePresenter extends BasePresenter<BldSugarByTimeModel, BldSugarByTimeView> {

    public BldSugarByTimePresenter(BldSugarByTimeModel model, BldSugarByTimeView rootView) {
        super(model, rootView);
    }

    public void getBldSugarByTime(String bloodSugarId, String checkModel) {

        // Both values go in as given, so a null argument is stored as a null map value.
        HashMap<String,String> params = new HashMap<>();
        params.put("bloodSugarId",bloodSugarId);
        params.put("checkModel",checkModel);

        // The request runs on the IO scheduler, its result is delivered on the main thread, and it
        // is bound to the view's lifecycle. Only a non-null data payload reaches the view, while
        // errors fall to the base subscriber's handling.
        getModel().getBldSugarByTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BldSugarByTimeEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BldSugarByTimeEntity> data) {
                        if (data.getData() != null) {
                            getView().getBldSugarByTime(data.getData());
                        }
                    }

                });
    }


}
