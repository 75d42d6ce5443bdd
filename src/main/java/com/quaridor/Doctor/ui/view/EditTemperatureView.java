/*
 * Callbacks for editing one temperature record: its TempDetailEntity, then a BaseEntity reply
 * after an edit or after a delete.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.TempDetailEntity;

public interface EditTemperatureView extends BaseView {
    void getTempData(TempDetailEntity baseTemEntity);

    void editSuccess(BaseEntity mEntity);

    void deleteSuccess(BaseEntity mEntity);
}
