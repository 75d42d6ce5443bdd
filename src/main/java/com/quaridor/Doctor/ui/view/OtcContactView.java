/*
 * Declares callbacks delivering a ContactContainerEntity and a list of ContactTitleEntity, plus a
 * finishRefresh signal that carries no data.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;

import java.util.List;

public interface OtcContactView extends BaseView {
    void getContact(ContactContainerEntity result);
    void getContactTitle(List<ContactTitleEntity> result);
    void finishRefresh();
}
