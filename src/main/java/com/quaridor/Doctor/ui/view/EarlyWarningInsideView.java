/*
 * Callbacks for an inside early warning screen: the EarlyWarningInsideEntity to show, then the
 * BaseEntity reply after an update.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.EarlyWarningInsideEntity;

public interface EarlyWarningInsideView extends BaseView {
    void getEarlyWarningInside(EarlyWarningInsideEntity earlyWarningInsideEntity);

    void updateSuccess(BaseEntity baseEntity);
}
