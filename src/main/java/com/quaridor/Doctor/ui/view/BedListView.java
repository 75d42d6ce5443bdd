/*
 * Callbacks for a bed list screen: the combined bed list and info entity, and separately a
 * PatientSimpleInfoBean, the type nested in that same entity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BedListAndInfoEntity;

public interface BedListView extends BaseView {
    void getBedListAndInfo(BedListAndInfoEntity bedListEntity);

    void getPatientSimpleInfo(BedListAndInfoEntity.PatientSimpleInfoBean patientSimpleInfo);
}
