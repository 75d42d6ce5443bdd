package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;

/**
 * One no-argument notice, isLeave, with no data attached.
 */
public interface LeaveView extends BaseView {
    void isLeave();
}
