/*
 * Loads a doctor's contact list and contact groups, and deletes patients, each time building a
 * string map of request fields for ContactModel and reporting the result to ContactView.
 * getContact and getContactTitle change what the view receives: getContact drops empty responses
 * and ends the refresh state on network errors. getContactTitle rebuilds the group list so the
 * logged-in doctor's own entry comes first.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.ContactModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.view.ContactView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ContactPresenter extends BasePresenter<ContactModel, ContactView> {

    public ContactPresenter(ContactModel model, ContactView view) {
        super(model, view);
    }

    /**
     * 获取联系人列表
     *
     * @param loading  是否显示loading框
     * @param groupId  分组Id
     * @param doctorId 医生Id
     */
    public void getContact(boolean loading, Integer friendType, Integer isFollow, int pageNum, int pageSize,
                           String searchVal, String groupId, String doctorId, String doctorUserId) {
        // Optional filters go in only when non-null, but searchVal and groupId are always put, so
        // the map may carry null for them. pageNum and pageSize are sent as decimal strings, e.g.
        // page 2 of 20 gives "2" and "20".
        HashMap<String, String> map = new HashMap<>();
        if (friendType != null)
            map.put("friendType", String.valueOf(friendType));
        if (isFollow != null)
            map.put("isFollow", String.valueOf(isFollow));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("searchVal", searchVal);
        map.put("groupId", groupId);
        if (doctorId != null)
            map.put("doctorId", doctorId);
        if (doctorUserId != null)
            map.put("doctorUserId", doctorUserId);
        // The request is subscribed on the io scheduler and its callbacks are delivered on the
        // Android main thread, where the view can be touched.
        getModel().getContact(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ContactContainerEntity>>(this) {
                    @Override
                    protected boolean showLoading() {
                        // The loading flag is captured from the call, so each request decides for
                        // itself whether BaseNetSubscriber shows its loading dialog.
                        return loading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<ContactContainerEntity> t) {
                        // A response whose data is null is dropped without calling the view.
                        if (t.getData() != null) {
                            getView().getContact(t.getData());
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        // The base handling runs first, then finishRefresh is called so the view
                        // can end its refresh state even though no data arrived.
                        super.onNetError(msg);
                        getView().finishRefresh();
                    }
                });
    }

    /**
     * 获取联系人分组
     */
    public void getContactTitle() {
        HashMap<String, String> map = new HashMap<>();
        // docType is fixed to "2" for every group request.
        map.put("docType", String.valueOf(2));
        // No schedulers are set on this chain, so the callbacks run on whatever thread the model's
        // stream emits on.
        getModel().getContactTitle(map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<ContactTitleEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ContactTitleEntity>> baseEntity) {
                        List<ContactTitleEntity> data = baseEntity.getData();
                        // Only a non-empty list reaches the view; a null or empty list, or a
                        // missing logged-in user, ends here without any view call.
                        if (data != null && data.size() > 0) {
                            UserInfo userInfo = MainApplication.getInstance().getUserInfo();
                            if (userInfo == null)
                                return;
                            String doctorId = userInfo.getDoctorId();

                            // The list from getData is edited in place, so it must support remove
                            // and add. An entry is removed when its doctorId and the logged-in
                            // doctor's id are both non-empty and equal.
                            for (int i = 0; i < data.size(); i++) {
                                ContactTitleEntity item = data.get(i);
                                if (item != null) {
                                    String id = item.getDoctorId();
                                    if (!ZDataTool.isNullString(id) && !ZDataTool.isNullString(doctorId) && id.equals(doctorId)) {
                                        data.remove(i);
                                    }
                                }
                            }

                            // A synthetic entry for the current doctor, labelled with
                            // R.string.mine and with patientNum "0", is inserted at index 0 so it
                            // heads the group list.
                            ContactTitleEntity mine = new ContactTitleEntity();
                            mine.setName(ZUiUtils.getString(R.string.mine));
                            mine.setDoctorId(doctorId);
                            mine.setPatientNum("0");
                            data.add(0, mine);

                            getView().getContactTitle(data);
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                        // On a network error the view is still called, with null in place of a
                        // list.
                        getView().getContactTitle(null);
                    }
                });
    }

    /**
     * 删除患者
     *
     * @param patientId     患者Id
     * @param patientUserId 用户Id
     */
    public void deletePatient(String patientId, String patientUserId) {
        // Both ids are sent as given. On success the view is told without a payload, and errors
        // are left to BaseNetSubscriber's default handling.
        HashMap<String, String> map = new HashMap<>();
        map.put("patientId", patientId);
        map.put("patientUserId", patientUserId);
        getModel().deletePatient(map)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        getView().deletePatientSuccess();
                    }
                });
    }

}
