/*
 * One callback that hands the view the BaseEntity reply to a friend application.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;

public interface AddFriendApplyView extends BaseView {
    void addFriendApply(BaseEntity mEntity);
}
