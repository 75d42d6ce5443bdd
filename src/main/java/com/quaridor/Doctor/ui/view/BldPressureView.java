/*
 * One callback that hands the view a stored PressureConnectTab together with a Bluetooth
 * SearchResult, both for the device chosen.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.db.PressureConnectTab;
import com.inuker.bluetooth.library.search.SearchResult;

public interface BldPressureView extends BaseView {
    void selectBle(PressureConnectTab connectData, SearchResult searchResult);
}
