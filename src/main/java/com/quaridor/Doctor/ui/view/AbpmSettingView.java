/*
 * Callbacks for an Abpm settings screen: the outcome of an update, the current BindAbpmEntity, and
 * the outcome of stopping monitoring, each through its own call.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;

public interface AbpmSettingView extends BaseView {
    void updateAbpmSetting(boolean isSetOk);

    void getAbpmSettingData(BindAbpmEntity mEntity);

    void stopAbpmMonitor(boolean isOk);
}
