package com.quaridor.Doctor.event;

/**
 * 刷新动态血压工作台。
 */
public class UpdateWorkbenchAbpm {
}
