/*
 * Declares callbacks for a fetched TempAlarmInsideEntity and the BaseEntity outcome of an update.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.TempAlarmInsideEntity;

public interface TempAlarmInsideView extends BaseView {
    void updateSuccess(BaseEntity result);
    void getTempAlarmInside(TempAlarmInsideEntity result);
}
