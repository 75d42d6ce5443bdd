/*
 * Sends a discharge request with the hospitalization id and remarks, then decides the outcome from
 * the response status. Status 200 tells the view it succeeded. Status 500 and network errors both
 * save a local BldMeasureTab row holding the JSON request, the server message or error text and a
 * localized reason, then report success the same way. Any other status only shows the server
 * message in a toast. If the local save throws, a toast shows the reason and the view is not told
 * of success.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.model.LeaveHospitalModel;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.LeaveHospitalView;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Presenter for discharging a patient. A failed request is stored locally, and the view is told of
 * success once it is stored.
 */
public class LeaveHospitalPresenter extends BasePresenter<LeaveHospitalModel, LeaveHospitalView> {
    public LeaveHospitalPresenter(LeaveHospitalModel model, LeaveHospitalView rootView) {
        super(model, rootView);
    }

    public void leaveHospital(final String hospitalizedId, final String remarks, final String name, final String bedNo) {
        // The raw HashMap holds only hospitalizedId and remarks; name and bedNo are not sent and
        // serve only the local record.
        HashMap map = new HashMap();
        map.put("hospitalizedId", hospitalizedId);
        map.put("remarks", remarks);
        getModel().leaveHospital(map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // The outcome is decided here from the status code after the base handling
                        // runs, while onSuccess is left empty.
                        super.onNext(entity);
                        int status = entity.getStatus();
                        if (status == 200) {
                            getView().leaveHospitalSuccess();
                        } else if (status == 500) {//服务器异常
                            // The request map is serialized to JSON so the saved row keeps the
                            // exact parameters that were sent.
                            final String request = new Gson().toJson(map);
                            String msg = entity.getMessage();//错误原因
                            final String response = msg;
                            final String failureReason = ZUiUtils.getString(R.string.Server_exception);
                            try {
                                // The save rethrows as RuntimeException, so returning from the
                                // catch skips the success callback and leaves the toast as the
                                // only feedback.
                                saveLeaveHospitalToDB(hospitalizedId, remarks, name, request, response, failureReason, bedNo);
                            } catch (RuntimeException e) {
                                ZToast.show(failureReason);
                                return;
                            }
                            getView().leaveHospitalSuccess();
                        } else {
                            ZToast.show(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                        // On a network error the same record is saved with the network error
                        // reason, and the view again gets the success callback once it is stored.
                        final String request = new Gson().toJson(map);
                        //声明错误原因
                        final String response = msg;// 返回异常
                        final String failureReason = ZUiUtils.getString(R.string.network_error);
                        try {
                            saveLeaveHospitalToDB(hospitalizedId, remarks, name, request, response, failureReason, bedNo);
                        } catch (RuntimeException e) {
                            ZToast.show(failureReason);
                            return;
                        }
                        getView().leaveHospitalSuccess();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * Writes the discharge as a BldMeasureTab row with cacheStatus 0. Exceptions are logged and
     * rethrown, so callers learn that a save failed.
     */
    public void saveLeaveHospitalToDB(String hospitalizedId, String remarks, String name, String request, String response, String failureReason, String bedNo) {
        // Every failure inside, including a null user chain or an error from save, is logged and
        // rethrown wrapped in a RuntimeException. The callers' catch blocks rely on that.
        try {
            //保存到血糖数据表
            BldMeasureTab saveData = new BldMeasureTab();
            saveData.hospitalId = MainApplication.getInstance().getHospitalId();
            saveData.hospitalizedId = hospitalizedId;
            //这是离院备注
            saveData.remarks = remarks;
            saveData.createTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
            // val marks the row as a discharge and carries the bed number: bedNo 12 gives
            // type_leave_hospital12, and a null bedNo gives type_leave_hospitalnull.
            saveData.val = "type_leave_hospital" + bedNo;
            saveData.name = name;
            // measureName is the current user's real name and measureId is the doctor id, both
            // read from the application singleton at save time.
            saveData.measureName = MainApplication.getInstance().getUserInfo().getUser().getRealName();
            saveData.failureReason = failureReason;//失败原因
            saveData.response = response;//返回值
            saveData.request = request;//请求参数
            saveData.measureId = MainApplication.getInstance().getDoctorId();
            //离院状态下无用的字段
            saveData.bloodSugarType = "";
            saveData.measureTime = "";
            saveData.patientId = "patientId";
            saveData.inputWay = "";
            saveData.bldId = "";
            //默认无上传成功，0.
            saveData.cacheStatus = 0;
            saveData.save();
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
            throw new RuntimeException(e);
        }
    }
}
