/*
 * Callback for choosing a bed that passes its id, a date format string and an hour.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IOnBedSelectListener {

    void onBedSelect(String id,String dataFormat,int hour);
}
