/*
 * Loads a patient's blood-pressure readings, deleted readings and chart series through
 * BloodPreModel, and hands the results to BloodPreView on the main thread. Each request runs on
 * the io scheduler and is bound to the view's lifecycle. Successful responses are stored as Gson
 * JSON under a key made of a fixed prefix plus the hospitalized id. On a network error the same
 * key is read back, so the view still gets the last saved result. For the chart, the fetched list
 * is reversed, built into three MPAndroidChart line series (systolic and diastolic on the left
 * axis, heart rate on the right) and delivered with its date labels.
 */
package com.quaridor.Doctor.presenter;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.support.v4.content.ContextCompat;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BloodPreModel;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldPreListEntity;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.model.entity.BloodSpecSubEntity;
import com.quaridor.Doctor.ui.view.BloodPreView;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BloodPrePresenter extends BasePresenter<BloodPreModel, BloodPreView> {

    public BloodPrePresenter(BloodPreModel model, BloodPreView rootView) {
        super(model, rootView);
    }

    //血压列表
    public void getbpList(String beginTime, String endTime, String hospitalizedId, int pageNum, int pageSize) {
        // Every parameter travels as a String, so the page numbers are turned into text; pageNum 2
        // and pageSize 20 are sent as "2" and "20".
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("hospitalizedId", hospitalizedId);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // Work is subscribed on the io scheduler and observed on the Android main thread, so both
        // callbacks below can call the view directly.
        getModel().getbpList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BldPreListEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BldPreListEntity> bldPreListEntityBaseEntity) {

                        BldPreListEntity data = bldPreListEntityBaseEntity.getData();
                        // Only the first page is written to the offline cache. The save runs
                        // before the null check, but saveBloodPreNom ignores a null body, so an
                        // empty response leaves the earlier cached copy in place.
                        if (pageNum == 1) saveBloodPreNom(data, hospitalizedId);
                        if (null == data) {
                            // With no body, the view gets an empty list and a total of 1 rather
                            // than null.
                            getView().getBloodPrerNom(new ArrayList<>(), 1);
                        } else {
                            getView().getBloodPrerNom(data.getList(), data.getTotal());
                        }
                    }

                    @Override
                    protected void onNetError(String string) {
                        // The base class's error handling runs before any cached data is shown.
                        super.onNetError(string);
                        // Only the first page falls back to the cache. Only page 1 is saved,
                        // so the cache never holds a later page.
                        if (pageNum != 1) return;
                        //读取离线数据
                        BldPreListEntity data = getBloodPreNom(hospitalizedId);
                        // The fallback mirrors onSuccess. Nothing cached gives an empty list with
                        // total 1; otherwise the view gets the saved first page and its saved
                        // total.
                        if (null == data) {
                            getView().getBloodPrerNom(new ArrayList<>(), 1);
                        } else {
                            getView().getBloodPrerNom(data.getList(), data.getTotal());
                        }
                    }
                });
    }

    /**
     * Serializes the whole page entity, list and total together, under "patientDataBpNormal"
     * followed by the hospitalized id, so each patient has a separate entry. A null entity is not
     * written.
     */
    public void saveBloodPreNom(BldPreListEntity bloodPreNormalArrayList, String hospitalizedId) {
        if (null == bloodPreNormalArrayList) {
            return;
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bloodPreNormalArrayList);
        ZSPTool.putJSONCache("patientDataBpNormal" + hospitalizedId, jsonStr);
    }


    /**
     * Reads back what saveBloodPreNom wrote for this id and parses it into BldPreListEntity. The
     * caller treats a null result as no cached data.
     */
    private BldPreListEntity getBloodPreNom(String hospitalizedId) {
        String jsonStr = ZSPTool.readJSONCache("patientDataBpNormal" + hospitalizedId);
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, new TypeToken<BldPreListEntity>() {
        }.getType());
    }

    //血压已删除列表列表
    public void getbpDeleteList(String hospitalizedId, int pageNum, int pageSize) {
        // Uses the same string parameter scheme as getbpList, but without a date range.
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalizedId", hospitalizedId);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        getModel().bpDeleteList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BldDeleteDataEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BldDeleteDataEntity> bloodPreDeletedEntityBaseEntity) {
                        BldDeleteDataEntity data = bloodPreDeletedEntityBaseEntity.getData();
                        // Page 1 is cached under its own key, separate from the normal list. The
                        // data then goes to the view exactly as received, null included.
                        if (pageNum == 1) saveBloodPreDelete(data, hospitalizedId);
                        getView().getBloodPreDeleted(data);
                    }

                    @Override
                    protected void onNetError(String string) {
                        super.onNetError(string);
                        // As with the list, only page 1 is cached and falls back to the cache.
                        if (pageNum != 1) return;
                        // Reads the cached page 1. If nothing was saved, the view receives
                        // whatever the parse returns, which can be null.
                        BldDeleteDataEntity data = getBloodPreDelete(hospitalizedId);
                        getView().getBloodPreDeleted(data);
                    }
                });
    }

    /**
     * Stores the deleted-records entity under "patientDataBpDelete" plus the hospitalized id. A
     * null entity is skipped.
     */
    public void saveBloodPreDelete(BldDeleteDataEntity bloodPreDeletedEntity, String hospitalizedId) {
        if (null == bloodPreDeletedEntity) {
            return;
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bloodPreDeletedEntity);
        ZSPTool.putJSONCache("patientDataBpDelete" + hospitalizedId, jsonStr);
    }


    /**
     * Counterpart of saveBloodPreDelete, used only on the offline path of getbpDeleteList.
     */
    private BldDeleteDataEntity getBloodPreDelete(String hospitalizedId) {
        String jsonStr = ZSPTool.readJSONCache("patientDataBpDelete" + hospitalizedId);
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, new TypeToken<BldDeleteDataEntity>() {
        }.getType());
    }

    //血压统计图
    public void getbpChart(String beginTime, String endTime, String hospitalizedId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("hospitalizedId", hospitalizedId);
        // The chart reuses the list endpoint. It asks for page 1 with a page size of 10000, so up
        // to 10000 readings in the range come back in one response.
        params.put("pageNum", 1 + "");
        params.put("pageSize", 10000 + "");
        getModel().getbpList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BldPreListEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BldPreListEntity> bldPreListEntityBaseEntity) {
                        BldPreListEntity listEntity = bldPreListEntityBaseEntity.getData();
                        // A missing body and a missing list both end as null, which setChartData
                        // turns into an empty chart.
                        List<BldPreListEntity.BldPreListBean> data = null == listEntity ? null : listEntity.getList();
                        if (null != data) {
                            // Reverses in place the order the server sent, so a response [A, B, C]
                            // is plotted left to right as C, B, A.
                            Collections.reverse(data);
                        }
                        // The list is cached after the reversal, so the offline path can plot it
                        // as read without reversing it again. A null list is not saved.
                        saveBloodPreChart(data, hospitalizedId);
                        setChartData(data);
                    }

                    @Override
                    protected void onNetError(String string) {
                        super.onNetError(string);
                        // There is no page check here, because the chart always uses page 1; any
                        // error falls back to the saved list for this hospitalized id.
                        List<BldPreListEntity.BldPreListBean> data = getBloodPreChart(hospitalizedId);
                        setChartData(data);
                    }
                });
    }

    private void setChartData(List<BldPreListEntity.BldPreListBean> data) {
        // Null or empty data sends three nulls to the view, so it can show an empty chart.
        if (null == data || 0 == data.size()) {
            getView().getBloodPreLineChart(null, null, null);
            return;
        }
        List<String> datasLabel = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        // Label 0 is a blank placeholder because points start at x = 1. With three readings the x
        // values are 1, 2, 3 and the labels are ["", date0, date1, date2], so each x indexes its
        // own date.
        datasLabel.add("");
        // Each reading adds one point at the same x to each of the systolic, diastolic and
        // heart-rate lists.
        for (int i = 0; i < data.size(); i++) {
            datasLabel.add(data.get(i).getMeasureDate());
            yVals1.add(new Entry(i + 1, data.get(i).getSystolicPressure()));
            yVals2.add(new Entry(i + 1, data.get(i).getDiastolicPressure()));
            yVals3.add(new Entry(i + 1, data.get(i).getHeartRate()));
        }
        // Series 1 is systolic, 2 is diastolic and 3 is heart rate. The order they are added below
        // fixes their dataset indexes as 0, 1 and 2.
        LineDataSet set1 = getLineDataSet1(yVals1);
        LineDataSet set2 = getLineDataSet2(yVals2);
        LineDataSet set3 = getLineDataSet3(yVals3);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets
        dataSets.add(set3); // add the datasets

        // create a data object with the datasets
        LineData lineData = new LineData(dataSets);
        // These LineData settings apply to every dataset it holds.
        lineData.setValueTextColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_999999));
        lineData.setValueTextSize(9f);
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The cast drops the fraction, so a value of 120.8 is shown as "120".
                int result = (int) value;
                return String.valueOf(result);
            }
        });

        // The view gets the chart data, the labels and the raw readings in plotted order, so it
        // can match a selected x back to its reading.
        getView().getBloodPreLineChart(lineData, datasLabel, data);

    }

    /**
     * Stores the reversed readings as a bare JSON array under "patientDataBpChart" plus the id.
     * This is separate from the page-1 list cache.
     */
    public void saveBloodPreChart(List<BldPreListEntity.BldPreListBean> lastDataArrayList, String hospitalizedId) {
        if (null == lastDataArrayList) {
            return;
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(lastDataArrayList);
        ZSPTool.putJSONCache("patientDataBpChart" + hospitalizedId, jsonStr);
    }


    /**
     * Parses that array with a TypeToken for the generic list type. Gson needs it to rebuild
     * BldPreListBean elements rather than untyped maps.
     */
    private List<BldPreListEntity.BldPreListBean> getBloodPreChart(String hospitalizedId) {
        String jsonStr = ZSPTool.readJSONCache("patientDataBpChart" + hospitalizedId);
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, new TypeToken<List<BldPreListEntity.BldPreListBean>>() {
        }.getType());
    }

    //心率
    private LineDataSet getLineDataSet3(ArrayList<Entry> values) {
        LineDataSet set1;
        set1 = new LineDataSet(values, null);
        // Heart rate goes on the right axis, so its scale is kept apart from the two pressure
        // series on the left.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        boolean isDrawValuesEnabled = set1.isDrawValuesEnabled();
        set1.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C));
        set1.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C));
        set1.setLineWidth(1f);
        set1.setCircleRadius(4f);
        set1.setHighLightColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        // Only the vertical highlight line is drawn when a point is selected. Values are not drawn
        // on the points, and circles are solid.
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighlightEnabled(true);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setDrawCircleHole(false);
        return set1;
    }

    //舒张压
    private LineDataSet getLineDataSet2(ArrayList<Entry> values) {
        LineDataSet set1;
        set1 = new LineDataSet(values, null);
        // Diastolic pressure shares the left axis with systolic. The styling matches the other
        // series, differing only in color.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        boolean isDrawValuesEnabled = set1.isDrawValuesEnabled();
        set1.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b));
        set1.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b));
        set1.setLineWidth(1f);
        set1.setCircleRadius(4f);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ZUiUtils.getColor(R.color.color_fd3b3b));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setHighlightEnabled(true);
        set1.setDrawCircleHole(false);
        return set1;
    }

    /**
     * Builds the systolic series on the left axis, with the same width, circle radius and
     * highlight style as the other two series.
     */
    private LineDataSet getLineDataSet1(ArrayList<Entry> values) {
        LineDataSet set1;
        set1 = new LineDataSet(values, null);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        boolean drawValuesEnabled = set1.isDrawValuesEnabled();
        set1.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600));
        set1.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600));
        set1.setLineWidth(1f);
        set1.setCircleRadius(4f);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ZUiUtils.getColor(R.color.color_ff6600));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setDrawCircleHole(false);
        return set1;
    }

    private void addEmptyData(List<BloodSectionSpecEntity> list, int size, int k) {
        if (k == size - 1) {
            int p = 10 - k % 10 - 1;
            for (int r = 0; r < p; r++) {
                list.add(new BloodSectionSpecEntity(new BloodSpecSubEntity()));
            }
        }
    }

    /**
     * generates random sample data (1 DataSet)
     *
     * @param count number of values
     * @param range random range added on top of 3
     */
    private LineData setData(int count, float range) {
        ArrayList<Entry> values1 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) + 3;
            values1.add(new Entry(i, val));
        }

        LineDataSet set1 = new LineDataSet(values1, "DataSet 1");

        set1.setDrawIcons(false);


        // draw dashed line
        set1.enableDashedLine(10f, 5f, 0f);

        // black lines and points
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);

        // line thickness and point size
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);

        // draw points as solid circles
        set1.setDrawCircleHole(false);

        // customize legend entry
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);

        // text size of values
        set1.setValueTextSize(9f);

        // draw selection line as dashed
        set1.enableDashedHighlightLine(10f, 5f, 0f);

        // set the filled area
        set1.setDrawFilled(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        return new LineData(dataSets);
    }

}
