/*
 * Drives the blood-pressure chart screen: each public method asks the model for an observable,
 * runs the request on the RxJava io scheduler, delivers results on the Android main thread and
 * passes the outcome to the view. Both flows follow the same pattern: a one-second throttleFirst,
 * a loading indicator, and a status check in onNext that reports failure to the view when the
 * status is not 200. A network error is also reported to the view as failure. Exceptions thrown by
 * the view callbacks are caught and logged under the "zdw" tag so they do not reach the stream.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.AbpmChartModel;
import com.quaridor.Doctor.model.entity.AbpmChartEntity;
import com.quaridor.Doctor.ui.view.AbpmChartView;
import com.quaridor.Doctor.utils.ZLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AbpmChartPresenter extends BasePresenter<AbpmChartModel, AbpmChartView> {

    public AbpmChartPresenter(AbpmChartModel model, AbpmChartView view) {
        super(model, view);
    }

    /**
     * Loads chart data for numberTimes. On success the entity's data goes to the view. A non-200
     * status or a network error calls showData(false).
     */
    public void getAbpmChartData(String numberTimes) {
        getModel().getAbpmChartData(numberTimes)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<AbpmChartEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<AbpmChartEntity> o) {
                        try {
                            // Writes a shared static in AppConfig. After chart data loads, any
                            // code that reads AppConfig.DEFAULTTIMEOUT sees 30 unless something
                            // writes it again.
                            AppConfig.DEFAULTTIMEOUT = 30;
                            getView().getAbpmChartData(o.getData());
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseEntity baseStatus) {
                        // The base subscriber's onNext runs before the status check, so the check
                        // below only adds a failure signal to the view and cannot skip the base
                        // handling.
                        super.onNext(baseStatus);
                        try {
                            if (baseStatus.getStatus() != 200) {
                                getView().showData(false);
                            }
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected void onNetError(String extraInfo) {
                        getView().showData(false);
                    }

                });
    }

    /**
     * Stops monitoring for reportId. The view receives stopAbpmMonitor(true) from onSuccess, and
     * stopAbpmMonitor(false) for a non-200 status or a network error.
     */
    public void stopAbpmMonitor(String reportId) {
        getModel().stopAbpmMonitor(reportId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity o) {
                        try {
                            getView().stopAbpmMonitor(true);
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }


                    @Override
                    public void onNext(BaseEntity baseStatus) {
                        super.onNext(baseStatus);
                        try {
                            if (baseStatus.getStatus() != 200) {
                                getView().stopAbpmMonitor(false);
                            }
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    @Override
                    protected void onNetError(String msg) {
                        getView().stopAbpmMonitor(false);
                    }
                });
    }



}
