/*
 * Loads glucose statistics for the screen, in three kinds of request that share one pattern. Each
 * request builds a small parameter map and asks the model for a Flowable. The work runs on the io
 * scheduler, results arrive on the Android main thread, and the stream is bound to the root view's
 * lifecycle. Successful data then goes to one view method. Area and sector lists both end in the
 * view's getSectorBs. Line-chart data is first reshaped by setBldLineChartData into points, date
 * labels and a maximum count.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BsStatisticsModel;
import com.quaridor.Doctor.model.entity.BsStatisticsEntity;
import com.quaridor.Doctor.model.entity.PatientChartEntity;
import com.quaridor.Doctor.model.entity.SectorBldEntity;
import com.quaridor.Doctor.ui.view.BsStatisticsView;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.linheimx.app.library.data.Entry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 血糖统计
 */
public class BsStatisticsPresenter extends BasePresenter<BsStatisticsModel, BsStatisticsView>{

    public BsStatisticsPresenter(BsStatisticsModel bsStatisticsModel, BsStatisticsView bsStatisticsView) {
        super(bsStatisticsModel, bsStatisticsView);
    }

    /**
     * 获取血糖统计信息
     * @param hospitalId 医院orgId
     */
    public void getBsStatistics(String hospitalId){
        // The hospital id travels under the key "currentHospitalFlag". getSectorBs and
        // getBsStatisticsLineChart send their own ids under this same key.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentHospitalFlag", hospitalId);
        getModel().getBsStatistics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BsStatisticsEntity>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<BsStatisticsEntity> bsStatisticsEntity) {
                        // When data is null the view is never called, so the screen simply keeps
                        // what it showed before.
                        BsStatisticsEntity data = bsStatisticsEntity.getData();
                        if(data!=null) {
                            getView().getBsStatistics(data);
                        }
                    }

                    @Override
                    protected void onNetError(String errorInfo) {
                        // Only delegates to the base subscriber, so network errors get the same
                        // handling as requests that do not override this.
                        super.onNetError(errorInfo);
                    }
                });
    }

    /**
     * 获取院区信息
     * @param hospitalOrgId 先传递调用它的父级orgId
     */
    public void getAreaBs(String hospitalOrgId){
        HashMap<String, String> map = new HashMap<>();
        // This is the only request here that uses the "sectorOrgId" key.
        map.put("sectorOrgId", hospitalOrgId);
        getModel().getAreaBs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<SectorBldEntity>>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<List<SectorBldEntity>> listBaseEntity) {
                        // A null envelope or a missing data list ends here without reaching the
                        // view. Past this check the data list is used directly, and it may be
                        // empty.
                        if(listBaseEntity==null || listBaseEntity.getData()==null){
                            return;
                        }
                        List<SectorBldEntity> data = listBaseEntity.getData();
                        int length = data.size();
                        for(int i=0; i<length; i++){
                            SectorBldEntity sectorBldEntity = data.get(i);
                            // Every entry is flagged as an area before the list goes to the same
                            // view method that getSectorBs feeds. This flag is the only difference
                            // between the two results.
                            sectorBldEntity.setArea(true);
                        }
                        getView().getSectorBs(data);
                    }

                    @Override
                    protected void onNetError(String errorInfo) {
                        super.onNetError(errorInfo);
                    }
                });
    }

    /**
     * 获取科室信息血糖信息
     * @param sectorOrgId 先传递调用它的父级orgId
     */
    public void getSectorBs(String sectorOrgId){
        HashMap<String, String> map = new HashMap<>();
        // The sector id is sent as "currentHospitalFlag", not as the "sectorOrgId" key that
        // getAreaBs uses.
        map.put("currentHospitalFlag", sectorOrgId);
        getModel().getSectorBs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<SectorBldEntity>>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<List<SectorBldEntity>> listBaseEntity) {
                        // Unlike getAreaBs, the entries pass through untouched. A missing data
                        // list ends here too.
                        if(listBaseEntity==null || listBaseEntity.getData()==null){
                            return;
                        }
                        getView().getSectorBs(listBaseEntity.getData());
                    }

                    @Override
                    protected void onNetError(String errorInfo) {
                        super.onNetError(errorInfo);
                    }
                });
    }

    /**
     * 获取血糖线表数据
     */
    public void getBsStatisticsLineChart(String beginTime, String endTime, String userId){
        HashMap<String, String> map = new HashMap<>();
        map.put("startDate", beginTime);
        map.put("endDate", endTime);
        // The begin and end times are passed through unchanged. The user id goes under
        // "currentHospitalFlag".
        map.put("currentHospitalFlag", userId);
        getModel().getBsStatisticsLineChart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<PatientChartEntity>>>(this){
                    @Override
                    protected void onSuccess(BaseEntity<List<PatientChartEntity>> oxyStatisticsEntity) {
                        // Only a null envelope stops here. A null data list still reaches
                        // setBldLineChartData, which sends the view an empty chart with a maximum
                        // of 0.
                        if(oxyStatisticsEntity==null){
                            return;
                        }
                        List<PatientChartEntity> data = oxyStatisticsEntity.getData();
                        setBldLineChartData(data);
                    }

                    @Override
                    protected void onNetError(String errorInfo) {
                        super.onNetError(errorInfo);
                    }
                });
    }
    /**
     * Walks the list once and fills three parallel lists, so index i means the same item in each.
     * yValues holds a chart point at x = i with the item's sumCount as y, time holds its date
     * label, and yleft holds the count used to find the maximum.
     */
    private void setBldLineChartData(List<PatientChartEntity> planStat){
        ArrayList<Entry> yValues = new ArrayList<>();
        List<String> time = new ArrayList<>();
        List<Integer> yleft = new ArrayList<>();
        if(planStat!=null){
            int length = planStat.size();
            for(int i =0; i<length; i++){
                // Reformats each item's time from "yyyy-MM-dd" into a month/day label in "MM/dd".
                // New formatters are made on every pass.
                time.add(ZTimeTool.stringFormat(planStat.get(i).getTime(), new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("MM/dd")));
                yleft.add(planStat.get(i).getSumCount());
                // x is the list position, not the date. Points are therefore evenly spaced, and
                // point i lines up with label i in time.
                yValues.add(new Entry(i, (planStat.get(i).getSumCount())));
            }
        }

        // 排序后取最大值
        Collections.sort(yleft);
        // Only yleft is sorted, and only after the points were built, so the chart points keep
        // server order. The last element of the ascending list is the largest count: counts 3, 9,
        // 5 sort to 3, 5, 9, and 9 is passed as the maximum. With no entries 0 is passed.
        getView().getBsStatisticsLineChart(yValues, time, yleft.isEmpty() ? 0 : yleft.get(yleft.size()-1));
    }
}
