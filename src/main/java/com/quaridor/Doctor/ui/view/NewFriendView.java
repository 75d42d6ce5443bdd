/*
 * Declares callbacks for a NewFriendContainerEntity list result and the untyped BaseEntity
 * returned by adding a friend.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.NewFriendContainerEntity;

public interface NewFriendView extends BaseView {
    void getNewFriendList(NewFriendContainerEntity result);
    void addFriend(BaseEntity result);
}
