/*
 * Binds a device serial number to a hospitalized patient, looks up an existing binding and stops
 * monitoring, passing each server reply to the bound view. Every request runs on the IO scheduler,
 * is delivered on the main thread and is tied to the view's lifecycle. The bind and lookup calls
 * hand the whole response envelope to the view after the base onNext has run, which leaves any
 * status check to the view. The stop call reduces its outcome to a boolean.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BindAbpmModel;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;
import com.quaridor.Doctor.ui.view.BindAbpmView;
import com.quaridor.Doctor.utils.ZLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class BindAbpmPresenter extends BasePresenter<BindAbpmModel, BindAbpmView> {

    public BindAbpmPresenter(BindAbpmModel model, BindAbpmView rootView) {
        super(model, rootView);
    }

    public void bindDynBpDev(String hospitalizedId, String patientId, String sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalizedId", hospitalizedId);
        params.put("patientId", patientId);
        params.put("sn", sn);
        getModel().bindDynBpDev(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BindAbpmEntity>>(this, 1, 1) {
                    @Override
                    protected void onSuccess(BaseEntity<BindAbpmEntity> data) {

                    }

                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    // super.onNext runs first, so the base subscriber's own handling happens
                    // before the view sees the envelope, whatever its status.
                    @Override
                    public void onNext(BaseEntity<BindAbpmEntity> value) {
                        super.onNext(value);
                        getView().bindAbpmData(value);

                    }
                });


    }

    public void getBindDynBpDev(String sn) {
        getModel().getBindDynBpDev(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this, 1, 1) {
                    @Override
                    protected void onSuccess(BaseEntity data) {

                    }

                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    // As in bindDynBpDev, the full envelope goes to the view no matter what its
                    // status is.
                    @Override
                    public void onNext(BaseEntity value) {
                        super.onNext(value);
                        getView().getBindDynBpDev(value);

                    }
                });


    }

    public void stopAbpmMonitor(String sn) {


        // throttleFirst keeps the first emission and drops any others that arrive within one
        // second after it.
        getModel().stopAbpmMonitor(sn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // Reports success to the view. The try block logs any exception the view
                        // throws instead of letting it reach the subscriber.
                        try {
                            getView().stopAbpmMonitor(true);
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        super.onNext(value);
                        try {
                            // Any status other than 200, for example 500, is reported to the view
                            // as a failed stop.
                            if (value.getStatus() != 200) {
                                getView().stopAbpmMonitor(false);
                            }
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    // Overrides network errors without calling super, so the only effect is
                    // telling the view that the stop failed.
                    @Override
                    protected void onNetError(String des) {
                        getView().stopAbpmMonitor(false);
                    }
                });


    }
}
