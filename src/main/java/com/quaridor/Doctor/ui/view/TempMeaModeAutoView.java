/*
 * Declares one callback that pairs a TempConnectTab with a Bluetooth library SearchResult in a
 * single call.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.db.TempConnectTab;
import com.inuker.bluetooth.library.search.SearchResult;

public interface TempMeaModeAutoView extends BaseView {
    void selectBle(TempConnectTab bloodPressureTab, SearchResult searchResult);
}
