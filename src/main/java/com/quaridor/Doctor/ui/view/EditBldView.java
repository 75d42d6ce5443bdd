/*
 * Callbacks for editing one blood sugar record: its EditBldEntity, then a BaseEntity reply after
 * an edit or after a delete.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.EditBldEntity;

public interface EditBldView extends BaseView {
    void getBldData(EditBldEntity baseSugarEntity);

    void editSuccess(BaseEntity baseEntity);
    void deleteSuccess(BaseEntity baseEntity);
}
