/*
 * Declares callbacks that deliver a fetched MealTimeEntity and the BaseEntity outcome of a
 * check-time update.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.MealTimeEntity;

public interface MealTimeView extends BaseView {
    void updateCheckTime(BaseEntity result);
    void getCheckTime(MealTimeEntity result);
}
