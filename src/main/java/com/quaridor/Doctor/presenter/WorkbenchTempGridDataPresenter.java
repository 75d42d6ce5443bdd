/*
 * Loads the workbench temperature list for the grid display, falls back to a per-doctor JSON cache
 * when the request fails, and patches one grid item when a new reading arrives.
 * getWorkbenchTempGridData runs the request on an IO thread and delivers results to the view on
 * the main thread. saveGridToCache and getCacheGridData share a key built from "workbenchTempGrid"
 * plus the doctor id, so the cache holds only what was last saved from the adapter.
 * notifySingleItem rewrites an entity's lastMeasureInfo string using getWarningStatus and
 * getWarningStatusStr, then refreshes that adapter position.
 */
package com.quaridor.Doctor.presenter;

import android.text.TextUtils;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.WorkbenchTempGridDataModel;
import com.quaridor.Doctor.model.entity.WorkbenchTempContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.ui.adapter.WorkbenchTempGridAdapter;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.WorkbenchTempGridDataView;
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
 * des 宫格体温数据
 */
public class WorkbenchTempGridDataPresenter extends BasePresenter<WorkbenchTempGridDataModel, WorkbenchTempGridDataView> {

    public WorkbenchTempGridDataPresenter(WorkbenchTempGridDataModel mModel, WorkbenchTempGridDataView mRootView) {
        super(mModel, mRootView);
    }

