/*
 * Callbacks for editing user info: child organisations to choose from, and the BaseEntity reply
 * after the update.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;

public interface EditUserInfoView  extends BaseView {
    void getChildrenOrgs(ChildrenOrgEntity mEntity);

    void updateInfoSuccess(BaseEntity mEntity);
}
