/*
 * Backs the temperature workbench screen with three actions: fetching the notification count,
 * sending the attention request for a patient, and working out where a newly added patient belongs
 * in the grid. On success the count is cached through ZCacheUtil under a per-doctor key, and it is
 * read back on network failure. addSinglePatient makes no request. It builds the entity, computes
 * an insert index from bed names against the adapter's current items, and passes both to the
 * view's addSinglePatientSuccess.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.CacheConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.WorkbenchTempModel;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.ui.adapter.WorkbenchTempGridAdapter;
import com.quaridor.Doctor.ui.view.WorkbenchTempView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkbenchTempPresenter extends BasePresenter<WorkbenchTempModel, WorkbenchTempView> {

    public WorkbenchTempPresenter(WorkbenchTempModel mModel, WorkbenchTempView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * 获取体温通知数目
     */
    public void getWorkBenchTempCount() {
        // Runs without a loading indicator. The view gets fresh data on success and the last
        // cached count on failure.
        getModel().getWorkBenchTempCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifyCountEntity>>(this) {

                    @Override
                    protected void onSuccess(BaseEntity<NotifyCountEntity> baseEntity) {
                        NotifyCountEntity countEntity = baseEntity.getData();
                        if (countEntity == null)
                            return;
                        getView().getInfo(countEntity);
                        // The count is cached after the view update under worker_temp_count plus
                        // the doctor id, the same key that onNetError reads.
                        ZCacheUtil.put(CacheConfig.worker_temp_count + MainApplication.getInstance().getDoctorId(), countEntity);
                    }

                    @Override
                    protected void onNetError(String error) {
                        NotifyCountEntity countEntity = ZCacheUtil.get(CacheConfig.worker_temp_count + MainApplication.getInstance().getDoctorId(), NotifyCountEntity.class);
                        // If nothing has been cached yet, this override shows nothing.
                        if (countEntity == null) {
                            return;
                        }
                        getView().getInfo(countEntity);
                    }

                    @Override
                    protected boolean showLoading() {
                        return false;
                    }
                });
    }

    /**
     * 关注接口
     *
     * @param showLoading 是否显示loading
     */
    public void attention(boolean showLoading, String hospitalizedId, String patientId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalizedId", hospitalizedId);
        params.put("patientId", patientId);
        // The whole response entity is passed to the view. Failures fall to the base subscriber's
        // own handling, since onNetError is not overridden here.
        getModel().attention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {

                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().attention(entity);
                    }
                });
    }

    /**
     * 新添加单个患者
     *
     * @param event   AddPatientEvent
     * @param adapter WorkbenchTempGridAdapter
     */
    public void addSinglePatient(AddPatientEvent event, WorkbenchTempGridAdapter adapter) {
        if (event == null || adapter == null)
            return;

        String hospitalizedId = event.getHospitalId();
        String patientId = event.getPatientId();

        WorkbenchTempEntity ent = new WorkbenchTempEntity();
        ent.setName(event.getName());
        ent.setAge("" + event.getAge());
        // A null or empty sex is stored as an empty string.
        ent.setSex(!ZDataTool.isNullString(event.getSex()) ? event.getSex() : "");
        ent.setPatientId(patientId);
        ent.setHospitalizedId(hospitalizedId);
        String bedName = event.getBedNo();
        ent.setBedName(bedName);

        // Index 0 is the default, so an empty list, or a list with no smaller bed number, puts the
        // new patient first.
        int index = 0;
        List<WorkbenchTempEntity> data = adapter.getData();
        int dataSize = data.size();
        //根据床号确定插入位置
        try {
            // Purely numeric bed names are compared only with other numeric ones. index becomes
            // one past the last existing bed whose number is smaller. Example: beds 1,3,5 with
            // new bed 4 give index 2.
            if (ZDataTool.isNumber(bedName)) {
                int newBedNum = Integer.parseInt(bedName);
                for (int i = 0; i < dataSize; i++) {
                    WorkbenchTempEntity tempEntity = data.get(i);
                    if (tempEntity == null)
                        continue;
                    String bedStrOld = tempEntity.getBedName();
                    if (!ZDataTool.isNumber(bedStrOld))
                        continue;

                    int oldBedNum = Integer.parseInt(bedStrOld);
                    if (newBedNum <= oldBedNum)
                        continue;

                    index = i + 1;
                }
            } else {
                //1.提取出当前新增床号的整数部分
                Pattern pattern = Pattern.compile("[^\\d]*([\\d]+)[^\\d]*.*");
                // The pattern captures the first run of digits, so "A12" gives 12; a name with no
                // digits counts as 0.
                Matcher matcher = pattern.matcher(bedName);
                int newBedNum = 0;
                if (matcher.find()) {
                    newBedNum = Integer.parseInt(matcher.group(1));
                }
                //2.新增床号与列表中的床号整数部分做比较
                for (int i = 0; i < dataSize; i++) {
                    WorkbenchTempEntity tempEntity = data.get(i);
                    if (tempEntity == null)
                        continue;
                    String bedStrOld = tempEntity.getBedName();
                    // Only non-numeric old names are compared here. index ends one past the last
                    // smaller one: old beds "A3", "B10", "C7" with new bed "D8" give index 3.
                    if (ZDataTool.isNumber(bedStrOld))
                        continue;

                    Matcher matcherOld = pattern.matcher(bedStrOld);
                    int oldBedNum = 0;
                    if (matcherOld.find()) {
                        oldBedNum = Integer.parseInt(matcherOld.group(1));
                    }
                    if (newBedNum <= oldBedNum)
                        continue;

                    index = i + 1;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a digit run too long for int, is only logged. The index
            // reached so far is still used, and the view is still notified.
            ZLog.e("zdw", e.toString());
        }

        getView().addSinglePatientSuccess(index, event, hospitalizedId, patientId, ent);
    }

}
