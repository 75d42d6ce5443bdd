/*
 * Declares one callback receiving system info as a G35SystemEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.G35SystemEntity;

public interface SystemInfoView extends BaseView {
    void getSystemInfo(G35SystemEntity result);
}
