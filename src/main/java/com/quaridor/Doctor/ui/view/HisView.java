/*
 * One callback passing an int status, whose values are not defined here.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;

public interface HisView extends BaseView {
    void isHis(int status);
}
