/*
 * Declares one callback receiving deleted temp data as a TempDeletedContainerEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.TempDeletedContainerEntity;

public interface TempDeletedView extends BaseView {
    void getTempDeletedData(TempDeletedContainerEntity result);
}
