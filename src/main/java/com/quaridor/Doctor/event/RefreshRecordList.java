package com.quaridor.Doctor.event;

/**
 * 刷新质控记录列表。
 */
public class RefreshRecordList {
}
