/*
 * Callbacks for control solutions: the full list entity, the BaseEntity reply after adding, and
 * search results as C5S7BrandEntity items.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.C5S7BrandEntity;
import com.quaridor.Doctor.model.entity.ControlSolutionListEntity;

import java.util.List;

public interface ControlSolutionView  extends BaseView {
    void getControlSolutionList(ControlSolutionListEntity mEntity);

    void addSuccess(BaseEntity mEntity);

    void searchControlSolution(List<C5S7BrandEntity> mList);
}
