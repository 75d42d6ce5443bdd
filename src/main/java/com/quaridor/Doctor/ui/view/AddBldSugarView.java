/*
 * Callbacks for adding a blood sugar record: the BaseEntity reply, and a separate no-argument call
 * to close the activity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;

public interface AddBldSugarView extends BaseView {
    void addBloodSugar(BaseEntity mEntity);
    void finishThisActivity();
}
