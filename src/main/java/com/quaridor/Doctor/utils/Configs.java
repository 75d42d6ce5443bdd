package com.quaridor.Doctor.utils;

/**
 * 串口血压计的全局状态
 */
public class Configs {

    /**
     * 数据上传结果，包含 "OK" 时表示上传成功
     */
    public static String mShujuresult;

    /**
     * 最近一次信息包中读到的设备序列号
     */
    public static String snchaxun;
}
