/*
 * Callbacks for a contact list: section titles, the contact container, a notice to end refreshing,
 * and a notice that a patient was deleted.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;

import java.util.List;

public interface ContactView  extends BaseView {
    void getContactTitle(List<ContactTitleEntity> contactTitleList);

    void getContact(ContactContainerEntity mEntity);

    void finishRefresh();

    void deletePatientSuccess();
}
