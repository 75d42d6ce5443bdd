/*
 * Loads the blood-pressure workbench patients in a grid layout (displayWay "1") or a list layout
 * (displayWay "2"), plus a notification count, and passes each result to the
 * WorkbenchPressureView. On a network error it falls back to copies cached per doctor id, which
 * saveGrid, saveList and the count request write. It also patches single rows in place when a new
 * measurement arrives, packing readings into comma- and pipe-delimited strings on the entity. It
 * also works out where a newly added patient belongs by bed number and hands that position to the
 * view. The static AppConfig.CONNECTTIMEOUT is shared state: the grid request lowers it and the
 * callbacks set it back to 30.
 */
package com.quaridor.Doctor.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.CacheConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.WorkbenchPressureModel;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchPressureGridAdapter;
import com.quaridor.Doctor.ui.adapter.WorkbenchPressureListAdapter;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.WorkbenchPressureView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkbenchPressurePresenter extends BasePresenter<WorkbenchPressureModel, WorkbenchPressureView> {

    public WorkbenchPressurePresenter(WorkbenchPressureModel model, WorkbenchPressureView view) {
        super(model, view);
    }

    /**
     * Requests the grid data for one doctor, passed as searchVal. On success the list goes to the
     * view with an "updated" toast. On error the view gets the cached grid instead.
     */
    public void getWorkbenchGridBp(String doctorId, final boolean showLoadingFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayWay", "1");
        params.put("searchVal", doctorId);

        // 存在缓存数据时缩短连接超时时间
        if (getGridList() != null) {
            // getGridList deserializes the whole cached JSON only to test whether a copy exists; a
            // null result for this doctor keeps the default of 30.
            AppConfig.CONNECTTIMEOUT = 10;
        } else {
            AppConfig.CONNECTTIMEOUT = 30;
        }
        ZLog.e("DEFAULTTIMEOUT", AppConfig.DEFAULTTIMEOUT + "");

        getModel().getWorkbenchGridBp(params).compose(this.<BaseEntity<List<WorkbenchPressureEntity>>>bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<WorkbenchPressureEntity>>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoadingFlag;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<WorkbenchPressureEntity>> data) {
                        // CONNECTTIMEOUT is static and shared, so it is set back to 30 in both
                        // callbacks and the shorter value does not outlive this request.
                        AppConfig.CONNECTTIMEOUT = 30;
                        if (data.getData() != null) {
                            List<WorkbenchPressureEntity> infoList = data.getData();
                            if (infoList == null) {
                                return;
                            }

                            // 更新成功
                            ZToast.show(ZUiUtils.getString(R.string.updated));

                            // The toast is shown before the view receives the list, so it appears
                            // even for an empty list.
                            getView().getWorkbenchGridBp(infoList);
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        AppConfig.CONNECTTIMEOUT = 30;
                        // The cached list can be null when nothing readable was saved for this
                        // doctor, so loadGridDataCache must accept null.
                        List<WorkbenchPressureEntity> infoList = getGridList();

                        getView().loadGridDataCache(infoList);

                        // These are plain substring checks on the message, so any message
                        // containing "401", or for example "4001", suppresses the failure toast.
                        if (!msg.contains("601") && !msg.contains("401") && !msg.contains("400")) {
                            // 更新失败
                            ZToast.show(ZUiUtils.getString(R.string.update_error));
                        }
                    }
                });
    }

    /**
     * Stores the adapter's current rows as JSON under "workbenchPreGrid" plus the doctor id;
     * getGridList reads the same key, so the grid fallback only has data after this has run for
     * that doctor.
     */
    public void saveGrid(WorkbenchPressureGridAdapter gridAdapter) {
        if (gridAdapter == null) {
            return;
        }

        Gson jsonAssistor = new Gson();
        String jsonArray = jsonAssistor.toJson(gridAdapter.getData());
        ZSPTool.putJSONCache("workbenchPreGrid" + MainApplication.getInstance().getDoctorId(), jsonArray);
    }

    /**
     * Same model call as the grid request but with displayWay "2". This path never lowers the
     * timeout and shows no toast on success or failure.
     */
    public void getWorkbenchListBp(String doctorId, final boolean showLoadingFlag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayWay", "2");
        params.put("searchVal", doctorId);

        getModel().getWorkbenchGridBp(params).compose(this.<BaseEntity<List<WorkbenchPressureEntity>>>bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<WorkbenchPressureEntity>>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoadingFlag;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<WorkbenchPressureEntity>> data) {
                        if (data.getData() != null) {
                            List<WorkbenchPressureEntity> infoList = data.getData();
                            if (infoList == null) {
                                return;
                            }

                            getView().getWorkbenchListBp(infoList);
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        // Resets the shared timeout even though this method never lowered it,
                        // which undoes a lower value left by another request.
                        AppConfig.CONNECTTIMEOUT = 30;
                        List<WorkbenchPressureEntity> infoList = getList();

                        getView().loadListDataCache(infoList);
                    }
                });
    }

    /**
     * Counterpart of saveGrid for the list layout, keyed "workbenchPreList" plus the doctor id and
     * read back by getList.
     */
    public void saveList(WorkbenchPressureListAdapter adapter) {
        if (adapter == null) {
            return;
        }

        Gson jsonAssistor = new Gson();
        String jsonArray = jsonAssistor.toJson(adapter.getData());
        ZSPTool.putJSONCache("workbenchPreList" + MainApplication.getInstance().getDoctorId(), jsonArray);
    }

    /**
     * Returns the list cached by saveList for the current doctor, or whatever Gson yields when
     * that key holds nothing.
     */
    private List<WorkbenchPressureEntity> getList() {
        String jsonArray = ZSPTool.readJSONCache("workbenchPreList" + MainApplication.getInstance().getDoctorId());

        Gson gson = new Gson();
        List<WorkbenchPressureEntity> infoList = gson.fromJson(jsonArray, new TypeToken<List<WorkbenchPressureEntity>>() {
        }.getType());

        return infoList;
    }

    private List<WorkbenchPressureEntity> getGridList() {
        String jsonArray = ZSPTool.readJSONCache("workbenchPreGrid" + MainApplication.getInstance().getDoctorId());
        Gson gson = new Gson();
        List<WorkbenchPressureEntity> infoList = gson.fromJson(jsonArray, new TypeToken<List<WorkbenchPressureEntity>>() {
        }.getType());

        return infoList;
    }


    /**
     * Fetches the notification count without a loading indicator. A success is shown and then
     * cached per doctor, and an error shows the cached value if there is one.
     */
    public void getWorkBenchBPCount() {
        getModel().getWorkBenchBPCount().compose(this.<BaseEntity<NotifyCountEntity>>bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<NotifyCountEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return false;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<NotifyCountEntity> data) {
                        NotifyCountEntity workerInfo = data.getData();
                        if (workerInfo == null) {
                            return;
                        }
                        getView().getInfo(workerInfo);
                        // The cache is only written after the view update and only for a non-null
                        // payload, so a null response never overwrites the last good count.
                        ZCacheUtil.put(CacheConfig.worker_pre_count + MainApplication.getInstance().getDoctorId(), workerInfo);
                    }

                    @Override
                    protected void onNetError(String msg) {
                        // When no count has been cached for this doctor, the error is ignored and
                        // the view is left unchanged.
                        NotifyCountEntity workerInfo = ZCacheUtil.get(CacheConfig.worker_pre_count + MainApplication.getInstance().getDoctorId(), NotifyCountEntity.class);
                        if (workerInfo == null) {
                            return;
                        }
                        getView().getInfo(workerInfo);
                    }
                });
    }

    /**
     * Sends the hospitalized and patient ids to the model's attention call and passes the server
     * response to the view; the show flag only controls the loading indicator.
     */
    public void attention(boolean show, String hospitalizedId, String patientId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalizedId", hospitalizedId);
        params.put("patientId", patientId);

        // Unlike the other requests here, this chain sets its own threads: the request runs on the
        // io scheduler and the callbacks run on the Android main thread.
        getModel().attention(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseEntity>bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected boolean showLoading() {
                        return show;
                    }

                    @Override
                    protected void onSuccess(BaseEntity data) {
                        getView().attention(data);
                    }
                });
    }

    /**
     * Opens PatientTableActivity for the tapped row: flag 0 reads gridAdapter at gridPosition, and
     * any other flag reads listAdapter at listPosition. The chosen position must be within that
     * adapter's data.
     */
    public void skipDetail(BaseActivity activity, int flag, WorkbenchPressureGridAdapter gridAdapter,
                           WorkbenchPressureListAdapter listAdapter, int gridPosition, int listPosition) {
        if (flag == 0) { // grid
            if (gridAdapter ==null) {
                return;
            }
            WorkbenchPressureEntity entity = gridAdapter.getData().get(gridPosition);
            // Header text built as name, sex, age plus the "sui" string, then bed plus the "bed"
            // string; for example a 45-year-old in bed 12 gives "name sex 45<sui> 12<bed>".
            String moveinfo = String.format("%s %s %s%s %s%s", entity.getName(), entity.getSex(), entity.getAge(), ZUiUtils.getString(R.string.sui), entity.getBedName(), ZUiUtils.getString(R.string.bed));
            Intent intent = new Intent(activity, PatientTableActivity.class);
            intent.putExtra("moveinfo", moveinfo);
            intent.putExtra("patientId", entity.getPatientId());
            // Both branches pass the same extras, with type fixed at 1.
            intent.putExtra("type", 1);
            intent.putExtra("bedNo", entity.getBedName());
            intent.putExtra("realName", entity.getName());
            intent.putExtra("hospitalizedId", entity.getHospitalizedId());
            activity.startActivity(intent);
        } else {
            if (listAdapter ==null) {
                return;
            }
            WorkbenchPressureEntity entity = listAdapter.getData().get(listPosition);
            String moveinfo = String.format("%s %s %s%s %s%s", entity.getName(), entity.getSex(), entity.getAge(), ZUiUtils.getString(R.string.sui), entity.getBedName(), ZUiUtils.getString(R.string.bed));
            Intent intent = new Intent(activity, PatientTableActivity.class);
            intent.putExtra("moveinfo", moveinfo);
            intent.putExtra("patientId", entity.getPatientId());
            intent.putExtra("bedNo", entity.getBedName());
            intent.putExtra("type", 1);
            intent.putExtra("realName", entity.getName());
            intent.putExtra("hospitalizedId", entity.getHospitalizedId());
            activity.startActivity(intent);
        }
    }

    /**
     * Replaces the grid row's last reading with the new measurement unless the stored one should
     * be kept. measureTime must be "yyyy-MM-dd HH:mm:ss", because its first 10 characters are
     * compared with today's date.
     */
    public void notifySingleGrid(WorkbenchPressureGridAdapter adapter, int position, String measureTime, String sBP,
                                 String dBP, String ppg, WorkbenchPressureEntity entity, WorkbenchPressureEntity data) {

        String lastInfo = entity.getLastMeasureInfo();
        if (!TextUtils.isEmpty(lastInfo)) {
            // lastMeasureInfo has five comma-separated fields: warn status, systolic, diastolic,
            // ppg and display time, so index 4 is the formatted time.
            String[] split = lastInfo.split(",");
            String time = split[4];
            if (!ZDataTool.isNullString(time)) {
                // When a stored time exists, a reading from another day is always dropped. A
                // reading from today is dropped when compareYMDHms reports true for it against the
                // stored time.
                if (measureTime.substring(0, 10).equals(ZTimeTool.getCurrentDateTime("yyyy-MM-dd"))) {
                    // 当天
                    if (ZTimeTool.compareYMDHms(measureTime, time)) {
                        return;
                    }
                } else {
                    // 不是当天
                    return;
                }
            }
        }

        String format;
        // Today's readings show only "HH:mm"; older ones keep the day as "dd HH:mm".
        if (measureTime.substring(0, 10).equals(ZTimeTool.getCurrentDateTime("yyyy-MM-dd"))) {
            // 当天只显示时间
            format = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        } else {
            format = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "dd HH:mm");
        }

        // For example systolic 150, diastolic 95, ppg 72 at 08:30 today gives
        // "101,150,95,72,08:30".
        entity.setLastMeasureInfo(String.format("%s,%s,%s,%s,%s", getWarnStatus(sBP, dBP), sBP, dBP, ppg, format));

        adapter.notifyItemChanged(position);
    }


    /**
     * Adds the new reading to the row's measureArray, a comma-separated history, and redraws the
     * row. The position of the new entry comes from getListItemInsertPosition.
     */
    public void notifySingleList(WorkbenchPressureListAdapter adapter, int position, String measureTime, String sBP, String dBP, String ppg, WorkbenchPressureEntity entity) {
        // 如果是当天
        String format;
        if (measureTime.substring(0, 10).equals(ZTimeTool.getCurrentDateTime("yyyy-MM-dd"))) {
            // 当天只显示时间
            format = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        } else {
            format = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        }

        // 以数组的形式展示
        String infoArray = String.format("%s|%s|%s|%s|%s|%s", getWarnStatus(sBP, dBP), sBP, dBP, ppg, format, measureTime);

        // 解析数组
        String array = entity.getMeasureArray();
        // Each new entry has six pipe-separated fields: status, systolic, diastolic, ppg, display
        // time ("HH:mm" today, otherwise "MM-dd HH:mm") and the raw measureTime, which
        // getEntryTime reads back as field 5.
        if (ZDataTool.isNullString(array)) {
            // 直接显示
            entity.setMeasureArray(infoArray);
        } else {

            // Only computed once a history exists. The result is the last index, 0, -1 (six or
            // more entries) or -2 (fewer than six).
            int insertIndex = getListItemInsertPosition(entity,measureTime);

            String[] split = array.split(",");
            List<String> infoList = new ArrayList<>();
            Collections.addAll(infoList, split);

            // With fewer than six entries the history grows by one: -2 puts the new entry first,
            // and any other index inserts before the entry at that index, so the last index places
            // it just ahead of the old last entry.
            if (split.length < 6 && insertIndex == -2) {
                // 直接加上
                infoList.add(0,infoArray);
            } else if (split.length < 6 && insertIndex != -2) {
                // 插入指定位置
                infoList.add(insertIndex,infoArray);
            } else {
                // With six or more entries the length is kept. An index of 0 or more inserts at
                // index+1 and drops the old first entry. For example, with six entries and index 5
                // the new entry goes to 6 and the old entry 0 is removed.
                if (insertIndex >=0) {
                    // 需要删除第一条数据
                    infoList.add(insertIndex+1,infoArray);
                    infoList.remove(0);
                } else {
                    // 需要删除最后一条数据
                    infoList.add(0,infoArray);
                    // For -1 the new entry goes to the front, which makes seven entries, and the
                    // entry that was sixth, now at index 6, is removed.
                    infoList.remove(6);
                }
            }

            // Rejoins the entries with commas and no trailing separator, matching the split at the
            // top of the branch.
            StringBuilder builder = new StringBuilder();
            for(int index = 0; index < infoList.size(); index++) {
                if (index == 0) {
                    builder.append(infoList.get(index));
                } else {
                    builder.append(",");
                    builder.append(infoList.get(index));
                }
            }

            entity.setMeasureArray(builder.toString());
        }


        adapter.notifyItemChanged(position);
    }

    /**
     * Decides where notifySingleList places the new reading by comparing measureTime with the
     * stored entries' raw times through compareYMDHms.
     */
    private int getListItemInsertPosition(WorkbenchPressureEntity entity, String measureTime) {
        String array = entity.getMeasureArray();
        // 判断新数据插入在数组的哪个位置
        String[] split = array.split(",");
        int insertIndex = 0;
        // String.split never returns null and yields at least one element for a non-empty string,
        // so this block always runs for the non-empty arrays passed in.
        if (split != null && split.length > 0) {
            int lastIndex = split.length - 1;
            // Each stored entry is split on "|" and its sixth field (index 5) is taken as the
            // measurement time; an entry without it (as the server sends them) compares false. If
            // measureTime compares true against the last entry, the last index is returned at once.
            if (ZTimeTool.compareYMDHms(measureTime, getEntryTime(split[lastIndex]))) {
                return lastIndex;
            }
            String first = split[0];
            // The two failure codes let the caller tell a full history (-1, trim the last entry)
            // from a short one (-2, just prepend).
            if (split.length >= 6) {
                if (!ZTimeTool.compareYMDHms(measureTime, getEntryTime(first))) {
                    return -1;
                }
            } else if (!ZTimeTool.compareYMDHms(measureTime, getEntryTime(first))) {
                return -2;
            }
            // Reaching this loop means index 0 already compared true, and the scan runs downward
            // to 0, so it always leaves insertIndex at 0.
            for (int index = lastIndex; index >= 0; index--) {
                if (ZTimeTool.compareYMDHms(measureTime, getEntryTime(split[index]))) {
                    insertIndex = index;
                }
            }
        }

        return insertIndex;
    }

    /**
     * 一条记录的测量时间(第6个字段)；服务端下发的记录只有5个字段，没有时返回空串
     */
    private String getEntryTime(String entry) {
        String[] fields = entry.split("\\|");
        return fields.length > 5 ? fields[5] : "";
    }

    /**
     * Classifies a reading by the worse of its two values. Above 179/109 gives "103", above 159/99
     * gives "102", above 139/89 gives "101", systolic at most 89 or diastolic at most 59 gives
     * "201", and anything else gives "0".
     */
    private String getWarnStatus(String sBP, String dBP) {
        try {
            double valueSBP = Double.parseDouble(sBP);
            double valueDBP = Double.parseDouble(dBP);
            // The high bands are tested first, so 150/105 gives "102", and 85/95 gives "101" even
            // though the systolic value is low.
            if (valueSBP > 179 || valueDBP > 109) {
                return "103";
            } else if ((valueSBP > 159 && valueSBP <= 179)
                    || (valueDBP > 99 && valueDBP <= 109)) {
                return "102";
            } else if ((valueSBP > 139 && valueSBP <= 159)
                    || (valueDBP > 89 && valueDBP <= 99)) {
                return "101";
            } else if (valueSBP <=89 || valueDBP <=59) {
                return "201";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Both normal readings such as 120/80 and values that fail to parse as numbers end here
        // with "0".
        return "0";
    }

    /**
     * Builds an entity for the newly added patient and works out its row index by bed number,
     * without inserting it. Inserting the row is left to the view's addSinglePatientSuccess.
     */
    public void addSinglePatient(AddPatientEvent event, WorkbenchPressureGridAdapter adapter) {
        if (event == null || adapter == null) {
            return;
        }

        String hospitalId = event.getHospitalId();
        String patientId = event.getPatientId();

        WorkbenchPressureEntity entity = new WorkbenchPressureEntity();
        entity.setName(event.getName());
        entity.setAge(event.getAge() + "");
        // Sex falls back to an empty string, while name and bed are copied as given.
        entity.setSex(ZDataTool.isNullString(event.getSex()) ? "" : event.getSex());
        entity.setPatientId(patientId);
        entity.setHospitalizedId(hospitalId);
        String bedNo = event.getBedNo();
        entity.setBedName(bedNo);

        // 按床号排序，放在相应位置，不进行数据更新
        List<WorkbenchPressureEntity> dataList = adapter.getData();
        int size = dataList.size();
        // The position starts at 0, so a patient whose bed is not greater than any compared bed
        // goes first.
        int position = 0;
        try {
            // Purely numeric beds are compared only with numeric beds, and the others are skipped.
            // The position becomes one past the last row whose bed number is smaller.
            if (ZDataTool.isNumber(bedNo)) {
                // 全部为数字
                WorkbenchPressureEntity info;
                int newBedNo = Integer.parseInt(bedNo);
                int orderBedNo;
                for (int index = 0; index < size; index++) {
                    info = dataList.get(index);
                    if (info == null) {
                        continue;
                    }
                    String oldBedNoStr = info.getBedName();

                    if (ZDataTool.isNumber(oldBedNoStr)) {
                        // 全部为数字
                        orderBedNo = Integer.parseInt(oldBedNoStr);
                        // For example, with rows 3, 5, A2, 8 and a new bed "6", rows 0 and 1 are
                        // smaller and A2 is skipped, so the position is 2.
                        if (newBedNo > orderBedNo) {
                            position = index + 1;
                        }
                    }

                }
            } else {
                // 包含字符串等等
                WorkbenchPressureEntity info;
                // The first run of digits is the bed number: "A12B", "12B" and "A12" yield 12; a
                // bed without digits counts as 0.
                String regEx = "[^\\d]*([\\d]+)[^\\d]*.*";
                Pattern pattern = Pattern.compile(regEx);

                Matcher matcherNew = pattern.matcher(bedNo);
                int newBedNo = 0;
                int orderBedNo;
                if (matcherNew.find()) {
                    newBedNo = Integer.parseInt(matcherNew.group(1));
                }

                for (int index = 0; index < size; index++) {
                    info = dataList.get(index);
                    if (info == null) {
                        continue;
                    }
                    String oldBedNoStr = info.getBedName();

                    // 只与非纯数字床号比较
                    if (!ZDataTool.isNumber(oldBedNoStr)) {
                        Matcher matcherOld = pattern.matcher(oldBedNoStr);
                        orderBedNo = 0;
                        if (matcherOld.find()) {
                            orderBedNo = Integer.parseInt(matcherOld.group(1));
                        }

                        // Here only non-numeric beds are compared, using their first digit run.
                        // With rows 3, 5, A2, 8 and a new bed "A4", only A2 counts (4 > 2), so the
                        // position is 3.
                        if (newBedNo > orderBedNo) {
                            position = index + 1;
                        }
                    }
                }

            }
        } catch (Exception e) {
            // A digit run too long for an int makes parseInt throw; the error is logged and the
            // position found so far is kept.
            ZLog.e("zdw", e.toString());
        }

        // The view receives the computed position together with the raw event ids and the new
        // entity.
        getView().addSinglePatientSuccess(position, event, hospitalId, patientId, entity);
    }
}
