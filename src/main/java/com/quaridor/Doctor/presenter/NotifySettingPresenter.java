/*
 * Reads and writes the user's notification preferences for in-app and external messages. The two
 * getters fetch the current settings for the logged-in user id and pass non-null data to
 * NotifySettingView. The two setters build a parameter object from the switch values, the record
 * id and that same user id, then hand the raw response to the view. Every request runs on an io
 * thread and reports back on the Android main thread.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.NotifySettingModel;
import com.quaridor.Doctor.model.entity.NotifyExternalSettingEntity;
import com.quaridor.Doctor.model.entity.NotifySettingEntity;
import com.quaridor.Doctor.model.requestParms.NotifyExternalSettingParams;
import com.quaridor.Doctor.model.requestParms.NotifySettingParams;
import com.quaridor.Doctor.ui.view.NotifySettingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotifySettingPresenter extends BasePresenter<NotifySettingModel, NotifySettingView> {

    public NotifySettingPresenter(NotifySettingModel model, NotifySettingView rootView) {
        super(model, rootView);
    }

    /**
     * 设置站内信
     *
     * @param isOpenNotifyPlan          是否开启计划提醒
     * @param isOpenNotifyPatientBsData 是否开启患者血糖异常提醒
     * @param id                        主键id
     */
    public void setMessage(boolean isOpenNotifyPlan,
                           boolean isOpenNotifyPatientBsData,
                           String id) {
        NotifySettingParams params = new NotifySettingParams();
        // id is the primary key of the settings record being written. The user id is always taken
        // from the application, never from the caller.
        params.setId(id);
        params.setUserId(MainApplication.getInstance().getUserInfoId());
        // The plan-reminder switch maps to setNotPlanRemind and the abnormal blood sugar switch to
        // setPatientBsException. Both booleans are sent unchanged.
        params.setNotPlanRemind(isOpenNotifyPlan);
        params.setPatientBsException(isOpenNotifyPatientBsData);
        getModel().setMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity successData) {
                        // The whole response goes to the view, so it is called whether or not data
                        // is present.
                        getView().setMessage(successData);
                    }
                });
    }

    /**
     * 获取站内消息状态
     */
    public void getNotifyStatus() {
        // The user id is read when the request starts, so the result belongs to whoever is logged
        // in at that moment.
        getModel().getNotifyStatus(MainApplication.getInstance().getUserInfoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifySettingEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<NotifySettingEntity> successData) {
                        if (successData.getData() != null) {
                            getView().getNotifyStatus(successData.getData());
                        }
                    }
                });
    }

    /**
     * 设置站外信
     */
    public void setExternalMessage(boolean outPatientBsException,
                                   boolean leavePatientFlow,
                                   boolean leaveSendMsg,
                                   String id) {
        NotifyExternalSettingParams params = new NotifyExternalSettingParams();
        params.setId(id);
        params.setUserId(MainApplication.getInstance().getUserInfoId());
        // outPatientBsException feeds setLeavePatientBsException, while the other two switches
        // keep their matching names.
        params.setLeavePatientBsException(outPatientBsException);
        params.setLeavePatientFlow(leavePatientFlow);
        params.setLeaveSendMsg(leaveSendMsg);
        getModel().setExternalMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity successData) {
                        // As with setMessage, the response is forwarded without a null check.
                        getView().setExternalMessage(successData);
                    }
                });
    }


    /**
     * 获取站外信息状态
     */
    public void getExternalNotifyStatus() {
        getModel().getExternalNotifyStatus(MainApplication.getInstance().getUserInfoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifyExternalSettingEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<NotifyExternalSettingEntity> successData) {
                        // Null data skips the callback, so the view keeps whatever switch state it
                        // already shows.
                        if (successData.getData() != null) {
                            getView().getExternalNotifyStatus(successData.getData());
                        }
                    }
                });
    }
}
