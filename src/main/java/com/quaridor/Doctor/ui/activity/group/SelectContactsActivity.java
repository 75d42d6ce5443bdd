/*
 * Lets the user pick contacts from a list grouped into doctors and patients, then either creates a
 * new chat group or adds the picks to an existing one. The extras decide the mode: type 0, the
 * default, creates a group named from realName, and any other type adds members to the group given
 * by id. ContactPresenter loads the contacts in one request, and getContact splits them into two
 * sections. The toolbar's right button calls createGroup, which sends the selection through
 * AddGroupPresenter. Each success callback closes the screen and posts an event so the group list
 * or member list reloads.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddGroupModel;
import com.quaridor.Doctor.model.ContactModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;
import com.quaridor.Doctor.model.entity.SelectContactEntity;
import com.quaridor.Doctor.model.requestParms.AddChatGroupParams;
import com.quaridor.Doctor.model.requestParms.AddChatMemberParams;
import com.quaridor.Doctor.presenter.AddGroupPresenter;
import com.quaridor.Doctor.presenter.ContactPresenter;
import com.quaridor.Doctor.ui.adapter.SelectContactsAdapter;
import com.quaridor.Doctor.ui.view.AddGroupView;
import com.quaridor.Doctor.ui.view.ContactView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectContactsActivity extends BaseActivity<ContactPresenter> implements ContactView, AddGroupView {


    RecyclerView rvList;

    private SelectContactsAdapter mAdapter;
    /**
     * Both filters stay null; nothing in this class assigns them.
     */
    private Integer mFriendType = null;
    //不确定，则显示全部
    private Integer mIsFollow = null;
    /**
     * Second presenter, for creating groups and adding members. This activity is its AddGroupView,
     * so its results come back to addGroupSuccess or addGroupMemberSuccess.
     */
    private AddGroupPresenter mGroupPresenter;


    private String mName;
    private String mGroupId;
    /**
     * Stays 0 when the extra is missing, because Bundle.getInt returns 0 for an absent key, so the
     * default mode is group creation.
     */
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_contacts;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.select_contact));
        getBundle();
        initPresenter();
        initList();
        initListener();
        getData(true);
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle==null){
            return;
        }
        mName = bundle.getString("realName");
        // The group id for add-member mode; it is also passed to the contact request.
        mGroupId = bundle.getString("id");
        mType = bundle.getInt("type");
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Selection state lives in the adapter; createGroup later reads it through
                // getSelectList.
                mAdapter.select(i);
            }
        });
    }


    private void getData(boolean isShowLoad) {
        // A page size of Integer.MAX_VALUE asks for every contact in one page, which is why this
        // screen sets up no load-more.
        mPresenter.getContact(isShowLoad, mFriendType, mIsFollow, mPageNum, Integer.MAX_VALUE, "",
                mGroupId, null, null);
    }


    private void initPresenter() {
        setPresenter(new ContactPresenter(new ContactModel(), this));
        mGroupPresenter = new AddGroupPresenter(new AddGroupModel(), this);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()));
        // Empty until getContact adds the two sections.
        mAdapter = new SelectContactsAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getContactTitle(List<ContactTitleEntity> list) {

    }

    //RightButton
    public void createGroup() {
        // Triggered by the toolbar's right view through the binding. An empty selection shows a
        // prompt and sends nothing.
        List<ContactEntity> selectList = mAdapter.getSelectList();
        if (selectList.size() == 0) {
            showMessage(getString(R.string.pls_select_contact));
            return;
        }
        int size = selectList.size();
        // Both branches build the same fields (contact id, user id and friend type), but use
        // different parameter classes for the two requests.
        if (mType == 0) {
            List<AddChatGroupParams.DoctorPatientIds> idsList = new ArrayList<>();
            //创建群组
            for (int i = 0; i < size; i++) {
                ContactEntity item = selectList.get(i);
                // Null entries are skipped, so the id list can be shorter than the selection.
                if (item == null) {
                    continue;
                }
                AddChatGroupParams.DoctorPatientIds ids = new AddChatGroupParams.DoctorPatientIds();
                ids.setDoctorPatientId(item.getId());
                ids.setUserId(item.getUserId());
                ids.setUserType(item.getBizFriendType());
                idsList.add(ids);
            }
            // mName is null if the caller passed no realName extra.
            mGroupPresenter.addChatGroup(idsList, mName);
        } else {
            List<AddChatMemberParams.DoctorPatientIds> idsList = new ArrayList<>();
            //添加群成员
            for (int i = 0; i < size; i++) {
                ContactEntity item = selectList.get(i);
                if (item == null) {
                    continue;
                }
                AddChatMemberParams.DoctorPatientIds ids = new AddChatMemberParams.DoctorPatientIds();
                ids.setDoctorPatientId(item.getId());
                ids.setUserId(item.getUserId());
                ids.setUserType(item.getBizFriendType());
                idsList.add(ids);
            }
            mGroupPresenter.addGroupMember(idsList, mGroupId);
        }
    }

    @Override
    public void getContact(ContactContainerEntity entity) {
        // Assumes the reply carries a non-null list; an empty list still produces both section
        // headers.
        List<ContactEntity> list = entity.getList();
        int size = list.size();
        List<SelectContactEntity> selectList = new ArrayList<>();
        SelectContactEntity doctorEntity = new SelectContactEntity();
        doctorEntity.setGroupName(getString(R.string.doctor));
        SelectContactEntity patient = new SelectContactEntity();
        patient.setGroupName(getString(R.string.patient));
        for (int i = 0; i < size; i++) {
            ContactEntity item = list.get(i);
            if (item == null) {
                continue;
            }
            //22医生
            if (item.getBizFriendType() == 22) {
                doctorEntity.addSubItem(item);
            } else {
                // Every type other than 22 lands in the patient section, not just known patient
                // types.
                patient.addSubItem(item);
            }
        }
        // Both sections are added even when empty, with doctors first.
        selectList.add(doctorEntity);
        selectList.add(patient);
        // addData appends. getData runs only once from initView, so the sections appear once.
        mAdapter.addData(selectList);
    }

    @Override
    public void deletePatientSuccess() {

    }

    @Override
    public void addGroupSuccess(BaseEntity entity) {
        showMessage(getString(R.string.create_group_successfully));
        // The add-group screen is popped and this one finished before the event is posted, so the
        // group list that handles RefreshGroupList is what remains.
        ZActivityTool.popActivity(AddContactsGroupActivity.class);
        finish();
        EventBus.getDefault().post(new Event.RefreshGroupList());
    }

    @Override
    public void addGroupMemberSuccess(BaseEntity entity) {
        // No message is shown here. RefreshGroupMember reaches GroupMembersActivity.refreshList,
        // which reloads the member list.
        finish();
        EventBus.getDefault().post(new Event.RefreshGroupMember());
    }
}
