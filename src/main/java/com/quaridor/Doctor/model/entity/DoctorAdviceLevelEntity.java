/*
 * Holds one management-level row for a multi-type adapter. It carries a start date, the level
 * name, and one range text for each period: before meals, two hours after, before bed, before dawn
 * and random. It also records who created it and when. The constructor sets only itemType, so a
 * header row keeps every text field null, and status is plain text with no check on its value
 * here.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一条血糖管理水平（getManageLevelList）；各时段的控制范围都按文本显示。itemType 1 是本地添加的表
 * 头行。
 */
public class DoctorAdviceLevelEntity implements MultiItemEntity {

    private String startDate;
    private String managerLevel;
    private String beforeMeals;
    private String postprandial2h;
    private String beforeRetiring;
    private String beforeDawn;
    private String random;
    private String createDate;
    private String createUser;
    private String status;
    private int itemType;

    public DoctorAdviceLevelEntity(int itemType) {
        this.itemType = itemType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getManagerLevel() {
        return managerLevel;
    }

    public String getBeforeMeals() {
        return beforeMeals;
    }

    public String getPostprandial2h() {
        return postprandial2h;
    }

    public String getBeforeRetiring() {
        return beforeRetiring;
    }

    public String getBeforeDawn() {
        return beforeDawn;
    }

    public String getRandom() {
        return random;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
