/*
 * Holds the latest release info. versionCode is the int compared with the installed build: for
 * example 12 against an installed 11 means an update exists.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 最新版本信息（version/upgrade）。versionCode 大于本机时提示更新。
 */
public class UpgradeEntity {
    private int versionCode;
    private String versionNum; // 版本名
    private String remarks; // 更新说明
    private String appUrl; // 安装包地址

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
