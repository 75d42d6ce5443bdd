/*
 * Holds one group row with its id and display name; neither can change once filled.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 我的群组列表的一项（GroupListContainerEntity.list）。
 */
public class ContactsGroupEntity {

    private String groupId;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }
}
