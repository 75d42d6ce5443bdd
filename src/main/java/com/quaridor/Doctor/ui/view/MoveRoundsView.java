/*
 * Declares a single callback that receives one MoveRoundsEntity result.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.MoveRoundsEntity;

public interface MoveRoundsView extends BaseView {
    void getMoveRoundsData(MoveRoundsEntity result);
}
