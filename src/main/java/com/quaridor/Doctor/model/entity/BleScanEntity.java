/*
 * Mutable row model for the Bluetooth scan list. It combines the library's SearchResult with MAC,
 * brand, serial and model text and two flags: bind marks a connected device, and select marks the
 * row chosen in the list. The two flags are independent, so a row can be selected without being
 * bound. Every field has a setter, so rows are filled and updated in place.
 */
package com.quaridor.Doctor.model.entity;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * 蓝牙扫描列表的一行。device 是扫描结果；品牌、SN、型号来自本地已连接设备表。已连接的设备整体用
 * Gson 存入缓存，下次进入时读回。
 */
public class BleScanEntity {

    private SearchResult device;
    private String mac;
    private String brand;
    private String sn;
    private String xinghao; // 型号
    private boolean bind; // 已绑定（连接）
    private boolean select; // 列表中选中

    public SearchResult getDevice() {
        return device;
    }

    public void setDevice(SearchResult device) {
        this.device = device;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getXinghao() {
        return xinghao;
    }

    public void setXinghao(String xinghao) {
        this.xinghao = xinghao;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
