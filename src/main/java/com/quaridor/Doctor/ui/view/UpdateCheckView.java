/*
 * Declares one callback receiving update information as an UpgradeEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.UpgradeEntity;

public interface UpdateCheckView extends BaseView {
    void updateApp(UpgradeEntity result);
}
