/*
 * Sends doctor check-time requests and reads the configured time periods. checkTimeIndex and
 * checkTime each send the current user's hospital, sector, user id and a fixed user type 22, along
 * with an index or a validation time, but their success handlers do nothing. getTime turns sixteen
 * period boundaries into an ordered string array for the view, and reports any failure through
 * getTimeError. No method here sets schedulers, so threading comes from the model's Flowables.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.CheckTimeModel;
import com.quaridor.Doctor.model.entity.CheckTimeEntity;
import com.quaridor.Doctor.model.entity.TimeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.view.CheckTimeView;
import com.quaridor.Doctor.utils.ZTimeTool;

import java.util.HashMap;

public class CheckTimePresenter extends BasePresenter<CheckTimeModel, CheckTimeView>{

    public CheckTimePresenter(CheckTimeModel checkTimeModel, CheckTimeView checkTimeView) {
        super(checkTimeModel, checkTimeView);
    }

    /**
     * 医生考核的index(抽点时间中)
     */
    public void checkTimeIndex(String index){
        // With no logged-in user only "index" is sent, without the organisation and user fields.
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("index", index);
        if(userInfo !=null){
            map.put("hospitalOrgId", userInfo.getHospitalOrgId());
            map.put("sectorOrgId", userInfo.getSectorOrgId());
            map.put("userId", userInfo.getUserId());
            // User type is fixed at 22, the same code ChatOnlinePresenter uses as the sender type.
            map.put("userType", String.valueOf(22));
        }
        getModel().checkTimeIndex(map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<CheckTimeEntity>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<CheckTimeEntity> checkTimeEntity) {
                        //TODO 抽点时间的index
                    }
                });
    }

    /**
     * 最新的抽点时间
     */
    public void checkTime(String valideteTime){
        // The parameter key is spelled "valideteTime", and the server receives that spelling as
        // is.
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("valideteTime", valideteTime);
        if(userInfo != null){
            map.put("hospitalOrgId", userInfo.getHospitalOrgId());
            map.put("sectorOrgId", userInfo.getSectorOrgId());
            map.put("userId", userInfo.getUserId());
            map.put("userType", String.valueOf(22));
        }
        getModel().checkTime(map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<CheckTimeEntity>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<CheckTimeEntity> checkTimeEntity) {
                        //TODO 最新抽点时间
                    }
                });
    }

    /**
     * 获取时间段
     */
    public void getTime(){
        // Unlike the two requests above, no presenter is passed to the subscriber.
        getModel().getTime()
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<TimeEntity>>(null){
                    @Override
                    protected void onSuccess(BaseEntity<TimeEntity> timeEntity) {
                        // A missing body is treated the same as a network error, so the view has a
                        // single failure path.
                        if(timeEntity.getData() == null) {
                            getView().getTimeError();
                            return;
                        }
                        TimeEntity timeEntries = timeEntity.getData();
                        // The layout is fixed. Indices 0–3 hold breakfast before-begin,
                        // before-end, after-begin and after-end, 4–7 hold lunch and 8–11 dinner in
                        // the same order, 12–13 hold sleep-before begin and end, and 14–15 hold
                        // midnight begin and end. The view has to read by these positions.
                        String[] time = new String[16];
                        time[0] = formatValue(timeEntries.getBreakfastBeforeBegin());
                        time[1] = formatValue(timeEntries.getBreakfastBeforeEnd());
                        time[2] = formatValue(timeEntries.getBreakfastAfterBegin());
                        time[3] = formatValue(timeEntries.getBreakfastAfterEnd());

                        time[4] = formatValue(timeEntries.getLunchBeforeBegin());
                        time[5] = formatValue(timeEntries.getLunchBeforeEnd());
                        time[6] = formatValue(timeEntries.getLunchAfterBegin());
                        time[7] = formatValue(timeEntries.getLunchAfterEnd());

                        time[8] = formatValue(timeEntries.getDinnerBeforeBegin());
                        time[9] = formatValue(timeEntries.getDinnerBeforeEnd());
                        time[10] = formatValue(timeEntries.getDinnerAfterBegin());
                        time[11] = formatValue(timeEntries.getDinnerAfterEnd());

                        time[12] = formatValue(timeEntries.getSleepBeforeBegin());
                        time[13] = formatValue(timeEntries.getSleepBeforeEnd());
                        time[14] = formatValue(timeEntries.getMidNightBegin());
                        time[15] = formatValue(timeEntries.getMidNightEnd());
                        getView().getTime(time);
                    }

                    @Override
                    protected void onNetError(String errorInfo) {
                        // Replaces the base error handling without calling super, and only reports
                        // getTimeError to the view.
                        getView().getTimeError();
                    }
                });
    }
    private String formatValue(String sourceValue){
        // Input and output patterns are both "HH:mm", so a well-formed value such as "07:30" comes
        // back unchanged.
        return ZTimeTool.stringFormat(sourceValue, "HH:mm", "HH:mm");
    }
}
