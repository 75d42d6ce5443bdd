/*
 * Groups the calls behind group settings: renaming a group, dissolving it, removing a member, and
 * reading the group's details and member list. Every method hands its parameter map unchanged to
 * the matching API service call. Each runs the subscription on RxJava's IO scheduler and emits on
 * the Android main thread, so subscribers may update views directly. The three write calls return
 * an untyped BaseEntity. The two queries carry typed payloads: GroupDetailEntity for the group and
 * GroupMembersContainerEntity for its members.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.GroupDetailEntity;
import com.quaridor.Doctor.model.entity.GroupMembersContainerEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Desc 群设置model
 */

public class GroupSettingModel extends BaseModel {

    /**
     * 修改群名称
     */
    public Flowable<BaseEntity> updateGroupName(HashMap<String, String> params) {
        return getApiService().updateGroupName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 撤销群
     */
    public Flowable<BaseEntity> repealChatGroup(HashMap<String, String> params) {
        return getApiService().repealChatGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除群成员   群主
     */
    public Flowable<BaseEntity> delGroupMember(HashMap<String, String> params) {
        return getApiService().delGroupMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询群信息
     */
    public Flowable<BaseEntity<GroupDetailEntity>> getGroupDetail(HashMap<String, String> params) {
        return getApiService().getGroupDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询群成员信息
     */
    public Flowable<BaseEntity<GroupMembersContainerEntity>> getGroupMember(HashMap<String, String> params) {
        return getApiService().getGroupMember(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
