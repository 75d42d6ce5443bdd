/*
 * Turns records from HealthBpDataModel into an MPAndroidChart LineData and x-axis labels for
 * HealthBpDataView. getbpChart requests records for a time range and a hospitalizedId. In onNext
 * it parses each record's measureArray into three value series, styled by getLineDataSet1,
 * getLineDataSet2 and getLineDataSet3, which differ only in colour. The first reading of a record
 * joins the three main lines, and each later reading becomes its own one-point data set at the
 * same x. The view receives either the chart and its labels or two nulls.
 */
package com.quaridor.Doctor.presenter;

import android.support.v4.content.ContextCompat;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.HealthBpDataModel;
import com.quaridor.Doctor.model.entity.BldPreChartEntity;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.model.entity.BloodSpecSubEntity;
import com.quaridor.Doctor.ui.view.HealthBpDataView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthBPDataPresenter extends BasePresenter<HealthBpDataModel, HealthBpDataView> {

    public HealthBPDataPresenter(HealthBpDataModel m, HealthBpDataView rootView) {
        super(m, rootView);
    }

    public void getbpChart(String beginTime, String endTime, String hospitalizedId) {
        HashMap<String,String> params = new HashMap<>();
        params.put("beginTime",beginTime);
        params.put("endTime",endTime);
        params.put("hospitalizedId",hospitalizedId);
        getModel().getbpChart(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<List<BldPreChartEntity>>>(this) {
            // The chart is built in this override of onNext, and onSuccess below does nothing.
            @Override
            public void onNext(BaseEntity<List<BldPreChartEntity>> baseEntity) {
                List<BldPreChartEntity> data = baseEntity.getData();
                // With null or empty data the view gets (null, null), and this branch does not
                // reach the base onNext.
                if(data == null || data.size() == 0){
                    getView().getBloodPreLineChart(null,null);
                }else {
                    final List<String> labels = new ArrayList<>();
                    ArrayList<Entry> lineEntries1 = new ArrayList<>();
                    ArrayList<Entry> lineEntries2 = new ArrayList<>();
                    ArrayList<Entry> lineEntries3 = new ArrayList<>();
                    List<LineDataSet> addLineDataSet1 = new ArrayList<>();
                    List<LineDataSet> addLineDataSet2 = new ArrayList<>();
                    List<LineDataSet> addLineDataSet3 = new ArrayList<>();
                    // The blank first label shifts the labels by one, so record h, plotted at x =
                    // h + 1, lines up with labels.get(h + 1). For example, two records give labels
                    // ["", t0, t1] and x values 1 and 2.
                    labels.add("");
                    for(int h = 0;h<data.size();h++){
                        String measureArray = data.get(h).getMeasureArray();
                        labels.add(data.get(h).getMeasureTime());
                        // measureArray must be non-null. Readings are separated by commas and the
                        // values of a reading by "|". A reading with fewer than three values is
                        // skipped, and a non-numeric value makes Double.parseDouble throw
                        // NumberFormatException.
                        String[] split = measureArray.split(",");
                        for (int i = 0; i < split.length; i++) {
                            String[] vlu = split[i].split("\\|");
                            if(vlu.length>2){
                                // Example: record h = 0 with "120|80|70,118|79|72" adds (1,120),
                                // (1,80) and (1,70) to the main lines, plus three one-point sets
                                // at x = 1 holding 118, 79 and 72. If a record's first reading is
                                // skipped, the main lines get no point at that x.
                                if(i == 0) {
                                    lineEntries1.add(new Entry((float) h+1, (float) Double.parseDouble(vlu[0])));
                                    lineEntries2.add(new Entry((float) h+1, (float) Double.parseDouble(vlu[1])));
                                    lineEntries3.add(new Entry((float) h+1, (float) Double.parseDouble(vlu[2])));
                                }else {

                                    ArrayList<Entry> lineEntries_1 = new ArrayList<>();
                                    ArrayList<Entry> lineEntries_2 = new ArrayList<>();
                                    ArrayList<Entry> lineEntries_3 = new ArrayList<>();

                                    lineEntries_1.add(new Entry((float) h+1, (float) Double.parseDouble(vlu[0])));
                                    lineEntries_2.add(new Entry((float) h+1, (float) Double.parseDouble(vlu[1])));
                                    lineEntries_3.add(new Entry((float) h+1, (float) Double.parseDouble(vlu[2])));

                                    addLineDataSet1.add(getLineDataSet1(lineEntries_1));
                                    addLineDataSet2.add(getLineDataSet2(lineEntries_2));
                                    addLineDataSet3.add(getLineDataSet3(lineEntries_3));
                                }
                            }
                        }
                    }

                    LineDataSet set1 = getLineDataSet1(lineEntries1);
                    LineDataSet set2 = getLineDataSet2(lineEntries2);
                    LineDataSet set3 = getLineDataSet3(lineEntries3);
                    // The data sets are ordered as all first-value one-point sets, then all
                    // second-value, then all third-value, then the three main lines. dataSetIndex
                    // in the formatter follows this order.
                    List<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.addAll(addLineDataSet1);
                    dataSets.addAll(addLineDataSet2);
                    dataSets.addAll(addLineDataSet3);
                    dataSets.add(set1);
                    dataSets.add(set2);
                    dataSets.add(set3);

                    LineData lineData = new LineData(dataSets);
                    lineData.setValueTextColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_999999));
                    lineData.setValueTextSize(9);

                    // Values are truncated to whole numbers, so 118.9 shows as "118". Every set
                    // has setDrawValues(false), so this only matters if value drawing is turned
                    // on.
                    lineData.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            return String.valueOf((int) value);
                        }
                    });
                    getView().getBloodPreLineChart(lineData, labels);
                    super.onNext(baseEntity);
                }
            }

            @Override
            protected void onSuccess(BaseEntity<List<BldPreChartEntity>> baseEntity) {

            }
        });
    }

    /**
     * Same styling as getLineDataSet1, coloured with color_1ABC9C and used for the third value of
     * each reading.
     */
    private LineDataSet getLineDataSet3(ArrayList<Entry> lineEntries3) {
        LineDataSet set3 = new LineDataSet(lineEntries3,null);
        // 设置Y轴方向。
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 读取是否显示数据值
        set3.isDrawValuesEnabled();
        set3.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C));
        set3.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C));
        // 设置线的粗细。
        set3.setLineWidth(1f);
        // 设置拐点圆圈的大小。
        set3.setCircleRadius(4f);
        set3.setHighlightEnabled(true);
        set3.setDrawValues(false);
        // 这里的值决定了，改折线图上的两个拐点的阴影范围。
        set3.setFillAlpha(65);
        set3.setDrawCircleHole(false);
        return set3;
    }

    /**
     * Same styling as getLineDataSet1, coloured with color_fd3b3b and used for the second value of
     * each reading.
     */
    private LineDataSet getLineDataSet2(ArrayList<Entry> lineEntries2) {
        LineDataSet set2 = new LineDataSet(lineEntries2,null);
        // 设置Y轴方向。
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 读取是否显示数据值
        set2.isDrawValuesEnabled();
        set2.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b));
        set2.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b));
        // 设置线的粗细。
        set2.setLineWidth(1f);
        // 设置拐点圆圈的大小。
        set2.setCircleRadius(4f);
        set2.setHighlightEnabled(true);
        set2.setDrawValues(false);
        // 这里的值决定了，改折线图上的两个拐点的阴影范围。
        set2.setFillAlpha(65);
        set2.setDrawCircleHole(false);
        return set2;

    }

    /**
     * Wraps the first-value entries, from a main line or a one-point set, in an unlabelled
     * left-axis LineDataSet. It sets line width 1, radius-4 circles with no hole, hidden values
     * and highlighting on.
     */
    private LineDataSet getLineDataSet1(ArrayList<Entry> lineEntries) {
        LineDataSet set1 = new LineDataSet(lineEntries,null);
        // 设置Y轴方向。
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 读取是否显示数据值
        set1.isDrawValuesEnabled();
        set1.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600));
        set1.setCircleColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600));
        // 设置线的粗细。
        set1.setLineWidth(1f);
        // 设置拐点圆圈的大小。
        set1.setCircleRadius(4f);
        set1.setHighlightEnabled(true);
        set1.setDrawValues(false);
        // 这里的值决定了，改折线图上的两个拐点的阴影范围。
        set1.setFillAlpha(65);
        set1.setDrawCircleHole(false);
        return set1;
    }

    /**
     * Pads allListData with empty BloodSectionSpecEntity rows once z is the last index, adding 10
     * - z % 10 - 1 of them. With size 13 and z = 12 it adds 7, so a list of 13 rows grows to 20;
     * with size 10 it adds none.
     */
    private void addEmptyData(List<BloodSectionSpecEntity> allListData, int size, int z) {
        if (z == size - 1) {
            // 补齐到 10 的整数倍
            for (int i = 0; i < 10 - z % 10 - 1; i++) {
                allListData.add(new BloodSectionSpecEntity(new BloodSpecSubEntity()));
            }
        }
    }
}
