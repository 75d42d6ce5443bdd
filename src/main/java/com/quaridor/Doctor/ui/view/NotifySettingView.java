/*
 * Declares paired callbacks for two notification settings, internal and external: each has a
 * getter receiving its status entity and a setter receiving the BaseEntity outcome.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.NotifyExternalSettingEntity;
import com.quaridor.Doctor.model.entity.NotifySettingEntity;

public interface NotifySettingView extends BaseView {
    void getNotifyStatus(NotifySettingEntity result);
    void setMessage(BaseEntity result);
    void getExternalNotifyStatus(NotifyExternalSettingEntity result);
    void setExternalMessage(BaseEntity result);
}
