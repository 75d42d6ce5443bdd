/*
 * Callbacks for an inside blood alarm screen: the BldAlarmInsideEntity to show, then the
 * BaseEntity reply after an update.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BldAlarmInsideEntity;

public interface BldAlarmInsideView extends BaseView {
    void getBldAlarmInside(BldAlarmInsideEntity bldAlarmInsideEntity);

    void updateSuccess(BaseEntity baseEntity);
}
