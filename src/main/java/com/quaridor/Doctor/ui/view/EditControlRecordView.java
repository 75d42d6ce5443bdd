/*
 * Two callbacks carrying the BaseEntity reply after a control record is updated or deleted.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;

public interface EditControlRecordView extends BaseView {
    void updateSuccess(BaseEntity mEntity);

    void deleteSuccess(BaseEntity mEntity);
}
