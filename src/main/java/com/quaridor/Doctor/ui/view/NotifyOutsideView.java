/*
 * Declares callbacks for outside notifications: list and detail entities, a count, and a
 * LatelySendMsgFriendEntity for message data.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;

public interface NotifyOutsideView extends BaseView {
    /**
     * The count arrives as a plain int, with no wrapping entity.
     */
    void notifyCount(int result);
    void getOutsideNotifyList(NotificationOutsideContainerEntity result);
    void getOutsideNotifyDetail(NotifyOutsideDetail result);
    void getMsgData(LatelySendMsgFriendEntity result);
}
