/*
 * One callback that takes BldSugarByTimeEntity, the same type BldSugarByTimeView receives, for all
 * blood data by time.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;

public interface BloodAllView extends BaseView {
    void getAllBldByTime(BldSugarByTimeEntity bldSugarByTimeEntity);
}
