/*
 * One callback delivering the GroupListContainerEntity of groups.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.GroupListContainerEntity;

public interface GroupListView extends BaseView {
    void getGroupList(GroupListContainerEntity mEntity);
}
