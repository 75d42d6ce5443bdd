/*
 * Loads the workbench temperature list for the list display, restores a per-doctor JSON cache when
 * the request fails, and merges a newly arrived reading into one entity's recent-readings string.
 * The request and cache flow matches the grid presenter, but it sends displayWay "2", uses the
 * "workbenchTempList" key and calls the list view's callbacks. notifySingleItem formats the
 * reading with getWarningStatus and getWarningStatusStr. getInsertPosition then finds the
 * reading's slot in measureArray, and buildMeasureArray rewrites that comma-separated string,
 * keeping at most six entries, before the adapter position is refreshed.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.WorkbenchTempListDataModel;
import com.quaridor.Doctor.model.entity.WorkbenchTempContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.ui.adapter.WorkbenchTempListAdapter;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.WorkbenchTempListDataView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * des 列表体温数据
 */
public class WorkbenchTempListDataPresenter extends BasePresenter<WorkbenchTempListDataModel, WorkbenchTempListDataView> {

    public WorkbenchTempListDataPresenter(WorkbenchTempListDataModel mModel, WorkbenchTempListDataView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * 获取工作台列表数据(列表)
     *
     * @param searchVal  查询
     * @param showLoding 是否显示loading
     */
    public void getWorkbenchTempListData(String searchVal, boolean showLoding) {
        // One request for page 1 with pageSize 2000 fetches every patient; displayWay "2" selects
        // the list layout.
        HashMap<String, String> params = new HashMap<>();
        params.put("displayWay", "2");
        params.put("searchVal", searchVal);
        params.put("pageNum", "1");
        params.put("pageSize", "2000");

        getModel().getWorkbenchTempListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<WorkbenchTempContainerEntity>>(this) {

                    @Override
                    protected boolean showLoading() {
                        // The loading indicator follows the caller's flag for this request only.
                        return showLoding;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<WorkbenchTempContainerEntity> baseEntity) {
                        // Null data or a null list returns without a toast, a view update or a
                        // cache fallback.
                        WorkbenchTempContainerEntity containerEntity = baseEntity.getData();
                        if (containerEntity == null)
                            return;
                        List<WorkbenchTempEntity> gridTempDataList = containerEntity.getList();
                        if (gridTempDataList == null)
                            return;
                        ZToast.show(ZUiUtils.getString(R.string.updated));
                        getView().getWorkbenchTempListData(gridTempDataList);
                    }

                    @Override
                    protected void onNetError(String error) {
                        // The cache is shown before the toast is decided. With nothing cached,
                        // Gson returns null and the view receives null.
                        List<WorkbenchTempEntity> cacheListData = getCacheListData();
                        getView().loadListDataCache(cacheListData);

                        // Substring matching: any error text containing 400, 401 or 601 anywhere
                        // hides the failure toast.
                        if(error.contains("601") || error.contains("401") || error.contains("400")){
                            //这些错误码不提示
                        }else{
                            ZToast.show(ZUiUtils.getString(R.string.update_error));
                        }
                    }
                });
    }

    /**
     * 获取缓存列表数据(列表)
     *
     * @return List<WorkbenchTempEntity>
     */
    private List<WorkbenchTempEntity> getCacheListData() {
        // Uses the same key as saveListToCache, so this reads back only what that method last
        // wrote for the current doctor id.
        String cache_key = "workbenchTempList" + MainApplication.getInstance().getDoctorId();
        String cache = ZSPTool.readJSONCache(cache_key);
        Gson gson = new Gson();
        List<WorkbenchTempEntity> retList = gson.fromJson(cache, new TypeToken<List<WorkbenchTempEntity>>() {
        }.getType());
        return retList;
    }

    /**
     * 保存列表数据至缓存
     *
     * @param adapter WorkbenchTempListAdapter
     */
    public void saveListToCache(WorkbenchTempListAdapter adapter) {
        if (adapter == null)
            return;
        Gson gson = new Gson();
        // Saves the adapter items, including measureArray strings rebuilt by notifySingleItem.
        String json = gson.toJson(adapter.getData());
        String cache_key = "workbenchTempList" + MainApplication.getInstance().getDoctorId();
        ZSPTool.putJSONCache(cache_key, json);
    }

