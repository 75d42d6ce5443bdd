package com.quaridor.Doctor.event;

/**
 * 刷新质控液类型。
 */
public class RefreshSolutionType {
}
