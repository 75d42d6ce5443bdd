/*
 * Builds the command frame once, in the constructor, by passing the fixed head, the length and the
 * given type to Commands.getSystemdate. getData returns that same array, not a copy, so a caller
 * that changes it changes the packet.
 */
package com.quaridor.Doctor.utils.packet;

import com.quaridor.Doctor.Commands;

/**
 * 发给蓝牙体温计（广播名 "Quaridor-IT"）的命令帧，与本公司血糖仪、血压计的命令帧相同：
 * <pre>
 *  [0] 帧头 0x5A  [1] 帧长 0x0A  [2] 包类型（0 读设备信息）
 *  [3..7] 当前时间 年(后两位) 月 日 时 分  [8] 0x00  [9] 校验：前 9 字节之和的低 8 位
 * </pre>
 */
public class ITSendPacket {

    private static final byte HEAD = (byte) 0x5A;
    private static final byte LENGTH = (byte) 0x0A;

    private final byte[] mData;

    public ITSendPacket(byte type) {
        mData = Commands.getSystemdate(HEAD, LENGTH, type);
    }

    public byte[] getData() {
        return mData;
    }
}
