/*
 * Requests patient statistics from the model and pushes the results to the statistics view: a
 * summary entity, per-sector or per-area patient lists, and a line chart of leaving and
 * hospitalized counts per day. Each public method builds a string parameter map, subscribes on the
 * IO scheduler, observes on the Android main thread and binds the stream to the root view with
 * bindToLifecycle. Results arrive in BaseNetSubscriber.onSuccess. The chart request goes on
 * through setBldLineChartData, which turns the raw list into chart entries, x labels and a y
 * maximum before it calls the view.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.PatientStatisticsModel;
import com.quaridor.Doctor.model.entity.PatientChartEntity;
import com.quaridor.Doctor.model.entity.PatientStatisticsEntity;
import com.quaridor.Doctor.model.entity.SectorPatientEntity;
import com.quaridor.Doctor.ui.view.PatientStatisticsView;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.linheimx.app.library.data.Entry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientStatisticsPresenter extends BasePresenter<PatientStatisticsModel, PatientStatisticsView> {

    public PatientStatisticsPresenter(PatientStatisticsModel model, PatientStatisticsView rootView) {
        super(model, rootView);
    }

    /**
     * Sends currentHospitalFlag as the only parameter. The view is called only when the response
     * carries non-null data, so a null payload triggers no view callback.
     */
    public void getPatientStatistics(String currentHospitalFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentHospitalFlag",currentHospitalFlag);
        getModel().getPatientStatistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<PatientStatisticsEntity>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<PatientStatisticsEntity> entity) {

                        PatientStatisticsEntity data = entity.getData();
                       if (data != null){
                           getView().getPatientStatistics(data);
                       }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                    }
                });
    }

    /**
     * Area results reuse the view's getSectorPatient callback. Before they are handed over, every
     * element is flagged with setArea(true), which is the only difference from the results of
     * getSectorPatient.
     */
    public void getAreaPatient(String sectorOrgId){
        HashMap<String, String> params = new HashMap<>();
        params.put("sectorOrgId",sectorOrgId);
        getModel().getAreaPatient(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<SectorPatientEntity>>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<List<SectorPatientEntity>> entity) {
                        // A null wrapper or null list returns early. An empty list still reaches
                        // the view, after a loop that does nothing.
                        if (entity==null || entity.getData()==null)
                            return;
                        List<SectorPatientEntity> data = entity.getData();

                        for (int i=0;i<data.size();i++){
                            data.get(i).setArea(true);
                        }
                        getView().getSectorPatient(data);
                    }

                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                    }
                });
    }

    /**
     * Sends currentHospitalFlag and forwards the list unchanged, so these elements keep whatever
     * area flag the parsed response gave them.
     */
    public void getSectorPatient(String currentHospitalFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("currentHospitalFlag", currentHospitalFlag);
        getModel().getSectorPatient(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<SectorPatientEntity>>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<List<SectorPatientEntity>> entity) {
                       if (entity==null || entity.getData()==null)
                           return;
                        getView().getSectorPatient(entity.getData());
                    }

                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                    }
                });
    }

    /**
     * startDate, endDate and the hospital flag are passed through as given; their format is not
     * checked here.
     */
    public void getPatientStatisticsLineChart(String startDate,String endDate, String currentHospitalFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("currentHospitalFlag", currentHospitalFlag);
        getModel().getPatientStatisticsLineChart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<PatientChartEntity>>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<List<PatientChartEntity>> entity) {
                        // Only a null wrapper stops here. A null data list is still passed on and
                        // handled by the null check in setBldLineChartData.
                        if (entity == null)
                            return;
                        List<PatientChartEntity> data = entity.getData();
                        setBldLineChartData(data);
                    }

                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                    }
                });
    }
    /**
     * Builds two series that share the x index i, one of leaving counts and one of hospitalized
     * counts, plus one MM/dd label per item and the largest of all counts as the y maximum.
     * Example: two items with leave 3 and in 5, then leave 7 and in 2, give leave entries
     * (0,3),(1,7) and in entries (0,5),(1,2). totalList [3,5,7,2] sorts to [2,3,5,7], so the
     * maximum passed is 7.
     */
    private void setBldLineChartData(List<PatientChartEntity> list) {

        ArrayList<Entry> yDateLeave = new ArrayList<>();//y轴
        ArrayList<Entry> yDateIn = new ArrayList<>();//y轴
        List<String> timeList = new ArrayList<>();//x轴
        List<Integer> totalList = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Each item's time is reparsed from yyyy-MM-dd to MM/dd by ZTimeTool.stringFormat,
                // and new SimpleDateFormat instances are created on every iteration.
                String time = ZTimeTool.stringFormat(list.get(i).getTime(), new SimpleDateFormat("yyyy-MM-dd"),
                        new SimpleDateFormat("MM/dd"));
                timeList.add(time);
                // Both counts of every item go into one list, so a single maximum covers both
                // series.
                totalList.add(list.get(i).getLeavePatientCount());
                totalList.add(list.get(i).getHospitalizedCount());
                //对应点   x  --- y
                yDateLeave.add(new Entry(i, list.get(i).getLeavePatientCount()));
                yDateIn.add(new Entry(i, list.get(i).getHospitalizedCount()));
            }
        }

        // A null or empty list yields no counts, so the method returns without calling the view at
        // all.
        if (totalList.isEmpty())
            return;
        // The ascending sort puts the maximum last, and only that element is used.
        Collections.sort(totalList);     //排序后取最大值

        getView().getPatientStatisticsLineChart(yDateLeave, yDateIn, timeList, totalList.get(totalList.size()-1));
    }

}
