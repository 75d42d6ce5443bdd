/*
 * Handles blood-sugar records from the add screen along three paths. rejection validates the input
 * and uploads it at once through the model; if the network call fails, it falls back to
 * saveBldToDB. saveBldToDB stores the record in the local BldMeasureTab table and posts a
 * RefreshBldCacheCount event. postAddBld validates the same input but sends nothing: it returns
 * the values to the calling activity in a result Intent and finishes the screen. deleteSingleBld
 * removes a cached row by bldId and posts the same refresh event, so listeners can recount the
 * local cache.
 */
package com.quaridor.Doctor.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.db.BldMeasureTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddBldSugarModel;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.AddBldSugarView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AddBldSugarPresenter extends BasePresenter<AddBldSugarModel, AddBldSugarView> {

    public AddBldSugarPresenter(AddBldSugarModel model, AddBldSugarView view) {
        super(model, view);
    }

    /**
     * Deletes each BldMeasureTab row whose bldId is non-null and equal to the argument. The
     * refresh event is then posted whether or not any row matched.
     */
    public void deleteSingleBld(String bldId) {
        SQLite
                .delete()
                .from(BldMeasureTab.class)
                .where(BldMeasureTab_Table.bldId.isNotNull(),
                        BldMeasureTab_Table.bldId.eq(bldId))
                .query();

        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
    }

    public void rejection(String paramsValue,
                          String hospitalizedId,
                          String measurementTime,
                          String numberTimes,
                          String remark,
                          String settingType,
                          String name,
                          String type,
                          int inputWay,
                          int cacheStatus,
                          String reason
    ) {
        // Checks run in this order: blood-sugar type, measurement time, value, then range. Each
        // check stops the upload with its own toast at the first failure.
        if (ZDataTool.isNullString(paramsValue)) {
            ZToast.show(ZUiUtils.getString( R.string.blood_cannot_empty));
            return;
        } else if (ZDataTool.isNullString(measurementTime)) {
            ZToast.show(ZUiUtils.getString( R.string.Please_select_the_measurement_time));
            return;
        } else if (ZDataTool.isNullString(settingType)) {
            ZToast.show(ZUiUtils.getString( R.string.Please_enter_your_measurements));
            return;
        } else if (inputWay != 3) {
            double paramValue = Double.valueOf(settingType);
            if (paramValue > 99.9 || paramValue <= 0) {
                ZToast.show(ZUiUtils.getString( R.string.Please_enter_a_valid_glycemic_value));
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("bloodSugarType", paramsValue);
        params.put("hospitalizedId", hospitalizedId);
        params.put("measureTime", measurementTime);
        // createTime is sent equal to measureTime here. The local cache and the result Intent use
        // the current clock time instead.
        params.put("createTime", measurementTime);
        // The server key patientId carries the numberTimes argument.
        params.put("patientId", numberTimes);
        params.put("remarks", remark);

        // refuseReason is only added when a reason was given; otherwise the key is absent from the
        // request map.
        if (!ZDataTool.isNullString(reason)) {
            params.put("refuseReason", reason);
        }

        params.put("val", settingType);
        params.put("inputWay", String.valueOf(inputWay));
        getModel().addBloodSugarData(params)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected boolean showLoading() {
                        return false;
                    }

                    // Nothing happens on success: the record is neither cached nor reported to the
                    // view.
                    @Override
                    protected void onSuccess(BaseEntity o) {
                    }

                    @Override
                    protected void onNetError(String extraInfo) {
                        // Keep the record locally when the upload fails
                        try {
                            // The fallback passes an empty bldId and the caller's cacheStatus.
                            // saveBldToDB repeats the format and range checks and silently drops
                            // any value that fails them.
                            saveBldToDB(paramsValue, hospitalizedId, measurementTime, numberTimes, remark, settingType, name, type, inputWay, "", cacheStatus, reason);
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }
                });
    }

    public void postAddBld(String paramsValue,
                           String hospitalizedId,
                           String measurementTime,
                           String numberTimes,
                           String remark,
                           String settingType,
                           String name,
                           String type,
                           int inputWay,
                           String bldId,
                           Activity activity
    ) {
        try {
            if (ZDataTool.isNullString(paramsValue)){
                ZToast.show(ZUiUtils.getString( R.string.blood_cannot_empty));
                return;
            }else if (ZDataTool.isNullString(measurementTime)) {
                ZToast.show(ZUiUtils.getString( R.string.Please_select_the_measurement_time));
                return;
            } else if (ZDataTool.isNullString(settingType)) {
                ZToast.show(ZUiUtils.getString( R.string.Please_enter_your_measurements));
                return;
            } else if (!ZDataTool.isInteger(settingType) && settingType.split("\\.").length != 2) {
                ZToast.show(ZUiUtils.getString( R.string.Please_enter_a_valid_glycemic_value));
                return;
            }
            // A string that passes the split check but is not numeric, such as "a.b", makes
            // Double.valueOf throw NumberFormatException. The outer catch logs it, so the screen
            // stays open with no toast.
            double paramValue = Double.valueOf(settingType);
            if (paramValue > 99.9 || paramValue <= 0) {
                ZToast.show(ZUiUtils.getString( R.string.Please_enter_a_valid_glycemic_value));
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("bloodSugarType", paramsValue);
            intent.putExtra("hospitalizedId", hospitalizedId);
            intent.putExtra("measureTime", measurementTime);
            // createTime is the current time in yyyy-MM-dd HH:mm:ss, independent of the chosen
            // measurement time.
            intent.putExtra("createTime", ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
            intent.putExtra("patientId", numberTimes);
            intent.putExtra("remarks", remark);
            intent.putExtra("val", settingType);
            intent.putExtra("name", name);
            intent.putExtra("type", type);
            // inputWay is stored as an int extra while the other values are strings, so the
            // receiver must read it with getIntExtra.
            intent.putExtra("inputWay", inputWay);
            intent.putExtra("bldId", bldId);
            // The calling activity receives result code 999 with these extras in onActivityResult.
            // finish() must follow, because the result is delivered only when this activity
            // finishes.
            activity.setResult(999, intent);
            activity.finish();
            ZLog.e("zdw", "postBldSingle----");
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    public void saveBldToDB(String paramsValue,
                            String hospitalizedId,
                            String measurementTime,
                            String numberTimes,
                            String remark,
                            String settingType,
                            String name,
                            String type,
                            int inputWay,
                            String bldId,
                            int cacheStatus,
                            String refuseReason
    ) {
        try {
            // Same format and range rules as postAddBld, but a failing value returns silently,
            // with no toast, no row and no refresh event.
            if (!ZDataTool.isInteger(settingType) && settingType.split("\\.").length != 2) {
                return;
            }
            double paramValue = Double.valueOf(settingType);
            if (paramValue > 99.9 || paramValue <= 0) {
                return;
            }
            // The doctor id, hospital id and real name come from the MainApplication singleton. If
            // the user info object is null, the chain below throws, the catch logs it, and nothing
            // is saved.
            String userId = MainApplication.getInstance().getDoctorId();
            BldMeasureTab bloodSugarTab = new BldMeasureTab();
            bloodSugarTab.hospitalId = MainApplication.getInstance().getHospitalId();
            bloodSugarTab.bloodSugarType = paramsValue;
            bloodSugarTab.hospitalizedId = hospitalizedId;
            bloodSugarTab.measureTime = measurementTime;
            bloodSugarTab.patientId = numberTimes;
            bloodSugarTab.remarks = remark;
            bloodSugarTab.val = settingType;
            bloodSugarTab.measureId = userId;
            // createTime records when the row was cached, not when the measurement was taken.
            bloodSugarTab.createTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
            bloodSugarTab.name = name;
            bloodSugarTab.measureName = MainApplication.getInstance().getUserInfo().getUser().getRealName();
            bloodSugarTab.inputWay = String.valueOf(inputWay);
            bloodSugarTab.bldId = bldId;
            bloodSugarTab.cacheStatus = cacheStatus;
            // failureReason and response start as empty strings for a newly cached row.
            bloodSugarTab.failureReason = "";
            bloodSugarTab.response = "";

            // refuseReason is only assigned when non-empty; otherwise the field keeps the default
            // value of BldMeasureTab.
            if (!TextUtils.isEmpty(refuseReason)) {
                bloodSugarTab.refuseReason = refuseReason;
            }

            // save() returns whether the write succeeded, and the toast reports either result to
            // the user.
            if (bloodSugarTab.save()) {
                ZToast.show( ZUiUtils.getString( R.string.data_saved));
            } else {
                ZToast.show( ZUiUtils.getString( R.string.save_error));
            }

            // The refresh event is posted after either outcome of save(), so listeners recount the
            // cache even when the write failed.
            EventBus.getDefault().post(new Event.RefreshBldCacheCount());

        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }


    }

}
