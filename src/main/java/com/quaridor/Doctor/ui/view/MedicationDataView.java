/*
 * Declares one callback that hands its implementer a MedicationContainerEntity of drug leave
 * records.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.MedicationContainerEntity;

public interface MedicationDataView extends BaseView {
    void getDrugLeaveRecords(MedicationContainerEntity result);
}
