package com.quaridor.Doctor.model.entity;

/**
 * 区域最新拟定的空腹时间（localTime/findTime）。登录页只判断是否有数据，不读取其中的内容。
 */
public class FindTimeEntity {
}
