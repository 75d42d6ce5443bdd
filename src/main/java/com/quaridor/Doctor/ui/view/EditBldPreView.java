/*
 * Callbacks for editing one blood pressure record: its BpDetailEntity, then a BaseEntity reply
 * after an edit or after a delete.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BpDetailEntity;

public interface EditBldPreView extends BaseView {
    void getBldData(BpDetailEntity basePreEntity);

    void editSuccess(BaseEntity baseEntity);

    void deleteSuccess(BaseEntity baseEntity);
}
