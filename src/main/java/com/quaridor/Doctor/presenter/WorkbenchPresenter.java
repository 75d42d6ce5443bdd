/*
 * Drives the workbench screen: it fetches the patient grid (displayWay "1") and the paged patient
 * list (displayWay "3") through WorkbenchModel on the IO scheduler and hands the results to
 * WorkbenchView on the main thread. When a request fails, it shows the per-doctor JSON cache
 * written by saveGrid and saveList instead. Local edits are applied straight to adapter items and
 * followed by notifyItemChanged: a refused test, a new reading, or a new patient inserted by bed
 * number. Each list row keeps at most nine recent readings. The static AppConfig.CONNECTTIMEOUT is
 * shared state: the grid request lowers it to 10 when a cache exists, and the callbacks put it
 * back to 30.
 */
package com.quaridor.Doctor.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.WorkbenchModel;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.ui.activity.BloodSugarTestActivity;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchGridAdapter;
import com.quaridor.Doctor.ui.adapter.WorkbenchListAdapter;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.WorkbenchView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkbenchPresenter extends BasePresenter<WorkbenchModel, WorkbenchView> {

    public WorkbenchPresenter(WorkbenchModel model, WorkbenchView view) {
        super(model, view);
    }

    /**
     * Asks the server for the grid, filtered by searchVal. showLoading decides whether the base
     * subscriber shows loading UI and whether a failure produces a toast.
     */
    public void getWorkbenchGrid(boolean showLoading, String pageNum,
                                 String pageSize, String searchVal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayWay", "1");
        params.put("searchVal", searchVal);
        List<WorkbenchGridEntity> list = getGridList();
        // With a cached grid to fall back on, the timeout drops to 10, so a failing request
        // reaches onNetError (which displays that cache) sooner. Without a cache it stays at 30.
        if ( list != null) {
            AppConfig.CONNECTTIMEOUT = 10;
        }else {
            AppConfig.CONNECTTIMEOUT = 30;
        }
        ZLog.e("DEFAULTTIMEOUT",""+AppConfig.CONNECTTIMEOUT);
        ((WorkbenchModel) getModel()).getWorkbenchGrid(params)
                // 去重
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 绑定生命周期
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<WorkbenchGridEntity>>>(this) {
                    @Override
                    protected boolean showLoading() {
                        // Returns the flag captured from the method argument, so each call can
                        // choose its own loading behaviour.
                        return showLoading;
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<WorkbenchGridEntity>> entity) {
                        // Puts the shared static timeout back to 30, so the 10 set before this
                        // request does not stay in place for requests made after it.
                        AppConfig.CONNECTTIMEOUT = 30;
                        if (entity.getData() != null) {
                            // The "updated" toast appears only for a non-empty result, but an
                            // empty list is still passed to the view so it can clear its grid.
                            if (entity.getData().size() > 0) {
                                ZToast.show(ZUiUtils.getString(R.string.updated));
                            }
                            getView().getGridData(entity.getData());
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        AppConfig.CONNECTTIMEOUT = 30;
                        // Falls back to the cached grid. This can be null when nothing was saved
                        // for this doctor, and the view receives it as is.
                        List<WorkbenchGridEntity> list = getGridList();
                        getView().loadGridDataCache(list);
                        // No toast for messages containing 601, 401 or 400, and none for silent
                        // refreshes (showLoading false). Any other failure during a visible load
                        // shows the update error.
                        if (!msg.contains("601") && !msg.contains("401") && !msg.contains("400") ) {
                            if (showLoading) {
                                ZToast.show(ZUiUtils.getString(R.string.update_error));
                            }
                        }

                    }

                });
    }

    /**
     * Reads the JSON that saveGrid stored under "workbenchGrid" plus the doctor id and parses it
     * with Gson into grid entities. Because the key includes the doctor id, each doctor sees only
     * their own cache.
     */
    private List<WorkbenchGridEntity> getGridList() {
        String json = ZSPTool.readJSONCache("workbenchGrid" + MainApplication.getInstance().getDoctorId());
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<WorkbenchGridEntity>>() {
        }.getType());
    }

    /**
     * Fetches one page of the list view. Unlike the grid request, it sends pageNum and pageSize
     * and leaves the timeout unchanged before sending.
     */
    public void getWorkbenchList(boolean showLoading, String pageNum,
                                 String pageSize, String searchVal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayWay", "3");
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("searchVal", searchVal);
        ((WorkbenchModel) getModel()).getWorkbenchList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 绑定生命周期
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<WorkbenchContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    public void onNext(BaseEntity<WorkbenchContainerEntity> entity) {
                        // Calls super first so the base subscriber still routes the item to
                        // onSuccess; the log line only adds tracing.
                        super.onNext(entity);
                        ZLog.e();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls super first so the base error handling, including onNetError,
                        // still runs.
                        super.onError(e);
                        ZLog.e();
                    }

                    @Override
                    protected void onSuccess(BaseEntity<WorkbenchContainerEntity> entity) {
                        // Resets the timeout to 30 even though this request did not lower it,
                        // which undoes any 10 left behind by a grid request still in flight.
                        AppConfig.CONNECTTIMEOUT = 30;
                        if (entity.getData() != null) {
                            getView().getListData(entity.getData());
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        // Lets the base class handle the message before replacing the list with
                        // the cached copy from getList.
                        super.onNetError(msg);
                        AppConfig.CONNECTTIMEOUT = 30;
                        List<WorkbenchEntity> list = getList();
                        getView().loadListDataCache(list);
                    }

                });
    }

    /**
     * Mirror of getGridList for the list view: it reads the "workbenchList" key that saveList
     * writes.
     */
    private List<WorkbenchEntity> getList() {
        String json = ZSPTool.readJSONCache("workbenchList" + MainApplication.getInstance().getDoctorId());
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<WorkbenchEntity>>() {
        }.getType());
    }

    /**
     * Sends the attention request for one hospital stay. The whole response entity goes to the
     * view, which decides how to react.
     */
    public void attention(boolean showLoading, String hospitalizedId, String patientId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalizedId", hospitalizedId);
        params.put("patientId", patientId);
        ((WorkbenchModel) getModel()).attention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 绑定生命周期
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

    public void skipBloodTest(BaseActivity activity, WorkbenchGridAdapter adapter, int position) {
        List<WorkbenchGridEntity> list = adapter.getData();
        // Guards against a position that is stale after the adapter data shrank; the entry itself
        // may also be null.
        if (position >= list.size()) {
            return;
        }
        WorkbenchGridEntity entity = adapter.getData().get(position);
        if (entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", entity.getHospitalizedId());
        bundle.putString("patientId", entity.getPatientId());
        bundle.putString("bedNo", entity.getBedName());
        bundle.putString("realName", entity.getName());
        bundle.putString("sex", entity.getSex());
        bundle.putString("age", entity.getAge()+"");
        // isSpec is true only when the entity's model equals 2. The rejection code uses the same
        // test to send measureTimeType "0" and to show a time without a type label.
        bundle.putBoolean("isSpec",entity.getModel()==2);
        bundle.putInt("cacheStatus",entity.getCacheStatus());
        // The caller's onActivityResult must check request code 666 to pick up the result of the
        // blood sugar test.
        ZActivityTool.skipActivityForResult(activity, BloodSugarTestActivity.class, bundle, 666);
    }

    /**
     * Marks the patient at gPos as having refused a test at the current time. The grid and list
     * rows are updated locally first, then the record is passed to AddBldSugarPresenter when one
     * is given.
     */
    public void rejection(RecyclerView recyclerView, WorkbenchGridAdapter gridAdapter, WorkbenchListAdapter listAdapter,
                          int gPos, int lPos, String[] timeSlot, AddBldSugarPresenter presenter
            , String operator,String remark) {
        WorkbenchGridEntity entity = gridAdapter.getItem(gPos);
        if (entity == null) {
            return;
        }
        // The full timestamp is what gets sent, while the HH:mm form (for example "08:05") is what
        // the rows display.
        String time = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        String time2 = ZTimeTool.stringFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        NomListDialogEntity typeEntity = ZTimeTool.getBldType(time, timeSlot);
        // getBldType maps the current time onto the timeSlot boundaries. Without a matching slot
        // nothing is changed or sent.
        if(typeEntity==null){
            return;
        }
        String checkTime = typeEntity.getName();
        String measureTimeType = entity.getModel() == 2 ? "0" : typeEntity.getId();

        String patientName = entity.getName();
        rejectionGridNotify(checkTime, entity, time2, gridAdapter, gPos, recyclerView,remark);
        rejectionListNotify(checkTime, time2, listAdapter, lPos,remark);
        // With no presenter, only the on-screen rows change and nothing is sent.
        if (presenter != null) {
            presenter.rejection(measureTimeType, entity.getHospitalizedId(),
                    time, entity.getPatientId(), null, operator, patientName, checkTime, 3, entity.getCacheStatus(),remark);
        }
    }

    /**
     * 拒绝
     *
     * @param time2       测血糖时间(HH:mm)(当前时间)
     * @param position    列表位置
     */
    private void rejectionListNotify(String checkTime, String time2, WorkbenchListAdapter listAdapter,
                                     int position,String remark) {
        // Appends a refusal reading to the list row at position, using the remark or the default
        // refuse_test text as its value.
        WorkbenchEntity listEntity = listAdapter.getItem(position);
        if (listEntity != null) {
            List<WorkbenchEntity.ListBean> list = listEntity.getLatelyBloodSugar();
            WorkbenchEntity.ListBean bean = new WorkbenchEntity.ListBean();
            bean.setCheckTime(checkTime);
            if(TextUtils.isEmpty(remark)){
                bean.setVal(ZUiUtils.getString(R.string.refuse_test));
            }else{
                bean.setVal(remark);
            }
            bean.setMeasureTime(time2);//血糖检测时间
            bean.setMeasureTime3(ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
            // Keeps the row at nine readings: with exactly nine, the oldest at index 0 is dropped
            // before appending, so the count stays at nine.
            if(list != null && list.size() >= 9){
                list.remove(0);
            }else if(list == null){
                list = new ArrayList<>();
            }
            // Zero result and warning statuses mean the refusal is shown as neither high nor low.
            bean.setResultStatus(0);
            bean.setLastWarnResult(0);
            list.add(bean);
            listEntity.setLatelyBloodSugar(list);
            listAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 拒绝提示
     *
     * @param time2       测血糖时间(HH:mm)(当前时间)
     * @param position    Grid位置
     */
    private void rejectionGridNotify(String checkTime, WorkbenchGridEntity entity,
                                     String time2, WorkbenchGridAdapter adapter, int position, RecyclerView
                                             recyclerView,String remark) {
        // Scrolls the grid to the refused patient so the change is visible, then edits the entity
        // in place.
        recyclerView.smoothScrollToPosition(position);

        if(TextUtils.isEmpty(remark)){
            entity.setLastValue(ZUiUtils.getString(R.string.refuse_test));//测量结果
        }else{
            entity.setLastValue(remark);//测量结果
        }
        entity.setLastMeasureResult(0);
        entity.setLastWarnResult(0);
        entity.setMeasureStatus(1);
        // Model 2 rows show only the HH:mm time. Other rows show the type name followed by the
        // time, for example "<checkTime> 08:05".
        if (entity.getModel() == 2) {
            if(!ZDataTool.isNullString(time2)){
                entity.setLastMeasureTime2(time2);
            }
        } else {
            entity.setLastMeasureTime2(String.format("%s %s", checkTime, time2));

        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Serializes the current grid items into the cache that getGridList reads after a failed
     * request. The list cache below works the same way.
     */
    public void saveGrid(WorkbenchGridAdapter adapter) {
        if (adapter == null) return;
        Gson gson = new Gson();
        String s = gson.toJson(adapter.getData());
        ZSPTool.putJSONCache("workbenchGrid" + MainApplication.getInstance().getDoctorId(), s);
    }

    public void saveList(WorkbenchListAdapter adapter) {
        if (adapter == null) return;
        Gson gson = new Gson();
        String s = gson.toJson(adapter.getData());
        ZSPTool.putJSONCache("workbenchList" + MainApplication.getInstance().getDoctorId(), s);
    }

    /**
     * Opens PatientTableActivity for the tapped patient. pos 0 takes the grid item at xPos; any
     * other value takes the list item at yPos.
     */
    public void skipDetail(BaseActivity activity, int pos, WorkbenchGridAdapter gridAdapter,
                           WorkbenchListAdapter listAdapter, int xPos, int yPos) {
        String name = "";
        String sex = "";
        String age = "";
        String pId = "";
        String bedNo = "";
        Intent intent;
        if (pos == 0) {
            if (gridAdapter == null) return;
            WorkbenchGridEntity entity = gridAdapter.getData().get(xPos);
            name = entity.getName();
            sex = entity.getSex();
            age = entity.getAge() + "";
            pId = entity.getPatientId();
            bedNo = entity.getBedName();
            // moveinfo has the form "name sex age<sui> bedNo<bed>". The grid age is converted with
            // +"" while the list age is already a string.
            String moveinfo = String.format("%s %s %s%s %s%s", name, sex, age,
                    ZUiUtils.getString(R.string.sui), bedNo,ZUiUtils.getString(R.string.bed));
            intent = new Intent(activity, PatientTableActivity.class);
            intent.putExtra("moveinfo", moveinfo);
            intent.putExtra("patientId", pId);
            intent.putExtra("type", 0);
            intent.putExtra("bedNo", bedNo);
            intent.putExtra("realName", name);
            intent.putExtra("isSpec",entity.getModel()==2);
            // Only the grid branch passes mHospitalTime; the list branch omits that extra.
            intent.putExtra("mHospitalTime",entity.getHospitalTime());
            intent.putExtra("hospitalizedId",entity.getHospitalizedId());
            activity.startActivity(intent);
        } else {
            if (listAdapter == null) return;
            WorkbenchEntity entity = listAdapter.getData().get(yPos);
            name = entity.getName();
            sex = entity.getSex();
            age = entity.getAge();
            pId = entity.getPatientId();
            bedNo = entity.getBedName();
            String moveinfo = String.format("%s %s %s%s %s%s", name, sex, age,
                    ZUiUtils.getString(R.string.sui), bedNo,ZUiUtils.getString(R.string.bed));
            intent = new Intent(activity, PatientTableActivity.class);
            intent.putExtra("moveinfo", moveinfo);
            intent.putExtra("patientId", pId);
            intent.putExtra("type", 0);
            intent.putExtra("bedNo", bedNo);
            intent.putExtra("realName", name);
            intent.putExtra("isSpec",entity.getModel()==2);
            intent.putExtra("hospitalizedId",entity.getHospitalizedId());
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a grid entity for a patient added locally, with cacheStatus 1 and default ranges. It
     * computes where the new bed falls among the existing beds and lets the view insert it there.
     */
    public void addSinglePatient(AddPatientEvent event, WorkbenchGridAdapter adapter) {
        if (event == null || adapter == null) return;
        String hospitalId = event.getHospitalId();
        String pId = event.getPatientId();
        WorkbenchGridEntity entity = new WorkbenchGridEntity();
        entity.setCacheStatus(1);
        entity.setName(event.getName());
        entity.setAge(event.getAge());
        entity.setSex(ZDataTool.isNullString(event.getSex()) ? "" : event.getSex());
        entity.setPatientId(pId);
        entity.setHospitalizedId(hospitalId);
        // Nine comma-separated ranges, one per typeIndex 1 to 9. Because there is no tenth entry,
        // getStatus falls back to 4.4-10.0 for typeIndex 0.
        entity.setBloodSugarLevelScope("4.4-7.0,4.4-10.0,4.4-10.0,4.4-10.0,4.4-10.0,4.4-10.0,4.4-10.0,4.4-10.0,4.4-10.0");//设置默认测量范围
        entity.setBsWarnRule("3.9-16.7,3.9-16.7,3.9-16.7,3.9-16.7,3.9-16.7,3.9-16.7,3.9-16.7,3.9-16.7,3.9-16.7,4.4-16.7");//设置默认预警值
        String bedNo = event.getBedNo();
        entity.setBedName(bedNo);
        int apPosition = 0;
        List<WorkbenchGridEntity> dataList = adapter.getData();
        int size = dataList.size();
        try {
            // Non-numeric bed names are compared with other non-numeric beds by their first run of
            // digits. Numeric names are compared only with numeric beds, so the two kinds never
            // interleave.
            if (!ZDataTool.isNumber(bedNo)) {
                //包含数字字符
                String regEx = "[^\\d]*([\\d]+)[^\\d]*.*";
                // find() on this pattern captures the first run of digits. For "A12" it yields 12;
                // a name with no digits counts as 0.
                Pattern pattern = Pattern.compile(regEx);
                Matcher cMatcher = pattern.matcher(bedNo);
                int newBedNumber = 0;
                if (cMatcher.find()) {
                    String newBedNumberText = cMatcher.group(1);
                    newBedNumber = Integer.parseInt(newBedNumberText);
                }
                for (int i = 0; i < size; i++) {
                    WorkbenchGridEntity bean = dataList.get(i);
                    if (bean != null) {
                        String bedName = bean.getBedName();
                        boolean numeric = ZDataTool.isNumber(bedName);
                        if (!numeric) {
                            int bedNumber = 0;
                            Matcher matcher = pattern.matcher(bedName);
                            if (matcher.find()) {
                                String bedNumberText = matcher.group(1);
                                bedNumber = Integer.parseInt(bedNumberText);
                            }
                            // apPosition ends up one past the last smaller bed. For existing
                            // "A3","A15" and new "A12": i=0 gives 1, and i=1 leaves it at 1, so
                            // the new bed lands between them.
                            if (newBedNumber > bedNumber) {
                                apPosition = i + 1;
                            }
                        }
                    }
                }
            } else {
                // Example: beds "1","3","5" and new bed "4" give apPosition 1 then 2, so the new
                // bed goes before "5".
                int cBed = Integer.parseInt(bedNo);
                for (int i = 0; i < size; i++) {
                    WorkbenchGridEntity bean = dataList.get(i);
                    if (bean != null) {
                        String bedName = bean.getBedName();
                        boolean numeric = ZDataTool.isNumber(bedName);
                        if (numeric) {
                            int bedNumber = Integer.parseInt(bedName);
                            if (cBed > bedNumber) {
                                apPosition = i + 1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, such as a digit run too long for int, only gets logged. apPosition
            // keeps the value reached so far and the patient is still added.
            ZLog.e("zdw", e.toString());
        }
        // The view performs the insertion at apPosition. This presenter does not add the entity to
        // the adapter itself.
        getView().addSinglePatientSuccess(apPosition, event, hospitalId, pId, entity);
    }

    /**
     * 更新grid列表
     * @param time2    测量时间
     * @param val      测量结果
     */
    public void notifySingleGrid(WorkbenchGridAdapter adapter, int position,
                                 String time2, String val, String checkTime, int typeIndex,WorkbenchGridEntity entity,
                                 String scope,String rule,WorkbenchEntity listEntity) {
        // Checks the list row's newest reading first, so that an older or non-today measurement
        // does not overwrite the grid's "last" values.
        List<WorkbenchEntity.ListBean> latelyBloodSugar = listEntity.getLatelyBloodSugar();
        if(latelyBloodSugar != null && latelyBloodSugar.size() > 0){
            WorkbenchEntity.ListBean listBean = latelyBloodSugar.get(latelyBloodSugar.size() - 1);
            String lastMeasureTime = listBean.getMeasureTime3();
            // time2 must start with a "yyyy-MM-dd" date; the first ten characters are compared
            // with today's date.
            String date = time2.substring(0, 10);
            String today = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
            // 非今天或早于最后一次测量时不更新
            if(!date.equals(today) || ZTimeTool.compareYMDHms(time2, lastMeasureTime)){
                return;
            }
        }
        // Converts a full timestamp such as "2020-01-01 12:25:00" into "12:25" for display.
        String hmTime = ZTimeTool.stringFormat(time2, "yyyy-MM-dd HH:mm:ss", "HH:mm");

        String showTime = String.format("%s %s",checkTime,hmTime);//空腹 12:25
        String specialTime = ZUiUtils.getString(R.string.special_pattern);//特检
        // The special-pattern type shows only HH:mm. Every other type, including an empty
        // checkTime, shows the type name followed by the time.
        entity.setLastMeasureTime2(ZDataTool.isNullString(checkTime)
                || !checkTime.equals(specialTime) ? showTime : hmTime);//测量时间（显示）
        entity.setLastMeasureTime(time2);//测量时间（传）
        entity.setLastValue(val);//测量值
        // Counts the reading. A measureStatus of 2 is moved to 1, and any other status is left as
        // it is.
        entity.setMeasureCount(entity.getMeasureCount() + 1);
        if(entity.getMeasureStatus() == 2){
            entity.setMeasureStatus(1);
        }
        // Result status comes from the measuring scope, with 4.4-10.0 as the fallback. Warning
        // status comes from the warn rule, with 3.9-16.7 as the fallback.
        entity.setLastMeasureResult(getStatus(val,typeIndex,scope,4.4,10.0));//当前测量结果
        entity.setLastWarnResult(getStatus(val,typeIndex,rule,3.9,16.7));//当前测量预警
        adapter.notifyItemChanged(position);


    }

    /**
     * Adds a reading to a list row in time order while keeping at most nine entries. The list is
     * ordered oldest first, matching the appends made on refusal.
     */
    public void notifySingleList(WorkbenchListAdapter adapter, int position,
                                 String time2, String val,String checkTime,
                                 int typeIndex,String scope,String rule) {
        WorkbenchEntity listEntity = adapter.getItem(position);
        if (listEntity != null) {
            List<WorkbenchEntity.ListBean> list = listEntity.getLatelyBloodSugar();

            String date = time2.substring(0,10);
            String today = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
            // Readings from other days keep the day in their label, for example "05 12:25", so
            // they can be told apart from today's readings.
            String format = date.equals(today)?"HH:mm":"dd HH:mm";
            String measureTime = ZTimeTool.stringFormat(time2, "yyyy-MM-dd HH:mm:ss",format);

            WorkbenchEntity.ListBean bean = new WorkbenchEntity.ListBean();
            bean.setCheckTime(checkTime);
            bean.setVal(val);
            bean.setMeasureTime(measureTime);
            bean.setMeasureTime3(time2);
            bean.setResultStatus(getStatus(val,typeIndex,scope,4.4,10.0));
            bean.setLastWarnResult(getStatus(val,typeIndex,rule,3.9,16.7));
            // size is taken before the insert position is found, and both come from the list as it
            // was before the new bean is added.
            int size = list == null ? 0 : list.size();
            int index = getListItemInsertPosition(list, time2);
            if (list == null) {
                list = new ArrayList<>();
                list.add(bean);
            } else if (size < 9) {
                // -2 means the reading is earlier than the first entry of a list that is not full,
                // so it goes to the front. An empty list also takes the front.
                if (index == -2 || size == 0) {
                    list.add(0, bean);
                } else {
                    index++;
                    list.add(index, bean);
                }
            } else {
                // Full list: -1 means the reading is older than all nine, so it is dropped.
                // Otherwise it is inserted after index, then the oldest is removed to stay at
                // nine.
                if (index >= 0) {
                    index++;
                    list.add(index, bean);
                    list.remove(0);
                }
            }
            listEntity.setLatelyBloodSugar(list);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Returns the index after which the new time belongs, -1 for a full list where it is older
     * than every entry, or -2 for a non-full list where it goes first. This reads compareYMDHms(a,
     * b) as true when a is earlier than b, as notifySingleGrid's early return does.
     */
    private int getListItemInsertPosition(List<WorkbenchEntity.ListBean> list, String time) {
        int desPos = 0;
        int size = 0;
        if (list != null && (size = list.size()) > 0) {
            int end = size - 1;
            // When the new time is not earlier than the last entry, desPos is end, so the caller
            // appends after the newest reading.
            boolean bigger = ZTimeTool.compareYMDHms(time, list.get(end).getMeasureTime3());
            if (!bigger) {
                desPos = end;
            } else {
                WorkbenchEntity.ListBean bean = list.get(0);
                // A full list drops readings older than its first entry, while a shorter list puts
                // them in front.
                if (size >= 9) {  // 小于最小,不插入
                    boolean smaller = ZTimeTool.compareYMDHms(time, bean.getMeasureTime3());
                    if (smaller) {
                        return -1;
                    }
                } else {   //插入第一个
                    boolean smallest = ZTimeTool.compareYMDHms(time, bean.getMeasureTime3());
                    if (smallest) {
                        return -2;
                    }
                }
                // Keeps the last index whose time is not later than the new time. For entries at
                // 08:00, 10:00 and 12:00, a new 11:00 leaves desPos 1, and the caller inserts it
                // at index 2.
                for (int i = 0; i <= end; i++) {
                    boolean smaller = ZTimeTool.compareYMDHms(time, list.get(i).getMeasureTime3());
                    if (!smaller) {
                        desPos = i;
                    }
                }
            }

        }
        return desPos;
    }

    /**
     * 获取测量结果的状态
     * @param defaultV2  默认左边值
     * @param defaultV3  默认右边值
     */
    private int getStatus(String val, int typeIndex, String str_scope,double defaultV2,double defaultV3) {
        // Returns 0 in range, 1 above the upper bound, 2 below the lower bound. Entry typeIndex-1
        // of the scope string gives the bounds, for example typeIndex 1 with "4.4-7.0" gives 4.4
        // and 7.0.
        int result = 0;
        double v0;
        double v1;
        if (!ZDataTool.isNullString(str_scope)) {
            String[] split = str_scope.split(",");
            // typeIndex 0 uses the tenth entry only when the string has exactly ten. The default
            // warn rule therefore gives 4.4-16.7, while the nine-entry default scope falls back to
            // the given defaults.
            if (typeIndex == 0) {
                //随机
                if (split.length != 10) {
                v0 = defaultV2;
                v1 = defaultV3;
                } else {
                    String s = split[9];
                    String[] split1 = s.split("-");
                    v0 = Double.valueOf(split1[0]);
                    v1 = Double.valueOf(split1[1]);
                }
            } else {
                // A typeIndex larger than the number of entries throws
                // ArrayIndexOutOfBoundsException, and this method does not catch it.
                String s = split[typeIndex - 1];
                String[] split1 = s.split("-");
                v0 = Double.valueOf(split1[0]);
                v1 = Double.valueOf(split1[1]);
            }

        }else{
            v0 = defaultV2;
            v1 = defaultV3;
        }
        // A non-numeric val makes Double.valueOf throw NumberFormatException to the caller.
        double dVal = Double.valueOf(val);
        // Bounds are inclusive. With 4.4-7.0, the value 7.0 gives 0, 7.5 gives 1 and 3.8 gives 2.
        if(dVal < v0){
            //低了
            result = 2;
        }else if(dVal > v1){
            //高了
            result = 1;
        }
        return result;
    }
}
