/*
 * Loads, edits and deletes one temperature record through the model. Each chain here sets
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()) itself, before
 * bindToLifecycle. As a result, the request runs on an IO thread, and onSuccess, which touches the
 * view, runs on the Android main thread.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.EditTemperatureModel;
import com.quaridor.Doctor.model.entity.TempDetailEntity;
import com.quaridor.Doctor.ui.view.EditTemperatureView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EditTemperaturePresenter extends BasePresenter<EditTemperatureModel, EditTemperatureView> {

    public EditTemperaturePresenter(EditTemperatureModel model, EditTemperatureView view) {
        super(model, view);
    }

    /**
     * A null data field gives no view call. Otherwise TempDetailEntity is passed unchanged to
     * getTempData.
     */
    public void getTempDetails(String tempId){
        getModel().getTempDetails(tempId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<TempDetailEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<TempDetailEntity> entity) {
                        if (entity.getData() != null)
                            getView().getTempData(entity.getData());
                    }
                });
    }

    /**
     * No field is checked, so an empty temperature is sent under "val". date must not be null
     * because its length is read.
     */
    public void updateTemp(String id,
                           String temperature,
                           String date,
                           String remarks){
        HashMap params = new HashMap<>();
        params.put("id", id);
        params.put("val", temperature);
        // This uses the same seconds padding as the pressure editor. A 16-character "yyyy-MM-dd
        // HH:mm" value gains ":00", and other lengths pass unchanged.
        if (date.length() == 16){
            date = date + ":00";
        }
        params.put("measureTime", date);
        params.put("remarks", remarks);
        // The schedulers are set before compose and subscribe, so editSuccess is delivered on the
        // main thread.
        getModel().updateTemp(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().editSuccess(entity);
                    }
                });
    }

    /**
     * Only the id is sent. deleteSuccess receives the whole BaseEntity on the main thread.
     */
    public void deleteTemp(String id){
        getModel().deleteTemp(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().deleteSuccess(entity);
                    }
                });
    }


}
