/*
 * Single callback for a long press of the power key.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IPowerLongPress {
    void onPowerLongPress();
}
