/*
 * Single callback that reports a clicked type as an int.
 */
package com.quaridor.Doctor.ui.Interface;

public interface ITypeListener {
    void onTypeClick(int type);
}
