/*
 * Declares callbacks for organisation tree info, setting details, and the BaseEntity outcome of a
 * password change.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;

public interface SettingView extends BaseView {
    void getOrgInfo(OrgTreeEntity result);
    void getSettingDetails(SettingDetailEntity result);
    void changePwd(BaseEntity result);
}
