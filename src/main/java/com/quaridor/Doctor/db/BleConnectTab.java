package com.quaridor.Doctor.db;

//已连接过的蓝牙设备
public class BleConnectTab extends BaseDB {
    /**
     * Stays 0 until the first insert writes back the generated key.
     */
    public long id;//自增id

    public String brand;//设备品牌

    public String sn;//SN号

    public String xinghao;//型号

    public String mac;//设备mac 地址
}
