/*
 * One no-argument notice that leaving hospital succeeded.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;

public interface LeaveHospitalView extends BaseView {
    void leaveHospitalSuccess();
}
