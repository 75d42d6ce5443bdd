/*
 * Callbacks for group settings: group detail and members, then BaseEntity replies for renaming,
 * removing a member and repealChatGroup, each through its own method.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.GroupDetailEntity;
import com.quaridor.Doctor.model.entity.GroupMembersContainerEntity;

public interface GroupSettingView  extends BaseView{
    void getGroupDetail(GroupDetailEntity mEntity);

    void getGroupMember(GroupMembersContainerEntity mEntity);

    void updateGroupName(BaseEntity mEntity);

    void delGroupMember(BaseEntity mEntity);

    void repealChatGroup(BaseEntity mEntity);
}
