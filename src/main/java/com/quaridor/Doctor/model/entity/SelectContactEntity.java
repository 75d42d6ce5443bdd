/*
 * A group header row in an expandable contact list: the ContactEntity children are managed by
 * AbstractExpandableItem, and only the group name is kept here.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 选择联系人列表的分组头（医生 / 患者），子项为 ContactEntity，可展开收起。
 */
public class SelectContactEntity extends AbstractExpandableItem<ContactEntity> implements MultiItemEntity {
    /**
     * Has a setter and no constructor, so the name must be set before the header is shown.
     */
    private String groupName;

    /** SelectContactsAdapter.TYPE_LEVEL_0：分组头 */
    @Override
    public int getItemType() {
        // A constant, so every header row gets the same layout whatever its group.
        return 1;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