    /**
     * 获取工作台列表数据(宫格)
     *
     * @param searchVal  查询
     * @param showLoding 是否显示loading
     */
    public void getWorkbenchTempGridData(String searchVal, boolean showLoding) {
        // Every patient is requested in one page, with pageNum 1 and pageSize 2000. displayWay "1"
        // selects the grid layout; the list presenter sends "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("displayWay", "1");
        params.put("searchVal", searchVal);
        params.put("pageNum", "1");
        params.put("pageSize", "2000");

        getModel().getWorkbenchTempGridData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<WorkbenchTempContainerEntity>>(this) {

                    @Override
                    protected boolean showLoading() {
                        // Returns the captured argument, so each call decides for itself whether
                        // the base subscriber shows a loading indicator.
                        return showLoding;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<WorkbenchTempContainerEntity> baseEntity) {
                        // A missing data object or list ends the callback silently: no toast, no
                        // view update and no cache fallback.
                        WorkbenchTempContainerEntity containerEntity = baseEntity.getData();
                        if (containerEntity == null)
                            return;
                        List<WorkbenchTempEntity> gridTempDataList = containerEntity.getList();
                        if (gridTempDataList == null)
                            return;
                        ZToast.show(ZUiUtils.getString(R.string.updated));
                        getView().getWorkbenchTempGridData(gridTempDataList);
                    }

                    @Override
                    protected void onNetError(String error) {
                        // The cached grid is shown before the toast is decided. Gson returns null
                        // when nothing has been cached, so the view can receive a null list.
                        List<WorkbenchTempEntity> cacheListData = getCacheGridData();
                        getView().loadTempGridCacheData(cacheListData);

                        // The codes are matched as substrings of the error text. Any message
                        // containing "400", "401" or "601" anywhere hides the failure toast, while
                        // the cache is still shown.
                        if(error.contains("601") || error.contains("401") || error.contains("400")){
                            //这些错误码不提示
                        }else{
                            ZToast.show(ZUiUtils.getString(R.string.update_error));
                        }
                    }
                });
    }

    /**
     * 获取缓存列表数据(宫格)
     *
     * @return List<WorkbenchTempEntity>
     */
    private List<WorkbenchTempEntity> getCacheGridData() {
        // The doctor id in the key means each doctor reads back only the grid that saveGridToCache
        // wrote under that id.
        String cache_key = "workbenchTempGrid" + MainApplication.getInstance().getDoctorId();
        String cache = ZSPTool.readJSONCache(cache_key);
        Gson gson = new Gson();
        List<WorkbenchTempEntity> retList = gson.fromJson(cache, new TypeToken<List<WorkbenchTempEntity>>() {
        }.getType());
        return retList;
    }

    /**
     * 保存宫格列表数据至缓存
     *
     * @param adapter WorkbenchTempGridAdapter
     */
    public void saveGridToCache(WorkbenchTempGridAdapter adapter) {
        if (adapter == null)
            return;
        Gson gson = new Gson();
        // Serializes the adapter's current items, including any lastMeasureInfo rewritten by
        // notifySingleItem, so a later failed load restores the latest readings.
        String json = gson.toJson(adapter.getData());
        String cache_key = "workbenchTempGrid" + MainApplication.getInstance().getDoctorId();
        ZSPTool.putJSONCache(cache_key, json);
    }

    /**
     * 工作台页面显示最新测量数据
     *
     * @param adapter       WorkbenchTempGridAdapter
     * @param position      inner
     * @param age           时间
     * @param tbodyValue    体温值
     * @param orderedEntity WorkbenchTempEntity
     */
    public void notifySingleItem(WorkbenchTempGridAdapter adapter, int position, String age, String tbodyValue, WorkbenchTempEntity orderedEntity) {
        ZLog.e(TAG, ">>>notifySingleItem");
        //工作台:表格,最新测量时间to前的老数据不显示
        String lastMeasureInfo = orderedEntity.getLastMeasureInfo();
        ZLog.e(TAG, ">>>lastMeasureInfo = " + lastMeasureInfo);
        if (!TextUtils.isEmpty(lastMeasureInfo)) {
            // The stored string is "status|text|value|time", the form written at the end of this
            // method; it needs at least four fields, or index 3 throws.
            String[] splitStr = lastMeasureInfo.split("\\|");
            String oldTimeStr = splitStr[3];//HH:mm 或者 MM-dd HH:mm
            String oldTime = oldTimeStr;//默认赋值
            if (!ZDataTool.isNullString(oldTimeStr)) {
                // Short times are widened back to yyyy-MM-dd HH:mm:ss. A 5-character "HH:mm" gets
                // today's date in front. An 11-character "MM-dd HH:mm" gets the first five
                // characters of today's date, which are the year and a dash. Any other length is
                // compared as stored.
                if (5 == oldTimeStr.length()) {
                    //默认是当前年月时间, 与当前时间对比
                    oldTime = String.format("%s %s:00", ZTimeTool.getCurrentDateTime("yyyy-MM-dd"), oldTimeStr);
                } else if (11 == oldTimeStr.length()) {
                    //默认是当前年月时间, 与当前时间对比
                    oldTime = String.format("%s%s:00", ZTimeTool.getCurrentDateTime("yyyy-MM-dd").substring(0, 5), oldTimeStr);
                }
                // When compareYMDHms reports true for the incoming time against the stored one,
                // the item is left unchanged and no refresh happens.
                if (ZTimeTool.compareYMDHms(age, oldTime))
                    return;
            }
        }

        String fmtFlag = "yyyy-MM-dd HH:mm:ss";
        // age must follow yyyy-MM-dd HH:mm:ss. A reading from today is shown as "HH:mm" and any
        // other as "MM-dd HH:mm", which are exactly the 5- and 11-character forms parsed back
        // above.
        String dataYMD = age.substring(0, 10);
        String dstTime;
        if (dataYMD.equals(ZTimeTool.getCurrentDateTime("yyyy-MM-dd")))
            dstTime = ZTimeTool.stringFormat(age, fmtFlag, "HH:mm");
        else
            dstTime = ZTimeTool.stringFormat(age, fmtFlag, "MM-dd HH:mm");

        int status = getWarningStatus(tbodyValue, orderedEntity.getTpPrewaringRule());
        String statusStr = getWarningStatusStr(status);
        // Example: value "37.5" with the default thresholds gives status 101 and label 低热, so a
        // reading from today at 08:30 is stored as "101|低热|37.5|08:30".
        orderedEntity.setLastMeasureInfo(String.format("%d|%s|%s|" + "%s", status, statusStr, tbodyValue, dstTime));
        adapter.notifyItemChanged(position);
    }

    /**
     * 根据体温预警规则返回相应温度状态
     *
     * @param temp  体温标准值
     * @param rules 体温预警规则
     * @return 温度值预警状态
     */
    private int getWarningStatus(String temp, String rules) {
        // The defaults apply unless rules splits on dots into exactly five pieces. These are a low
        // limit, three "from-to" bands and a high limit, in the order of the variables below.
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
            // Fields 1 to 3 must be "low-high" pairs; a pair without "-" throws on index 1.
            if (5 == split.length) {
                hypotherCold = ZDataTool.stringToDouble(split[0]);
                fever_low_before = ZDataTool.stringToDouble(split[1].split("-")[0]);
                fever_low_back = ZDataTool.stringToDouble(split[1].split("-")[1]);

                fever_mid_before = ZDataTool.stringToDouble(split[2].split("-")[0]);
                fever_mid_back = ZDataTool.stringToDouble(split[2].split("-")[1]);
                fever_high_before = ZDataTool.stringToDouble(split[3].split("-")[0]);
                fever_high_back = ZDataTool.stringToDouble(split[3].split("-")[1]);
                higherFever = ZDataTool.stringToDouble(split[4]);
            }
        }

        // The checks run in order, so the low limit takes precedence over every band and the high
        // limit over the bands. With the defaults, 35.9 gives 201, 36.8 gives 0, 37.5 gives 101,
        // 38.6 gives 102 and 39.1 gives 103.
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
     * Maps the codes from getWarningStatus to the labels stored in the measure strings; any other
     * code yields an empty label.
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
