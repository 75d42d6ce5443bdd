/*
 * Two callbacks, one for adding a group member and one for adding a group, each carrying a
 * BaseEntity reply.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;

public interface AddGroupView extends BaseView {
    void addGroupMemberSuccess(BaseEntity addInfo);
    void addGroupSuccess(BaseEntity addInfo);

}
