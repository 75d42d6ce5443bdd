/*
 * Declares a shared enum of time units, from milliseconds to days, with no behaviour of its own.
 */
package com.quaridor.Doctor.utils;

/**
 * 常量工具类
 */
public class ZConstTool {

    /**
     * 时间单位，供 ZTimeTool 换算毫秒值
     */
    public enum TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }
}