    /**
     * 工作台页面显示最新测量数据
     *
     * @param adapter       WorkbenchTempListAdapter
     * @param position      inner
     * @param age           时间
     * @param tbodyValue    体温值
     * @param orderedEntity WorkbenchTempEntity
     */
    public void notifySingleItem(WorkbenchTempListAdapter adapter, int position, String age, String tbodyValue, WorkbenchTempEntity orderedEntity) {
        ZLog.e(TAG, ">>>notifySingleItem");

        String fmtFlag = "yyyy-MM-dd HH:mm:ss";
        // age is expected as yyyy-MM-dd HH:mm:ss. Today's readings display as "HH:mm" and older
        // ones as "MM-dd HH:mm".
        String dataYMD = age.substring(0, 10);
        String dstTime;
        if (dataYMD.equals(ZTimeTool.getCurrentDateTime("yyyy-MM-dd")))
            dstTime = ZTimeTool.stringFormat(age, fmtFlag, "HH:mm");
        else
            dstTime = ZTimeTool.stringFormat(age, fmtFlag, "MM-dd HH:mm");

        int status = getWarningStatus(tbodyValue, orderedEntity.getTpPrewaringRule());
        String statusStr = getWarningStatusStr(status);
        // Each entry holds "status|text|value|time", the four fields that getInsertPosition reads
        // back through split[3].
        String lastMeasureInfo = String.format("%d|%s|%s|" + "%s", status, statusStr, tbodyValue, dstTime);
        ZLog.e(TAG, ">>>lastMeasureInfo = " + lastMeasureInfo);

        String measureArray = orderedEntity.getMeasureArray();
        ZLog.e(TAG, ">>>measureArray = " + measureArray);
        // With no earlier readings, the new entry becomes the whole array and no ordering is
        // needed.
        if (ZDataTool.isNullString(measureArray)) {
            orderedEntity.setMeasureArray(lastMeasureInfo);
            adapter.notifyItemChanged(position);
            return;
        }

        //列表显示规则:测量时间需要有倒序排列最多显示 6条.
        //遍历查询到的体温数组,查询出应该插在第几个位置
        int insertPosition = getInsertPosition(measureArray, age);
        //再根据插入位置调整原顺序数组
        String newMeasureArray = buildMeasureArray(measureArray, insertPosition, lastMeasureInfo);
        // The whole string is replaced, and then only this adapter position is redrawn.
        orderedEntity.setMeasureArray(newMeasureArray);
        adapter.notifyItemChanged(position);
    }

    /**
     * Five dot-separated pieces in rules replace the default thresholds; any other shape keeps the
     * defaults. The checks run low limit first, then high limit, then the three bands.
     */
    private int getWarningStatus(String temp, String rules) {
        double hypotherCold = 35.9;//偏低
        double fever_low_before = 36d;
        double fever_low_back = 37.2d;
        double fever_mid_before = 37.3d;
        double fever_mid_back = 38d;
        double fever_high_before = 38.1d;
        double fever_high_back = 39d;
        double higherFever = 39.1d;//高热

        if (!ZDataTool.isNullString(rules)) {//后台返回的阈值规则
            String[] split = rules.split("\\.");
            if (5 == split.length) {
                hypotherCold = ZDataTool.stringToDouble(split[0]);
                fever_low_before = ZDataTool.stringToDouble(split[1].split("-")[0]);
                // Fields 1 to 3 must be "low-high" pairs; a pair without "-" throws on index 1.
                fever_low_back = ZDataTool.stringToDouble(split[1].split("-")[1]);
                fever_mid_before = ZDataTool.stringToDouble(split[2].split("-")[0]);
                fever_mid_back = ZDataTool.stringToDouble(split[2].split("-")[1]);
                fever_high_before = ZDataTool.stringToDouble(split[3].split("-")[0]);
                fever_high_back = ZDataTool.stringToDouble(split[3].split("-")[1]);
                higherFever = ZDataTool.stringToDouble(split[4]);
            }
        }

        // Example with the defaults: 35.5 gives 201, 37.0 gives 0, 37.8 gives 101, 38.6 gives 102
        // and 39.5 gives 103.
        double temValue = ZDataTool.stringToDouble(temp);
        int retVal = 0;
        if (temValue <= hypotherCold)
            retVal = 201;//偏低
        else if (temValue >= higherFever)
            retVal = 103;//高热
        else if (temValue >= fever_low_before && temValue <= fever_low_back)
            retVal = 0;//正常
        else if (temValue >= fever_mid_before && temValue <= fever_mid_back)
            retVal = 101;//低热
        else if (temValue >= fever_high_before && temValue <= fever_high_back)
            retVal = 102;//中等热
        return retVal;
    }

