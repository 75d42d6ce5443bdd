/*
 * Holds one contact-list row that also serves as a list-adapter item, since getItemType tells the
 * multi-type adapter which layout to use. Rows from the server arrive with their fields filled,
 * and itemType stays 0 unless the response sets it. Locally built rows go through the
 * three-argument constructor, which sets only name, itemType and top, so every other field is null
 * or zero. Only select can change after creation, through setSelect.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 通讯录的一行。服务器返回的联系人 itemType 为 0；通讯录顶部的入口行（1）和科室标签行（2）由本地构
 * 造。bizFriendType 22 是医生，23 是患者。
 */
public class ContactEntity implements MultiItemEntity {

    private String id; // 好友关系 id（bizFriendId）
    private String userId;
    private String patientId;
    private String username;
    private String name;
    private String avatar;
    private String sex;
    private String age; // 年龄文本，可能带小数
    private String categoreName; // 患者分类名称
    private String orgName;
    private String remark;
    private int bizFriendType;
    /**
     * Because this is a primitive int, a response that omits it reads as 0, the same as not yet a
     * friend.
     */
    private int isFriend; // 0 还不是好友
    private boolean top; // 构造时传入，通讯录顶部的固定行为 true
    private boolean select; // 选择联系人时是否选中，只在本地使用
    private int itemType;

    /**
     * Builds the locally made rows. id, userId, patientId and the other server fields stay null
     * here, so any code that reads them from such a row must handle null.
     */
    public ContactEntity(String name, int itemType, boolean top) {
        this.name = name;
        this.itemType = itemType;
        this.top = top;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getCategoreName() {
        return categoreName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRemark() {
        return remark;
    }

    public int getBizFriendType() {
        return bizFriendType;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
