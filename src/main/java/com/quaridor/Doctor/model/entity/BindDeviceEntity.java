/*
 * Read-only description of one device bound to a patient: brand, type name, model, serial number
 * and bind time.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 院外患者绑定的一台设备（PatientLeaveDetailEntity.list、PatientDetailEntity.bindDevList）。id 用
 * 于解绑。
 */
public class BindDeviceEntity {

    /**
     * Key of the binding record, separate from sn.
     */
    private String id;
    private String brandName;
    private String devTypeStr; // 设备类型名称
    private String devModel; // 型号
    private String sn;
    private String bindTime;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDevTypeStr() {
        return devTypeStr;
    }

    public String getDevModel() {
        return devModel;
    }

    public String getSn() {
        return sn;
    }

    public String getBindTime() {
        return bindTime;
    }
}
