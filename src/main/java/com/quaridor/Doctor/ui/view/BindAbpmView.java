/*
 * Callbacks for binding an Abpm device: a BaseEntity typed to BindAbpmEntity, a stop-monitor flag,
 * and an untyped BaseEntity for getBindDynBpDev.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;

public interface BindAbpmView extends BaseView {
    void bindAbpmData(BaseEntity<BindAbpmEntity> data);

    void stopAbpmMonitor(boolean b);

    void getBindDynBpDev(BaseEntity data);
}
