/*
 * Callbacks for running a control test: the reply after saving a record, test paper lot numbers,
 * control solution brands, the reply after updating a device id by serial number, and a Bluetooth
 * device selection.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.db.BleConnectTab;
import com.quaridor.Doctor.model.entity.ControlBrandEntity;
import com.quaridor.Doctor.model.entity.LotNumberEntity;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.List;

public interface ControlView  extends BaseView {
    void addControlRecordSuccess(BaseEntity mEntity);

    void getTestPaper(List<LotNumberEntity> data);

    void getControlSolutionType(List<ControlBrandEntity> mList);

    void updateDeviceIdBySn(BaseEntity updateDeviceIdBySnEntity);

    /**
     * BleConnectTab is the stored connection row, handed over with the SearchResult for the same
     * device.
     */
    void selectBle(BleConnectTab connectData, SearchResult searchResult);
}
