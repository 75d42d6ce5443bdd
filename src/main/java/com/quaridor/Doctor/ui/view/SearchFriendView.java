/*
 * Declares one callback delivering friend search results as a ContactContainerEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;

public interface SearchFriendView extends BaseView {
    void searchFriends(ContactContainerEntity result);
}
