/*
 * Reports a time selection as a format string plus an index.
 */
package com.quaridor.Doctor.ui.Interface;

public interface ITimeChangeListener {
    void onTimeChange(String formatter,int index);
}
