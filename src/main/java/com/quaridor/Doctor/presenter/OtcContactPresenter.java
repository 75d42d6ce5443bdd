/*
 * Loads contact data: a filtered, paged contact list and a list of organizations used as group
 * chat titles. getContact builds a map in which only the paging values, searchVal and groupId are
 * always present. It passes results to OtcContactView and tells the view to finish refreshing on a
 * network error. getContactTitle removes the current user's own organization from the returned
 * list before handing it to the view, and sends null when the request fails.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.OtcContactModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.view.OtcContactView;
import com.quaridor.Doctor.utils.ZDataTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OtcContactPresenter extends BasePresenter<OtcContactModel, OtcContactView> {
    public OtcContactPresenter(OtcContactModel model, OtcContactView rootView) {
        super(model, rootView);
    }

    /**
     * 获取联系人列表
     *
     * @param showLoading 是否显示加载框
     * @param friendType  好友类型
     * @param pageNumber  当前页
     * @param pageSize    每页条数
     * @param groupId     IM分组id
     */
    public void getContact(boolean showLoading,
                           Integer friendType,
                           Integer isFollow,
                           int pageNumber,
                           int pageSize,
                           String searchVal,
                           String groupId,
                           String doctorId,
                           String doctorUserId) {
        HashMap<String, String> map = new HashMap<>();
        // Null filters are left out of the map rather than sent as "null"; friendType 1 becomes
        // friendType="1".
        if (friendType != null) map.put("friendType", String.valueOf(friendType));
        if (isFollow != null) map.put("isFollow", String.valueOf(isFollow));
        map.put("pageNum", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // searchVal and groupId are put even when null. HashMap stores null values, so the key is
        // present without a value.
        map.put("searchVal", searchVal);
        map.put("groupId", groupId);
        if (doctorId != null) {
            map.put("doctorId", doctorId);
        }
        if (doctorUserId != null) {
            map.put("doctorUserId", doctorUserId);
        }
        getModel().getContact(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ContactContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<ContactContainerEntity> successData) {
                        if (successData.getData() != null) {
                            getView().getContact(successData.getData());
                        }
                    }

                    @Override
                    protected void onNetError(String errorMsg) {
                        // finishRefresh runs after the base error handling, so the view can end
                        // its refresh state even though no data arrived.
                        super.onNetError(errorMsg);
                        getView().finishRefresh();
                    }
                });
    }

    /**
     * 获取群聊联系人组织
     */
    public void getContactTitle() {
        HashMap<String, String> map = new HashMap<>();
        // docType is always sent as "2" for this request.
        map.put("docType", String.valueOf(2));
        getModel().getContactTitle(map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<ContactTitleEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ContactTitleEntity>> successData) {
                        List<ContactTitleEntity> containerEntity = successData.getData();
                        if (containerEntity == null) return;
                        //去除自己所在的机构
                        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
                        if (userInfo == null) return;
                        String mDoctorId = userInfo.getDoctorId();
                        // Removes every entry whose doctor id equals the user's. After a removal
                        // the next item shifts into index i, so i-- makes the loop check that
                        // index again. Example: [mine, mine, other] removes at i=0, i goes to -1
                        // and then back to 0, the second mine is removed too, and [other] remains.
                        for (int i = 0; i < containerEntity.size(); i++) {
                            ContactTitleEntity contactTitleEntity = containerEntity.get(i);
                            if (contactTitleEntity != null) {
                                String doctorId = contactTitleEntity.getDoctorId();
                                //按字符串比较机构的医生id
                                if (!ZDataTool.isNullString(doctorId) &&
                                        !ZDataTool.isNullString(mDoctorId) &&
                                        doctorId.equals(mDoctorId)) {
                                    // This edits the list held by the response in place rather
                                    // than working on a copy.
                                    containerEntity.remove(i);
                                    i--;
                                }
                            }
                        }
                        getView().getContactTitle(containerEntity);
                    }

                    @Override
                    protected void onNetError(String errorMsg) {
                        super.onNetError(errorMsg);
                        // Sending null on failure gives the view one callback for both outcomes,
                        // so it must treat null as having no organizations.
                        getView().getContactTitle(null);
                    }
                });
    }
}
