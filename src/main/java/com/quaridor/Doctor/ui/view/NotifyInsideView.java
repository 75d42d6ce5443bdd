/*
 * Declares callbacks carrying an inside-notification count, list and detail.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;

public interface NotifyInsideView extends BaseView {
    void getInsideNotViewCount(NotifyCountEntity result);
    void getInsideNotifyList(NotificationInsideContainerEntity result);
    /**
     * Carries no result, so the implementer gets no entity saying which notification was deleted.
     */
    void deleteNotify();
    void getInsideNotifyDetail(NotifyInsideDetail result);
}
