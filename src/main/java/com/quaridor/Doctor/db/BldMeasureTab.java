package com.quaridor.Doctor.db;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 血糖测量缓存表，未上传成功的血糖记录（也借来在缓存列表里显示添加病人、出院、预测量、体温的缓存）。
 * 字段与 BldMeasureTab_Table 的列一一对应；itemType 不是列，只给列表用：1 表头，0 一条记录。
 */
public class BldMeasureTab extends BaseDB implements MultiItemEntity {

    public long id;

    public String bloodSugarType; //血糖类型（餐前、餐后……）

    public String hospitalizedId; //住院号

    public String measureTime; //测量时间

    public String patientId;

    public String remarks; //备注

    public String val; //测量值

    public String measureId; //测量人id

    public String createTime; //本条数据创建时间

    public String name; //病人姓名

    public String measureName; //测量人姓名

    public String inputWay; //录入方式，"3" 为拒测

    public String bldId;

    public int cacheStatus; //缓存状态

    public String failureReason; //失败原因

    public String request; //请求内容

    public String response; //响应内容

    public String refuseReason; //拒测原因

    public Integer status; //上传状态，null 为未上传

    public String hospitalId; //医院ID

    private transient int itemType;

    public BldMeasureTab() {
    }

    public BldMeasureTab(int itemType) {
        this.itemType = itemType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBldId() {
        return bldId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
