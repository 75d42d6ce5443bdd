/*
 * Callbacks for early warnings: the EarlyWarningEntity to show and the BaseEntity reply after an
 * update.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.EarlyWarningEntity;

public interface EarlyWarningView  extends BaseView {
    void getEarlyWarning(EarlyWarningEntity mEntity);

    void updateSuccess(BaseEntity baseEntity);
}
