package com.telvetor;

import java.util.UUID;

/**
 * UUID 常量。身份证阅读器走经典蓝牙串口(SPP),Blt2 用 MY_UUID 建 RFCOMM 连接。
 */
public class InvsUid {

    /** Serial Port Profile 的标准服务 UUID */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
