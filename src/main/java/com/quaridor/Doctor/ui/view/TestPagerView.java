/*
 * Declares callbacks for a TestPaperListEntity, a TestPaperBrandEntity list for brand search
 * conditions, and the BaseEntity outcome of adding test paper.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.TestPaperBrandEntity;
import com.quaridor.Doctor.model.entity.TestPaperListEntity;

import java.util.List;

public interface TestPagerView extends BaseView {
    void getTestPagerList(TestPaperListEntity result);
    void searchConditionBrand(List<TestPaperBrandEntity> result);
    void addTestPaperSuccess(BaseEntity result);
}
