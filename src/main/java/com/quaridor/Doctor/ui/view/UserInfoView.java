/*
 * Declares callbacks for login history as LoginTab rows, login and logout outcomes, and a
 * FindTimeEntity lookup.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.model.entity.FindTimeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;

import java.util.List;

public interface UserInfoView extends BaseView {
    void getLoginHistoryRecord(List<LoginTab> result);
    /**
     * Besides the UserInfo-typed result, this callback receives the account string as a separate
     * argument.
     */
    void onLoginSuccess(BaseEntity<UserInfo> result, String account);
    void onLogout(BaseEntity result);
    void findTime(BaseEntity<FindTimeEntity> result);
}
