/*
 * Two callbacks: time values as a string array, or a no-argument notice that getting the time
 * failed.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;

public interface CheckTimeView extends BaseView {

    void getTime(String[] strings);

    void getTimeError();
}
