/*
 * Builds serial command frames for the blood-pressure module. newFrame allocates the array and
 * fills in the head, size and command bytes. getSystemdate then writes the current time into bytes
 * 3 to 7. fillChecksum must run last because it sums every byte before the final one.
 */
package com.quaridor.Doctor;

import java.util.Calendar;

/**
 * 血压模块串口命令帧。
 * <p>
 * 帧格式（以长度 0x0A 为例，与 startData 样例 5A 0A 00 11 04 1D 0E 36 00 D5 相同）：
 * <pre>
 *  [0] 帧头 0x5A  [1] 帧长（整帧字节数）  [2] 命令
 *  [3] 年(后两位) [4] 月 [5] 日 [6] 时 [7] 分  [8] 保留 0x00
 *  [末] 校验：前面所有字节之和的低 8 位（与 0x52 帧 52 02 00 00 00 00 A3 F7 的规则相同）
 * </pre>
 * 命令：0x00 读序列号，0x01 开始测量，0x02 停止测量；0x12 静态模式，0x13/0x14 校准模式。
 */
public class Commands {

    /**
     * 带当前系统时间的命令帧。
     */
    public static byte[] getSystemdate(byte head, byte length, byte cmd) {
        Calendar c = Calendar.getInstance();
        byte[] frame = newFrame(head, length, cmd);
        setByte(frame, 3, c.get(Calendar.YEAR) % 100);
        setByte(frame, 4, c.get(Calendar.MONTH) + 1);
        setByte(frame, 5, c.get(Calendar.DAY_OF_MONTH));
        setByte(frame, 6, c.get(Calendar.HOUR_OF_DAY));
        setByte(frame, 7, c.get(Calendar.MINUTE));
        fillChecksum(frame);
        return frame;
    }

    /**
     * 静态/校准模式命令帧，时间字段为 0。
     */
    public static byte[] getCheckdate(byte head, byte length, byte cmd) {
        byte[] frame = newFrame(head, length, cmd);
        fillChecksum(frame);
        return frame;
    }

    private static byte[] newFrame(byte head, byte length, byte cmd) {
        // The length byte is read unsigned and raised to at least 4, so head, size, command and
        // checksum always fit. frame[1] then holds this real size, so a length of 2 gives a 4-byte
        // frame marked 4, where setByte skips index 3.
        int size = Math.max(length & 0xFF, 4);
        byte[] frame = new byte[size];
        frame[0] = head;
        frame[1] = (byte) size;
        frame[2] = cmd;
        return frame;
    }

    private static void setByte(byte[] frame, int index, int value) {
        // 校验位之前的位置才写数据
        if (index < frame.length - 1) {
            frame[index] = (byte) value;
        }
    }

    private static void fillChecksum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        // The byte cast keeps only the low 8 bits of the sum: a sum of 0x1A3 stores 0xA3.
        frame[frame.length - 1] = (byte) sum;
    }
}
