/*
 * Declares callbacks that deliver a list of MemEntity records and the UserInfo-typed BaseEntity
 * result of switching Mem.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.UserInfo;

import java.util.List;

public interface MemView extends BaseView {
    void getMemInfo(List<MemEntity> result);
    void switchMem(BaseEntity<UserInfo> result);
}
