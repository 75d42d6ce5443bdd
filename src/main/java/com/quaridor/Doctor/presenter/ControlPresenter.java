/*
 * Drives the quality-control entry screen. It validates and submits a control measurement, loads
 * test-paper lot numbers and control-solution types, and asks the server to bind or look up the
 * device for an Android device id. It also keeps scanned Bluetooth devices in a local DBFlow
 * table. addControlRecord computes the pass or fail status locally through getQcScope and
 * getValueStatus before it sends anything. Network calls run on the io scheduler, with results on
 * the main thread, and report to ControlView. selectBleInfo and saveBleInfo share getBleInfo,
 * which looks up a saved device by MAC address.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.BleConnectTab;
import com.quaridor.Doctor.db.BleConnectTab_Table;
import com.quaridor.Doctor.model.ControlModel;
import com.quaridor.Doctor.model.entity.ControlBrandEntity;
import com.quaridor.Doctor.model.entity.LotNumberEntity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.ControlView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.inuker.bluetooth.library.search.SearchResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ControlPresenter extends BasePresenter<ControlModel, ControlView> {

    public ControlPresenter(ControlModel model, ControlView view) {
        super(model, view);
    }

    /**
     * 添加质控
     *
     * @param deviceSn         设备Sn    string
     * @param liquidId         质控液Id    string
     * @param liquidTypeName   质控液名称	string
     * @param qcMeasureValue   测量值	number
     * @param qcType           质控品范围	string
     * @param qcTime           质控时间	timestamp
     * @param testPaperBatch   试纸批号	string
     * @param testPaperId      试纸Id	string
     */
    public void addControlRecord(String deviceSn, String liquidId, String liquidTypeName, String qcMeasureValue,
                                 String qcType, String qcTime, String testPaperBatch, String testPaperId,
                                 String testPaperLowScope, String testPaperNormalScope, String testPaperHighScope) {
        // Checks run in a fixed order and stop at the first empty field with a toast: solution
        // type, then test-paper batch, then measured value. Nothing is sent to the server in that
        // case.
        if (ZDataTool.isNullString(liquidTypeName)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.quality_control_liquid_type));
            return;
        } else if (ZDataTool.isNullString(testPaperBatch)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.quality_control_liquid_batch));
            return;
        } else if (ZDataTool.isNullString(qcMeasureValue)) {
            ZToast.show(ZUiUtils.getString(R.string.Please_enter_your_measurements));
            return;
        }

        // The same range string is sent as qcScope and parsed by getValueStatus, so the range and
        // the status in one request always agree.
        String testPaperScope = getQcScope(liquidTypeName, qcType, testPaperLowScope,
                testPaperNormalScope, testPaperHighScope);
        HashMap<String, String> map = new HashMap<>();
        // Several fields are renamed for the server: deviceSn is sent as devSn, testPaperBatch as
        // testPaperNumber and testPaperId as tpId.
        map.put("devSn", deviceSn);
        map.put("liquidId", liquidId);
        map.put("liquidTypeName", liquidTypeName);
        map.put("measureValue", qcMeasureValue);
        map.put("qcScope", testPaperScope);
        map.put("qcTime", qcTime);
        map.put("testPaperNumber", testPaperBatch);
        map.put("tpId", testPaperId);
        // valueStatus is "1" or "2", or null when the range does not split into exactly two parts.
        map.put("valueStatus", getValueStatus(testPaperScope, qcMeasureValue));
        getModel().addControlRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        getView().addControlRecordSuccess(baseEntity);
                    }
                });
    }

    /**
     * 获取试纸质控品批号
     */
    public void getQcTestPaperLotNumber() {
        getModel().getQcTestPaperLotNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<LotNumberEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<LotNumberEntity>> baseEntity) {
                        // Null data is dropped without calling the view.
                        if (baseEntity.getData() != null) {
                            getView().getTestPaper(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 获取质控液列表
     */
    public void getControlSolutionType() {
        getModel().getControlSolutionType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<ControlBrandEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ControlBrandEntity>> baseEntity) {
                        // Null data is dropped without calling the view.
                        if (baseEntity.getData() != null) {
                            getView().getControlSolutionType(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 绑定蓝牙设备到指定服务端设备
     *
     * @param deviceId 安卓设备Id	string
     * @param sn       设备序列号	string
     */
    public void updateDeviceIdBySn(String deviceId, String sn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("androidDevId", deviceId);
        map.put("sn", sn);
        getModel().updateDeviceIdBySn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(null) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        getView().updateDeviceIdBySn(baseEntity);
                    }
                });
    }

    /**
     * 根据蓝牙设备Id获取服务端设备
     */
    public void getBleDevice(boolean loading, String deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("androidDevId", deviceId);
        getModel().getBleDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected boolean showLoading() {
                        return loading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                    }
                });
    }

    /**
     * 选择蓝牙设备
     *
     * @param searchResult 扫描到的设备
     */
    public void selectBleInfo(final SearchResult searchResult) {
        // Flowable.just(1) is a one-item stream that runs the callback through the lifecycle-bound
        // chain. Because of observeOn, the database lookup in accept runs on the main thread.
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        //查询数据库，看是否已经保存过该设备
                        BleConnectTab bleConnectTab = getBleInfo(searchResult.getAddress());
                        // The view receives the saved row, or null when this MAC was never stored,
                        // together with the original scan result.
                        getView().selectBle(bleConnectTab, searchResult);
                    }
                });
    }

    /**
     * 保存选中的蓝牙设备信息
     *
     * @param brand 品牌
     * @param sn    sn
     * @param mac   mac地址
     */
    public void saveBleInfo(final String mac, final String brand, final String sn) {
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // If a row already exists for this MAC, the call ends here, so this method
                        // stores a given address at most once.
                        if (getBleInfo(mac) != null) {
                            return;
                        }

                        BleConnectTab tab = new BleConnectTab();
                        tab.brand = brand;
                        tab.sn = sn;
                        // xinghao is set to a fixed constant instead of a value from the caller.
                        tab.xinghao = "Quaridor";
                        tab.mac = mac;
                        tab.save();
                    }
                });
    }

    /**
     * 根据质控液类型获取质控液范围，类型未知时返回默认范围
     */
    private String getQcScope(String qcType, String defaultScope, String lowScope, String normalScope, String highScope) {
        // Starts from defaultScope and replaces it only when qcType is exactly "low", "normal" or
        // "high". For example, "high" returns highScope and "medium" returns defaultScope. A null
        // qcType throws NullPointerException from the String switch.
        String scope = defaultScope;
        switch (qcType) {
            case "low":
                scope = lowScope;
                break;
            case "normal":
                scope = normalScope;
                break;
            case "high":
                scope = highScope;
                break;
        }

        return scope;
    }

    /**
     * 根据质控液的范围，判断本次质控的数值是否通过
     *
     * @param qcScope
     * @param valueStr
     */
    private String getValueStatus(String qcScope, String valueStr) {
        // A range such as "3.5-5.5" splits into two parts. Any other count, such as "5.5" or
        // "1-2-3", returns null and no status is computed. A null qcScope throws here.
        String[] scopes = qcScope.split("-");
        if (scopes.length != 2) {
            return null;
        }

        String status;
        double min;
        double max;
        double value;
        // For a range with units, "3.5mmol-5.5mmol" gives the parts "3.5mmol" and "5.5mmol". Since
        // indexOf("m") is 3 in each, min is 3.5 and max is 5.5. A part without "m" makes substring
        // throw StringIndexOutOfBoundsException.
        if (qcScope.contains("ol")) {
            //范围带单位时，截取"m"之前的数值部分
            String min_ol = scopes[0];
            String max_ol = scopes[1];
            int minOl_endPos = min_ol.indexOf("m");
            int maxOl_endPos = max_ol.indexOf("m");
            min = Double.parseDouble(min_ol.substring(0, minOl_endPos));
            max = Double.parseDouble(max_ol.substring(0, maxOl_endPos));
            value = Double.parseDouble(valueStr);
        } else {
            min = Double.parseDouble(scopes[0]);
            max = Double.parseDouble(scopes[1]);
            value = Double.parseDouble(valueStr);
        }

        // Both bounds are inclusive: with the range 3.5-5.5, the values 3.5 and 5.5 give "1" and
        // 5.6 gives "2". A non-numeric measured value throws NumberFormatException.
        if (value < min || value > max) {//未通过
            status = "2";
        } else {//通过
            status = "1";
        }

        return status;
    }

    /**
     * 获取绑定的蓝牙设备
     *
     * @param mac mac地址
     */
    private BleConnectTab getBleInfo(String mac) {
        // querySingle returns the first row whose mac matches, or null when there is none.
        return SQLite.select()
                .from(BleConnectTab.class)
                .where(BleConnectTab_Table.mac.eq(mac))
                .querySingle();
    }
}
