/*
 * One callback delivering the ControlListEntity of control records.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ControlListEntity;

public interface ControlListView  extends BaseView {
    void getRecordList(ControlListEntity mEntity);
}
