/*
 * Creates chat groups and adds members to existing groups. Each method wraps the chosen doctor and
 * patient ids into a request parameter object for AddGroupModel and reports success to
 * AddGroupView. Neither chain sets subscribeOn or observeOn, so the threads used are whatever the
 * model's streams already use.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.AddGroupModel;
import com.quaridor.Doctor.model.requestParms.AddChatGroupParams;
import com.quaridor.Doctor.model.requestParms.AddChatMemberParams;
import com.quaridor.Doctor.ui.view.AddGroupView;

import java.util.List;

public class AddGroupPresenter extends BasePresenter<AddGroupModel, AddGroupView> {
    public AddGroupPresenter(AddGroupModel model, AddGroupView rootView) {
        super(model, rootView);
    }

    /**
     * userName becomes the group name. Failures are left to BaseNetSubscriber, since only
     * onSuccess is overridden.
     */
    public void addChatGroup(List<AddChatGroupParams.DoctorPatientIds> doctorPatientIds, String userName) {
        AddChatGroupParams addChatGroupParams = new AddChatGroupParams();
        addChatGroupParams.setDoctorPatientIds(doctorPatientIds);
        addChatGroupParams.setName(userName);
        getModel().addChatGroup(addChatGroupParams)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        getView().addGroupSuccess(baseEntity);
                    }
                });

    }

    /**
     * chatId is sent as the group id. The id list is passed through without checks, so an empty
     * list is sent as it is.
     */
    public void addGroupMember(List<AddChatMemberParams.DoctorPatientIds> doctorPatientIds, String chatId) {
        AddChatMemberParams addChatGroupParams = new AddChatMemberParams();
        addChatGroupParams.setDoctorPatientIds(doctorPatientIds);
        addChatGroupParams.setGroupId(chatId);
        getModel().addGroupMember(addChatGroupParams)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        getView().addGroupMemberSuccess(baseEntity);
                    }
                });

    }
}
