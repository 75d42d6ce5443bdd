/*
 * One callback delivering a BldSugarByTimeEntity for blood sugar by time.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;

public interface BldSugarByTimeView extends BaseView {
    void getBldSugarByTime(BldSugarByTimeEntity bldSugarByTimeEntity);
}
