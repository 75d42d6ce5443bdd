/*
 * Single callback for a press of the confirm button.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IOnBtnClickListener {
    void onSureClick();
}
