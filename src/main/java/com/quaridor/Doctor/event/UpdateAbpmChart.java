package com.quaridor.Doctor.event;

/**
 * 刷新动态血压图表。
 */
public class UpdateAbpmChart {
}
