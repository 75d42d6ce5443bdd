/*
 * One callback delivering a BsOutsideEntity to the view.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BsOutsideEntity;

public interface BsOutsideView extends BaseView {
    void getOutSideBs(BsOutsideEntity bsOutsideEntity);
}
