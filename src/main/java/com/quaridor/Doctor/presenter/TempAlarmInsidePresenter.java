/*
 * Loads and saves the inside-alarm rules for one id. getTempAlarmInside fetches the entity and
 * hands its data to the view. updateTempAlarmInside sends the normal, light and moderate rule
 * strings for that id and passes the whole response back. Both requests run on the io scheduler,
 * deliver on the main thread and are bound to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.TempAlarmInsideModel;
import com.quaridor.Doctor.model.entity.TempAlarmInsideEntity;
import com.quaridor.Doctor.ui.view.TempAlarmInsideView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TempAlarmInsidePresenter extends BasePresenter<TempAlarmInsideModel, TempAlarmInsideView> {
    public TempAlarmInsidePresenter(TempAlarmInsideModel model, TempAlarmInsideView rootView) {
        super(model, rootView);
    }

    /**
     * entity.getData() is passed without a null check, so the view must cope with a response that
     * carries no data.
     */
    public void getTempAlarmInside(String id) {
        getModel().getTempAlarmInside(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<TempAlarmInsideEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<TempAlarmInsideEntity> entity) {
                        getView().getTempAlarmInside(entity.getData());
                    }
                });
    }

    /**
     * All four values go into the map as given, nulls included. The view receives the full
     * BaseEntity, so it reads the status or message itself.
     */
    public void updateTempAlarmInside(String id, String normalRule, String lightRule, String moderateRule) {
        HashMap<String, String> updateParms = new HashMap<>();
        updateParms.put("id", id);
        updateParms.put("normalRule", normalRule);
        updateParms.put("lightRule", lightRule);
        updateParms.put("moderateRule", moderateRule);
        getModel().updateTempAlarmInside(updateParms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().updateSuccess(entity);
                    }
                });
    }
}
