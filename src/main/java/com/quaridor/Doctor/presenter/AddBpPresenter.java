/*
 * Records a blood-pressure reading in two steps. submitBld first writes the reading into the local
 * PreMeasureTab cache, keyed by createTime. addBp then validates the values and sends them to the
 * server through AddBpModel. Both methods find that cache row by createTime and the current doctor
 * id, so submitBld is expected to run before addBp for failure details to be stored. On status 200
 * the row is deleted; on any other status or a network error the row is kept and annotated with
 * the request JSON, the response and a failure reason. Every outcome ends with
 * AddBpView.addBpSuccess(null).
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.PreMeasureTab;
import com.quaridor.Doctor.db.PreMeasureTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddBpModel;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.AddBpView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddBpPresenter extends BasePresenter<AddBpModel, AddBpView> {

    public AddBpPresenter(AddBpModel model, AddBpView rootView) {

        super(model, rootView);
    }


    /**
     * Checks systolic, then diastolic, then heart rate; the first empty one shows a prompt toast
     * and returns without any request. createTime is not sent to the server; it is only used
     * afterwards to locate the cached row.
     */
    public void addBp(final String diastolicPressure, final String systolicPressure, String heartRate, final String hospitalizedId,
                      final String inputWay, final String measureTime, final String patientId, final String remarks, final String createTime) {
        if (ZDataTool.isNullString(systolicPressure)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.systolic_pressure));
            return;
        }
        if (ZDataTool.isNullString(diastolicPressure)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.diastolic_pressure));
            return;
        }
        if (ZDataTool.isNullString(heartRate)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.hr));
            return;
        }
        // Optional fields such as hospitalizedId or remarks may arrive null, and HashMap keeps
        // those null values as they are.
        HashMap<String, String> map = new HashMap<>();
        map.put("diastolicPressure", diastolicPressure);
        map.put("systolicPressure", systolicPressure);
        map.put("heartRate", heartRate);
        map.put("hospitalizedId", hospitalizedId);
        map.put("inputWay", inputWay);
        map.put("measureTime", measureTime);
        map.put("patientId", patientId);
        map.put("remarks", remarks);
        getModel().addBp(map).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity>(this) {
            @Override
            protected void onNetError(String response) {
                // Finds the cached row for this doctor and createTime. If submitBld saved none,
                // nothing is recorded and only the view is notified.
                PreMeasureTab preMeasureTab = SQLite.select().from(PreMeasureTab.class).where(PreMeasureTab_Table.doctorId.isNotNull(), PreMeasureTab_Table.doctorId.eq(MainApplication.getInstance().getDoctorId()), PreMeasureTab_Table.createTime.eq(createTime)).querySingle();
                if (preMeasureTab != null) {
                    preMeasureTab.request = new Gson().toJson(map);
                    preMeasureTab.response = response;
                    preMeasureTab.failureReason = ZUiUtils.getString(R.string.network_error);
                    preMeasureTab.update();
                }
                // The view gets the same callback as on success, so the failure is visible only
                // through the annotated cache row.
                getView().addBpSuccess(null);
            }

            @Override
            protected void onStart() {
                super.onStart();
                // Posts UpdateSingleItem when the subscription starts, before any response
                // arrives, so listeners receive the new values before the outcome is known; the
                // trailing 1 is passed as is.
                EventBus.getDefault().post(new Event.UpdateSingleItem(hospitalizedId, measureTime, systolicPressure, diastolicPressure, heartRate, 1));
            }

            @Override
            protected void onSuccess(BaseEntity model) {
            }

            // onNext is overridden to read the status itself, while onSuccess is left empty.
            @Override
            public void onNext(BaseEntity model) {
                // Example: status 200 deletes the row; 500 records the server-exception text; any
                // other value, such as 400, records the data-error text along with the server
                // message.
                int status = model.getStatus();
                if (status == 200) {
                    // deleteSinglePre also calls addBpSuccess(null), so the view is notified once
                    // on this path too.
                    deleteSinglePre(createTime);
                } else {
                    PreMeasureTab preMeasureTab = SQLite.select().from(PreMeasureTab.class).where(PreMeasureTab_Table.doctorId.isNotNull(), PreMeasureTab_Table.doctorId.eq(MainApplication.getInstance().getDoctorId()), PreMeasureTab_Table.createTime.eq(createTime)).querySingle();
                    if (preMeasureTab != null) {
                        preMeasureTab.request = new Gson().toJson(map);
                        preMeasureTab.response = model.getMessage();
                        if (status == 500) {
                            preMeasureTab.failureReason = ZUiUtils.getString(R.string.Server_exception);
                        } else {
                            preMeasureTab.failureReason = ZUiUtils.getString(R.string.data_error);
                        }
                        preMeasureTab.update();
                    }
                    getView().addBpSuccess(null);
                }
            }
        });
    }


    /**
     * Removes every cached row with this createTime, without the doctorId filter used in addBp,
     * and then notifies the view. A createTime that matches nothing still triggers the callback.
     */
    public void deleteSinglePre(String createTime) {
        SQLite.delete().from(PreMeasureTab.class).where(PreMeasureTab_Table.createTime.isNotNull(), PreMeasureTab_Table.createTime.eq(createTime)).query();
        getView().addBpSuccess(null);
    }


    /**
     * Saves a new cache row for the current doctor and hospital, with inputWay "2" and empty
     * status, failure, request and response fields that addBp fills in later if submission fails.
     * Any exception while building or saving the row is logged under "zdw" and swallowed, so the
     * caller gets no sign that nothing was stored.
     */
    public void submitBld(String hospitalizedId, String measureTime, String patientId, String name, String systolicPressure,
                          String diastolicPressure, String heartRate, String createTime) {
        try {
            String doctorId = MainApplication.getInstance().getDoctorId();
            PreMeasureTab preMeasureTab = new PreMeasureTab();
            preMeasureTab.hospitalId = MainApplication.getInstance().getHospitalId();
            preMeasureTab.hospitalizedId = hospitalizedId;
            preMeasureTab.measureTime = measureTime;
            preMeasureTab.patientId = patientId;
            preMeasureTab.remarks = "";
            preMeasureTab.doctorId = doctorId;
            preMeasureTab.measureName = MainApplication.getInstance().getUserInfo().getUser().getRealName();
            preMeasureTab.createTime = createTime;//录入时间
            preMeasureTab.name = name;
            preMeasureTab.inputWay = "2";
            preMeasureTab.cacheStatus = "";
            preMeasureTab.failureReason = "";
            preMeasureTab.request = "";
            preMeasureTab.response = "";
            preMeasureTab.systolicPressure = systolicPressure;
            preMeasureTab.diastolicPressure = diastolicPressure;
            preMeasureTab.heartRate = heartRate;
            preMeasureTab.save();
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }


}
