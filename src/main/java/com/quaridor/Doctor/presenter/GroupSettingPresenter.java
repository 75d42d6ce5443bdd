/*
 * Backs the group settings screen with five independent requests to GroupSettingModel: group
 * detail, name update, repealChatGroup, member removal and a paged member list. Each request
 * builds a string map of parameters, passes the stream through bindToLifecycle(mRootView) and
 * reports to the GroupSettingView callback of the same name. No scheduler is set in this class, so
 * threading follows the Observables the model returns. The queries forward only non-null data,
 * while the change requests hand the raw BaseEntity to the view.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.GroupSettingModel;
import com.quaridor.Doctor.model.entity.GroupDetailEntity;
import com.quaridor.Doctor.model.entity.GroupMembersContainerEntity;
import com.quaridor.Doctor.ui.view.GroupSettingView;

import java.util.HashMap;
import java.util.Map;

public class GroupSettingPresenter extends BasePresenter<GroupSettingModel,GroupSettingView>{

    public GroupSettingPresenter(GroupSettingModel m, GroupSettingView rootView) {
        super(m, rootView);
    }

    /**
     * 获取群组信息
     * @param groupId
     */
    public void getGroupDetail(String groupId){
        HashMap<String,String> params = new HashMap<>();
        params.put("groupId",groupId);
        // A response with null data is dropped, so the view is not called.
        getModel().getGroupDetail(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<GroupDetailEntity>>(this) {
            @Override
            protected void onSuccess(BaseEntity<GroupDetailEntity> groupDetailEntityBaseEntity) {
                if(groupDetailEntityBaseEntity.getData() != null){
                    getView().getGroupDetail(groupDetailEntityBaseEntity.getData());
                }
            }
        });

    }

    /**
     * 更新群名
     * @param groupId
     * @param groupName
     */
    public void updateGroupName(String groupId, String groupName) {
        HashMap<String,String> params = new HashMap<>();
        // The group id goes under the key "id" here, not "groupId" as in the other requests.
        params.put("id",groupId);
        params.put("name",groupName);

        getModel().updateGroupName(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {
                // The full BaseEntity reaches the view with no data check.
                getView().updateGroupName(baseEntity);
            }
        });
    }

    /**
     * 解除群数据
     */
    public void repealChatGroup(String groupId) {
        HashMap<String,String> params = new HashMap<>();
        params.put("groupId",groupId);
        // Only the group id is sent, and the view receives the response as it arrives.
        getModel().repealChatGroup(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {
                getView().repealChatGroup(baseEntity);
            }
        });
    }

    /**
     * 删除群成员
     *
     * @param groupId
     * @param doctorId
     */
    public void delGroupMember(String groupId, String doctorId) {
        HashMap<String,String> params = new HashMap<>();
        params.put("groupId",groupId);
        // The doctorId argument is sent under the key "userId".
        params.put("userId",doctorId);
        getModel().delGroupMember(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {
                getView().delGroupMember(baseEntity);
            }
        });
    }

    /**
     * Fetches one page of members, sending pageNum and pageSize as strings. The loading flag is
     * what showLoading returns to the base subscriber.
     */
    public void getGroupMember(final boolean loading, String groupId, int pageNum, int pageSize) {
        HashMap<String,String> params = new HashMap<>();
        params.put("groupId",groupId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        getModel().getGroupMember(params).compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<GroupMembersContainerEntity>>(this) {
            @Override
            protected boolean showLoading() {
                return loading;
            }

            @Override
            protected void onSuccess(BaseEntity<GroupMembersContainerEntity> baseEntity) {
                // Pages with null data never reach getGroupMember on the view.
                if(baseEntity.getData() != null){
                    getView().getGroupMember(baseEntity.getData());
                }
            }

        });
    }
}
