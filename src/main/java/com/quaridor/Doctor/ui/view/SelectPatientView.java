/*
 * Declares one callback delivering list data as a WorkbenchContainerEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;

public interface SelectPatientView extends BaseView {
    void getListData(WorkbenchContainerEntity result);
}
