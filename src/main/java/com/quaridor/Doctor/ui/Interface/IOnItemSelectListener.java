/*
 * Callback for picking an item in a grouped list that passes its code, its text, and its group and
 * child positions.
 */
package com.quaridor.Doctor.ui.Interface;

public interface IOnItemSelectListener {
    void onSelect(String code, String text,int groupPosition, int childPosition);
}
