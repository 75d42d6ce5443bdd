/*
 * Lists the members under the organization and switches to a chosen member by id, receiving that
 * member's UserInfo. Both calls return the service's Flowable with no scheduler applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.UserInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Desc 管理的病患model
 */

public class MemModel extends BaseModel {

    /**
     * 获取机构下的成员
     */
    public Flowable<BaseEntity<List<MemEntity>>> getBelong() {
        return getApiService().getBelong();
    }

    /**
     * 切换成员
     */
    public Flowable<BaseEntity<UserInfo>> switchingMem(String memberId) {
        return getApiService().switchingMem(memberId);
    }
}
