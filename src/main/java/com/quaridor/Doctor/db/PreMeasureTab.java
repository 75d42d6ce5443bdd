package com.quaridor.Doctor.db;

/**
 * 预测量相关表
 */
public class PreMeasureTab extends BaseDB {

    public long id;
    public String bedName;
    public String patientId;
    public String name; //名字
    public String idcard; //身份证
    public String sex; //性别
    public String measureName;
    public String age;
    public String heartRate; //心率
    public String systolicPressure; //收缩压
    public String remarks; //备注
    public String diastolicPressure; //舒张压
    public String lastMeasureInfo; //上次测量信息
    public String cacheStatus; //缓存状态
    public String createTime; //创建时间
    public String measureTime; //测量时间
    public String inputWay; //输入方式
    public String doctorId;
    public String hospitalId;
    public String response;
    public String failureReason;//失败原因
    public String request;//请求
    /**
     * The boxed Integer can hold null, so an unset status is kept apart from 0.
     */
    public Integer status;//状态
    /**
     * measureName, status and hospitalId reach existing tables only through PreMeasureTabAdd.
     */
    public String hospitalizedId;

}
