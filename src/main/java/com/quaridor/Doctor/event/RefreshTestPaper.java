package com.quaridor.Doctor.event;

/**
 * 刷新试纸列表。
 */
public class RefreshTestPaper {
}