    /**
     * 查询到的最新测量时间,应该插在第几个位置
     *
     * @param measureArray 最多6组测量数据
     * @param testDate     测量时间
     * @return int
     */
    private int getInsertPosition(String measureArray, String testDate) {
        ZLog.e(TAG, ">>>getInsertPosition");
        // Entries are kept in descending time order. The loop returns the index of the first entry
        // for which compareYMDHms(testDate, entryTime) is false, or -1 when there is none. Entries
        // with an empty time are skipped, and each entry needs four '|' fields, or split[3]
        // throws.
        String[] arr = measureArray.split(",");
        int retVal = -1;
        for (int i = 0; i < arr.length; i++) {
            String[] split = arr[i].split("\\|");
            String testMeaTimeStr = split[3];
            String testMeaTime = testMeaTimeStr;//默认赋值
            if (!ZDataTool.isNullString(testMeaTimeStr)) {
                // Short times are widened before comparing. "HH:mm" gets today's date, "MM-dd
                // HH:mm" gets the current year and a dash, and then ":00" is appended.
                if (5 == testMeaTimeStr.length()) {
                    //默认是当前年月时间, 与当前时间对比
                    testMeaTime = String.format("%s %s:00", ZTimeTool.getCurrentDateTime("yyyy-MM-dd"), testMeaTimeStr);
                } else if (11 == testMeaTimeStr.length()) {
                    //默认是当前年月时间, 与当前时间对比
                    testMeaTime = String.format("%s%s:00", ZTimeTool.getCurrentDateTime("yyyy-MM-dd").substring(0, 5), testMeaTimeStr);
                }

                if (!ZTimeTool.compareYMDHms(testDate, testMeaTime)) {
                    retVal = i;
                    break;
                }
            }
        }
        ZLog.e(TAG, ">>>retVal = " + retVal);
        return retVal;
    }

    private String buildMeasureArray(String measureArray, int position, String meaInfo) {
        ZLog.e(TAG, ">>>buildMeasureArray");
        ZLog.e(TAG, ">>>measureArray = " + measureArray);
        ZLog.e(TAG, ">>>position = " + position);
        ZLog.e(TAG, ">>>lastMeaInfo = " + meaInfo);
        String[] arr = measureArray.split(",");
        // -1 means the new reading belongs after every stored entry. It is appended while fewer
        // than six entries exist and dropped when the array is already full.
        if (-1 == position) {//没有比新数据小的时间
            if (arr.length >= 6) {
                return measureArray;
            }
            return String.format("%s,%s", measureArray, meaInfo);
        }

        //将新测量数据插入指定角标位置
        StringBuilder stringBuilder = new StringBuilder();
        //old index and new index
        int oi = 0, ni = 0;
        // oi walks the old entries and ni counts the written slots. At slot position the new entry
        // is written without advancing oi. Example: old A,B,C with position 1 gives A,new,B,C.
        do {
            //新数据插入指定位置
            if (position == ni) {
                if (ni == 0) {
                    stringBuilder.append(meaInfo);
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(meaInfo);
                }
            } else {
                if (ni == 0) {
                    stringBuilder.append(arr[oi]);
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(arr[oi]);
                }
                oi++;
            }
            ni++;
        } while (oi < arr.length && ni < 6);//体温列表默认显示6个体温数据

        // The loop stops after six written slots or when the old entries run out. So with six old
        // entries A to F and position 2, the result is A,B,new,C,D,E and F is discarded.
        ZLog.e(TAG, ">>>stringBuilder.toString() = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Turns a status code into its stored label; unknown codes give an empty string.
     */
    private String getWarningStatusStr(int status) {
        String retVal = "";
        if (status == 0)
            retVal = "正常";
        else if (201 == status)
            retVal = "偏低";
        else if (101 == status)
            retVal = "低热";
        else if (102 == status)
            retVal = "中等热";
        else if (103 == status)
            retVal = "高热";
        return retVal;
    }

}
