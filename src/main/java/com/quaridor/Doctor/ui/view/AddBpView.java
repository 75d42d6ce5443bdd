/*
 * One callback that hands the view the BaseEntity returned when a blood pressure record is added.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;

public interface AddBpView extends BaseView {
    void addBpSuccess(BaseEntity addInfo);
}
