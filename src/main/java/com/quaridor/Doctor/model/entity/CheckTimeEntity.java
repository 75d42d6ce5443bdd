package com.quaridor.Doctor.model.entity;

/**
 * 餐时设置中“校验测量时间 / 时间序号”（checkTime / checkTimeIndex）的返回。目前的代码不读取其中的
 * 内容。
 */
public class CheckTimeEntity {
}
