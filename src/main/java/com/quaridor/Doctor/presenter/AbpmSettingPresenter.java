/*
 * Reads and updates the alarm thresholds of a dynamic blood-pressure rule, and stops monitoring.
 * Each call runs a model observable on the io scheduler, with a one-second throttleFirst and
 * delivery on the main thread. Results reach the view through callbacks: onSuccess reports true.
 * For updates and stops, onNext reports false for any status other than 200, and onNetError also
 * reports false. Reading the settings is quieter: it shows no loading indicator and its
 * network-error handler is empty. View calls are wrapped in try/catch, and exceptions are logged
 * under "zdw".
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.AbpmSettingModel;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;
import com.quaridor.Doctor.ui.view.AbpmSettingView;
import com.quaridor.Doctor.utils.ZLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AbpmSettingPresenter extends BasePresenter<AbpmSettingModel, AbpmSettingView> {

    public AbpmSettingPresenter(AbpmSettingModel model, AbpmSettingView view) {
        super(model, view);
    }

    /**
     * Loads the settings for numberTimes and passes the response data straight to the view without
     * checking it for null.
     */
    public void getAbpmSettingData(String numberTimes) {
        getModel().getAbpmSettingData(numberTimes)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BindAbpmEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BindAbpmEntity> o) {
                        try {
                            getView().getAbpmSettingData(o.getData());
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected boolean showLoading() {
                        // No loading indicator for this read, unlike the update and stop calls
                        // below, which return true here.
                        return false;
                    }

                    @Override
                    public void onNext(BaseEntity baseStatus) {
                        super.onNext(baseStatus);
                        try {
                            baseStatus.getStatus();
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected void onNetError(String extraInfo) {
                    }


                });
    }

    /**
     * Parameters map to server keys by position: dayOpen to daytimeHigh, dayClose to daytimeLow,
     * ruleId to dynRuleId, nightOpen to nightTimeHigh and nightClose to nightTimeLow. Values are
     * sent exactly as given, with no validation or conversion.
     */
    public void updateAbpmSetting(String dayOpen,
                                  String dayClose,
                                  String ruleId,
                                  String nightOpen,
                                  String nightClose) {
        HashMap<String, String> params = new HashMap<>();
        params.put("daytimeHigh", dayOpen);
        params.put("daytimeLow", dayClose);
        params.put("dynRuleId", ruleId);
        params.put("nightTimeHigh", nightOpen);
        params.put("nightTimeLow", nightClose);
        getModel().updateAbpmSetting(params)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {

                    @Override
                    protected void onSuccess(BaseEntity o) {
                        try {
                            getView().updateAbpmSetting(true);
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
                        super.onNext(baseStatus);
                        try {
                            // Any status other than 200, such as 500, makes the view receive
                            // updateAbpmSetting(false) after the base subscriber has processed the
                            // response.
                            if (baseStatus.getStatus() != 200) {
                                getView().updateAbpmSetting(false);
                            }
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }

                    @Override
                    protected void onNetError(String extraInfo) {
                        // A network failure is also reported as false. The view therefore hears
                        // about failure through a bad status and through a network error alike.
                        getView().updateAbpmSetting(false);
                    }


                });
    }

    /**
     * 停止动态血压
     */
    public void stopAbpmMonitor(String reportId) {
        // Same flow as the update: throttled and with loading shown. The view gets true on
        // success, and false on a non-200 status or a network error.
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
