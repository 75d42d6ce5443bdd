/*
 * Single hook for setting up a fragment.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IFunInitFragment {
    void initFragment();
}
