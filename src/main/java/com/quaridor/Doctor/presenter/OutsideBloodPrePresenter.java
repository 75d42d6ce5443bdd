/*
 * Shows a patient's out-of-hospital blood-pressure data by sending model requests and handing the
 * results to the view. Every request is built as a string map, fetched on the IO scheduler,
 * delivered on the Android main thread, and bound to the view's lifecycle. The statistics and
 * plain-list calls pass server data through unchanged. The chart call flattens the per-day records
 * into one sequence and builds three MPAndroidChart line series from it, one each for systolic
 * pressure, diastolic pressure and heart rate. The private helpers only style those series.
 */
package com.quaridor.Doctor.presenter;

import android.support.v4.content.ContextCompat;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.OutsideBloodPreModel;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.model.entity.BloodSpecSubEntity;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.model.entity.OutsideBpStatisticsEntity;
import com.quaridor.Doctor.ui.view.OutsideBloodPreView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutsideBloodPrePresenter extends
        BasePresenter<OutsideBloodPreModel, OutsideBloodPreView> {
    public OutsideBloodPrePresenter(OutsideBloodPreModel mModel, OutsideBloodPreView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * Asks for summary statistics between the two times for one patient and hands the unwrapped
     * data object straight to the view.
     */
    public void getOutsideBpStatistics(String startTime, String endTime, String patientId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("patientId", patientId);
        getModel().getOutsideBpStatistics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<OutsideBpStatisticsEntity>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<OutsideBpStatisticsEntity> response) {
                        getView().getOutsideBpStatistics(response.getData());
                    }
                });
    }

    /**
     * Fetches the patient's whole record list with no time range and gives the view both the list
     * and its element count.
     */
    public void getbpList(String patientId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("patientId", patientId);
        getModel().getOusideBpList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<OutsideBpListEntity>>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OutsideBpListEntity>> response) {
                        getView().getBloodPrerNom(response.getData(), response.getData().size());
                    }
                });
    }

    /**
     * Uses the same model endpoint as getbpList, but narrowed to a time range, and turns the
     * response into chart data.
     */
    public void getbpChart(String startTime, String endTime, String patientId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("patientId", patientId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        getModel().getOusideBpList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<OutsideBpListEntity>>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OutsideBpListEntity>> response) {
                        List<OutsideBpListEntity> data = response.getData();
                        List<OutsideBpListEntity.TodayRecordsBean> records = new ArrayList<>();
                        // Each top-level item is one measuring day holding several records. Each
                        // record is stamped with its parent's measure time so that it carries its
                        // own date label once flattened.
                        for (OutsideBpListEntity item : data) {
                            for (OutsideBpListEntity.TodayRecordsBean record : item.getTodayRecords()) {
                                record.setMeasureTime(item.getMeasureTime());
                            }
                            records.addAll(item.getTodayRecords());
                        }
                        // Reverses the flattened order. The chart's x positions and the labels
                        // list below then follow this reversed sequence, and the view receives
                        // records in the same order.
                        Collections.reverse(records);
                        // With no records at all, the view gets three nulls rather than an empty
                        // LineData, so it must handle the null case itself.
                        if (records.size() == 0) {
                            getView().getBloodPreLineChart(null, null, null);
                            return;
                        }
                        List<String> dateList = new ArrayList<>();
                        ArrayList<Entry> diastolic = new ArrayList<>();
                        ArrayList<Entry> systolic = new ArrayList<>();
                        ArrayList<Entry> heartList = new ArrayList<>();
                        // A blank label is placed at index 0 because entries start at x = 1. The
                        // label at index i + 1 then matches the point at x = i + 1. For two
                        // records, dateList is ["", t0, t1] and the points sit at x = 1 and x = 2.
                        dateList.add("");
                        for (int i = 0; i < records.size(); i++) {
                            dateList.add(records.get(i).getMeasureTime());
                            // All three series share the same x positions, so the points for one
                            // measurement line up vertically across the systolic, diastolic and
                            // heart-rate lines.
                            systolic.add(new Entry(i + 1, Float.valueOf(records.get(i).getSystolicPressure())));
                            diastolic.add(new Entry(i + 1, Float.valueOf(records.get(i).getDiastolicPressure())));
                            heartList.add(new Entry(i + 1, Float.valueOf(records.get(i).getHeartRate())));
                        }
                        LineDataSet systolicDataSet = getLineDataSet1(systolic);
                        LineDataSet diastolicDataSet = getLineDataSet2(diastolic);
                        LineDataSet heartDataSet = getLineDataSet3(heartList);
                        // Dataset order is systolic, diastolic, then heart rate. This order sets
                        // each set's dataSetIndex in the chart.
                        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                        dataSets.add(systolicDataSet);
                        dataSets.add(diastolicDataSet);
                        dataSets.add(heartDataSet);
                        LineData lineData = new LineData(dataSets);
                        lineData.setValueTextColor(ContextCompat.getColor(MainApplication.getInstance(),R.color.color_999999));
                        lineData.setValueTextSize(9f);
                        // Truncates values to whole numbers rather than rounding them. A reading
                        // of 128.7 is shown as "128".
                        lineData.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return String.valueOf((int) value);
                            }
                        });
                        // Passes the ordered records along with the chart data, so the view can
                        // map an x position back to its record at index x - 1.
                        getView().getBloodPreLineChart(lineData, dateList, records);
                    }
                });
    }

    /**
     * Styles the heart-rate series in color 1ABC9C on the left axis, with a 1px line, 4px solid
     * circles, value labels off, and a vertical-only highlight in the same color.
     */
    private LineDataSet getLineDataSet3(ArrayList<Entry> values) {
        LineDataSet set3 = new LineDataSet(values, null);
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.isDrawValuesEnabled();
        set3.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C));
        set3.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C));
        set3.setLineWidth(1f);
        set3.setCircleRadius(4f);
        set3.setHighlightEnabled(true);
        set3.setHighLightColor(ContextCompat.getColor(MainApplication.getInstance(),
                R.color.color_1ABC9C));
        set3.setDrawValues(false);
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setFillAlpha(65);
        set3.setDrawCircleHole(false);
        return set3;
    }

    /**
     * Styles the diastolic series with the same settings as the other two series, but colored
     * fd3b3b.
     */
    private LineDataSet getLineDataSet2(ArrayList<Entry> values) {
        LineDataSet set2 = new LineDataSet(values, null);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.isDrawValuesEnabled();
        set2.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b));
        set2.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b));
        set2.setHighLightColor(ContextCompat.getColor(MainApplication.getInstance(),
                R.color.color_fd3b3b));
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setLineWidth(1f);
        set2.setCircleRadius(4f);
        set2.setHighlightEnabled(true);
        set2.setDrawValues(false);
        set2.setFillAlpha(65);
        set2.setDrawCircleHole(false);
        return set2;
    }

    /**
     * Styles the systolic series with the same settings, colored ff6600. The three helpers differ
     * only in color.
     */
    private LineDataSet getLineDataSet1(ArrayList<Entry> values) {
        LineDataSet set1 = new LineDataSet(values, null);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.isDrawValuesEnabled();
        set1.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600));
        set1.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600));
        set1.setHighLightColor(ContextCompat.getColor(MainApplication.getInstance(),
                R.color.color_ff6600));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setLineWidth(1f);
        set1.setCircleRadius(4f);
        set1.setHighlightEnabled(true);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setDrawCircleHole(false);
        return set1;
    }

    /**
     * Acts only when i is the last index of size. It then appends blank entries so that the list
     * length, counted as i + 1 plus the padding, rounds up to a multiple of ten. For size 13 and i
     * = 12: j = 2 and num = 7, giving 20 entries. When the last index already ends in 9, num is 0
     * and nothing is added.
     */
    private void addEmptyData(List<BloodSectionSpecEntity> bloodsList, int size, int i) {
        if (i == size - 1) {
            int j = i % 10;
            int num = 10 - j - 1;
            for (int index = 0; index < num; index++) {
                bloodsList.add(new BloodSectionSpecEntity(new BloodSpecSubEntity()));
            }
        }
    }
}
