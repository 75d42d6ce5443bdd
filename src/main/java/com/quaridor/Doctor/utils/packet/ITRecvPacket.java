/*
 * Wraps one received frame and reads fields from it on demand. The constructor checks the first
 * byte and the length once, and getType gates the other getters. Each getter also checks that the
 * array is long enough for the bytes it reads.
 */
package com.quaridor.Doctor.utils.packet;

import java.nio.charset.Charset;

/**
 * 蓝牙体温计（广播名 "Quaridor-IT"）上报的数据帧，与本公司血糖仪、血压计的上报帧相同：
 * <pre>
 *  [0] 帧头 0x55  [1] 帧长  [2] 包类型：0 设备信息，3 体温数据
 *  设备信息（18 字节）：[8..16] 9 字节 ASCII 序列号
 *  体温数据（14 字节）：[3..8] 测量时间等，[9] 体温低字节，[10] 体温高字节，单位 0.1 ℃，如 0x6D 0x01 为 36.5 ℃
 *  [末] 校验：前面所有字节之和的低 8 位
 * </pre>
 * 与其它设备的处理一致，只核对帧头；帧头不对或不足 3 字节的帧类型为 -1，体温为 null，序列号为 ""。
 */
public class ITRecvPacket {

    private static final byte TYPE_INFO = 0;
    private static final byte TYPE_TEMPERATURE = 3;

    private static final byte HEAD = (byte) 0x55;
    private static final int SN_START = 8;
    private static final int SN_LENGTH = 9;

    private final byte[] mData;
    private final boolean mValid;

    public ITRecvPacket(byte[] data) {
        mData = data == null ? new byte[0] : data;
        mValid = check(mData);
    }

    private static boolean check(byte[] data) {
        return data.length >= 3 && data[0] == HEAD;
    }

    public byte getType() {
        // Returns the raw type byte, so a valid frame whose type byte is 0xFF also yields -1.
        return mValid ? mData[2] : -1;
    }

    /**
     * 设备信息包中的序列号
     */
    public String getDeviceSN() {
        if (getType() != TYPE_INFO || mData.length < SN_START + SN_LENGTH) {
            return "";
        }
        // Needs at least 17 bytes; trim removes spaces and control characters around the ASCII
        // serial.
        return new String(mData, SN_START, SN_LENGTH, Charset.forName("US-ASCII")).trim();
    }

    /**
     * 体温数据包中的体温（℃，一位小数）
     */
    public Double getTemperature() {
        if (getType() != TYPE_TEMPERATURE || mData.length < 12) {
            return null;
        }
        int value = (mData[9] & 0xFF) | ((mData[10] & 0xFF) << 8);
        // Example: bytes 0x70 and 0x01 give 0x0170 = 368, returned as 36.8.
        return value / 10.0;
    }
}
