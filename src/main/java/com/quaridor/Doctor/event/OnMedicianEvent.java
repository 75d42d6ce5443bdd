package com.quaridor.Doctor.event;

/**
 * 执行用药计划后刷新用药记录。
 */
public class OnMedicianEvent {
}
