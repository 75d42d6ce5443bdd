/*
 * Requests blood-sugar statistics and line-chart rows for one patient over a time range. Each
 * request runs on an io thread, delivers on the Android main thread and is bound to the view's
 * lifecycle. Summary statistics go to the view as they arrive. Chart rows arrive as string arrays
 * and are turned into a list of chart Entry points plus a parallel list of MM/dd axis labels
 * before the view gets them.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.HealthLineChartModel;
import com.quaridor.Doctor.model.entity.BsStaticsEntity;
import com.quaridor.Doctor.ui.view.HealthLineChartView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.linheimx.app.library.data.Entry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthLineChartPresenter extends BasePresenter<HealthLineChartModel, HealthLineChartView> {
    public HealthLineChartPresenter(HealthLineChartModel model, HealthLineChartView rootView) {
        super(model, rootView);
    }

    /**
     * Sends patientId, startTime and endTime as request parameters and hands the response data to
     * the view without a null check, so the view may receive null.
     */
    public void getBsStatics(String patientId, String startTime, String endTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        getModel().getBsStatics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BsStaticsEntity>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<BsStaticsEntity> entity) {
                        getView().getBsStaticd(entity.getData());
                    }
                });
    }

    //查询血糖统计折线图数据
    public void getBldSugarLeaveDataForCharLine(String patientId, String startDate, String endDate, String checkTimeType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("checkTimeType", checkTimeType);
        getModel().getBldSugarLeaveDataForCharLine(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<String[][]>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<String[][]> entity) {
                        // Each row is read by position: index 0 is a yyyy-MM-dd date, 1 the
                        // numeric value, 2 an optional numeric type and 3 a time string. Shorter
                        // rows simply skip the later fields. A null array still reaches the view
                        // as two empty lists.
                        String[][] value = entity.getData();
                        ArrayList<Entry> yVals = new ArrayList<>();//Y轴值的集合
                        List<String> mXValList = new ArrayList<>();//x轴value 的集合
                        if (value != null) {

                            for (int i = 0, size = value.length; i < size; i++) {
                                final String[] item = value[i];
                                if (item.length > 0) {
                                    String date = item[0];
                                    // The date is reparsed from yyyy-MM-dd into MM/dd for the
                                    // x-axis label, and both formatters are created anew for every
                                    // row.
                                    date = ZTimeTool.stringFormat(date, new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("MM/dd"));
                                    mXValList.add(date);
                                }
                                Entry entry = null;
                                if (item.length > 1) {
                                    // The x coordinate is the row index, not the date, so points
                                    // line up with labels only by position. A row with only a date
                                    // adds a label but no point: rows {d1,5.6} and {d2} give two
                                    // labels and one entry at x=0. item[1] must parse as a double.
                                    entry = new Entry(i, Double.valueOf(item[1]));
                                }
                                if (item.length > 2) {
                                    final String type = item[2];
                                    // The type is applied only when ZDataTool.isNumber accepts the
                                    // string; otherwise it is left unset here.
                                    if (ZDataTool.isNumber(type))
                                        entry.setType(Integer.valueOf(type));
                                }
                                if (item.length > 3) {
                                    entry.setTime(item[3]);
                                }
                                if (entry != null) {
                                    yVals.add(entry);
                                }
                            }
                        }
                        getView().getBldSugarLeaveDataForCharLine(yVals, mXValList);

                    }
                });
    }
}
