/*
 * Uploads one temperature reading and keeps its cached local copy in step with the outcome.
 * submitBld saves a TempMeasureTab row for the current doctor, keyed by createTime. addTemp sends
 * the reading; on a 200 status it deletes that row by createTime, and otherwise it fills in the
 * row's request, response and failureReason so the row is kept. An Event.UpdateSingleItem is
 * posted as the request starts, before any answer. The createTime given to addTemp must equal the
 * one used in submitBld, or the cached row is not found.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.TempMeasureTab;
import com.quaridor.Doctor.db.TempMeasureTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.TempAddModel;
import com.quaridor.Doctor.ui.view.TempAddView;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TempAddPresenter extends BasePresenter<TempAddModel, TempAddView> {
    public TempAddPresenter(TempAddModel model, TempAddView rootView) {
        super(model, rootView);
    }


    /**
     * Five of the six arguments go into the request map. createTime is not sent; it is only the
     * key that ties the server result to the cached row. The same map is serialised with Gson into
     * the row's request field when the upload does not succeed.
     */
    public void addTemp(String val, String hospitalizedId, String inputWay, String measureTime, String remarks, String createTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("val", val);
        params.put("hospitalizedId", hospitalizedId);
        params.put("inputWay", inputWay);
        params.put("measureTime", measureTime);
        params.put("remarks", remarks);

        // The request runs on the io scheduler, results are delivered on the Android main thread,
        // and the subscription is bound to mRootView through bindToLifecycle.
        getModel().addTemp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    // Returning true asks the base subscriber to show its loading indicator for
                    // every upload.
                    @Override
                    protected boolean showLoading() {
                        return true;
                    }

                    @Override
                    protected void onStart() {
                        // The event carries the hospitalized id, measure time, value and the flag
                        // 2. It is posted when the subscription starts, so the item updates even
                        // if the upload later fails.
                        super.onStart();
                        //提前更新单个体温
                        EventBus.getDefault().post(new Event.UpdateSingleItem(hospitalizedId, measureTime, val, 2));
                    }

                    @Override
                    public void onNext(final BaseEntity entity) {
                        // The outcome is decided by the status in the body. 200 removes the cached
                        // row, and any other status keeps the row with failure details.
                        int status = entity.getStatus();
                        if (status == 200) {
                            //数据上传成功，删除本地记录.
                            deleteSingleTemp(createTime);
                        } else {
                            //数据上传失败，补录tab数据
                            TempMeasureTab tempTemp = SQLite.select().from(TempMeasureTab.class).where(TempMeasureTab_Table.doctorId.isNotNull()).and(TempMeasureTab_Table.doctorId.eq(MainApplication.getInstance().getDoctorId())).and(TempMeasureTab_Table.createTime.eq(createTime)).querySingle();
                            // This takes the current doctor's cached row whose createTime matches,
                            // and nothing is recorded if there is none. The stored request is
                            // the JSON of the same map that was sent.
                            if (tempTemp != null) {
                                tempTemp.request = new Gson().toJson(params);
                                tempTemp.response = entity.getMessage();
                                // A status of 500 is recorded as a server exception. Any other
                                // non-200 status, for example 400, is recorded as a data error.
                                if (500 == status) {
                                    tempTemp.failureReason = ZUiUtils.getString(R.string.Server_exception);
                                } else {
                                    tempTemp.failureReason = ZUiUtils.getString(R.string.data_error);
                                }
                                // update() writes the changed fields back to the row that was
                                // found.
                                tempTemp.update();
                            }
                        }
                        // The view is told the add finished, with a null argument, for every
                        // status, so the screen moves on whether or not the row was deleted.
                        getView().addTempSuccess(null);
                    }

                    // Left empty because the override of onNext above handles each response itself
                    // and does not call super.onNext.
                    @Override
                    protected void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    protected void onNetError(final String response) {
                        // A network failure uses the same row lookup, so it has the same
                        // missing-row behaviour. It stores the raw response text and still notifies
                        // the view.
                        TempMeasureTab tempTemp = SQLite.select().from(TempMeasureTab.class).where(TempMeasureTab_Table.doctorId.isNotNull()).and(TempMeasureTab_Table.doctorId.eq(MainApplication.getInstance().getDoctorId())).and(TempMeasureTab_Table.createTime.eq(createTime)).querySingle();
                        if (tempTemp != null) {
                            tempTemp.request = new Gson().toJson(params); //当前的上传参数
                            tempTemp.response = response;
                            // The network-error string sets this case apart from the
                            // server-exception and data-error reasons written in onNext.
                            tempTemp.failureReason = ZUiUtils.getString(R.string.network_error);
                            tempTemp.update();
                        }
                        getView().addTempSuccess(null);
                    }
                });
    }

    /**
     * Deletes each row whose createTime equals the given value, whatever its doctorId, unlike the
     * lookups in addTemp, which also match the current doctor. Rows with no createTime are
     * excluded by the isNotNull condition.
     */
    public void deleteSingleTemp(String createTime) {
        SQLite.delete().from(TempMeasureTab.class).where(TempMeasureTab_Table.createTime.isNotNull()).and(TempMeasureTab_Table.createTime.eq(createTime)).query();
    }

    /**
     * Saves a new cached reading for the current doctor and hospital, and takes measureName from
     * the logged-in user's real name. createTime is the key that addTemp and deleteSingleTemp
     * later use to find this row. Any exception, such as one raised while reading the user info,
     * is logged and dropped, so the caller gets no sign that nothing was saved.
     */
    public void submitBld(String hospitalizedId, String measureTime, String patientId, String name, String val, String inputWay, String remarks, String createTime) {
        try {
            String doctorId = MainApplication.getInstance().getDoctorId();

            TempMeasureTab temp = new TempMeasureTab();
            temp.hospitalId = MainApplication.getInstance().getHospitalId();
            temp.doctorId = doctorId;
            temp.measureName = MainApplication.getInstance().getUserInfo().getUser().getRealName();
            temp.hospitalizedId = hospitalizedId;
            temp.patientId = patientId;
            temp.name = name;
            temp.measureTime = measureTime;
            temp.val = val;
            temp.inputWay = inputWay;
            temp.remarks = remarks;
            temp.createTime = createTime;
            // The three failure fields start empty, and addTemp fills them only when the upload
            // does not return 200.
            temp.cacheStatus = ""; //缓存数据无上传状态
            temp.failureReason = "";
            temp.request = "";
            temp.response = "";
            temp.save();
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }
}
