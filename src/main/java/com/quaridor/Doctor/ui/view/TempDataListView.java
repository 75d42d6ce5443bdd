/*
 * Declares one callback receiving temp data as a TempDataListContainerEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.TempDataListContainerEntity;

public interface TempDataListView extends BaseView {
    void getTempDataList(TempDataListContainerEntity result);
}
