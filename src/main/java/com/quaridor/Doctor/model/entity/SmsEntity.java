package com.quaridor.Doctor.model.entity;

/**
 * 发送验证码（sms/sendCode）的返回数据。
 * 接收它的 CreatePatientView.sendSms 不读取任何字段，所以这里不声明字段。
 */
public class SmsEntity {
}
