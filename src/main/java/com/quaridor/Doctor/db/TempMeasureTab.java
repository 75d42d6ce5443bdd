package com.quaridor.Doctor.db;

/**
 * Row model for the `TempMeasureTab` table. id stays 0 until the row is saved, and status is an
 * Integer so an absent value stays null rather than 0.
 */
public class TempMeasureTab extends BaseDB {

    public long id;

    //年龄
    public String age;

    //床位
    public String bedName;

    //住院号
    public String hospitalizedId;

    //身份证
    public String idcard;

    //最近一次测量信息
    public String lastMeasureInfo;

    //名字
    public String name;

    //病历号
    public String patientId;

    //性别
    public String sex;

    //备注
    public String remarks;

    //本条数据创建时间
    public String createTime;

    //测量时间
    public String measureTime;

    //缓存状态
    public String cacheStatus;

    //失败原因
    public String failureReason;

    //请求内容
    public String request;

    //响应内容
    public String response;

    //测量值
    public String val;

    //录入方式
    public String inputWay;

    //医生id
    public String doctorId;

    //测量名称
    public String measureName;

    //状态
    public Integer status;

    //医院ID
    public String hospitalId;
}
