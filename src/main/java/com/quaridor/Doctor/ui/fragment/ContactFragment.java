/*
 * Shows a contact list whose setup depends on the "type" argument. The default -1 is the main
 * contacts page, with search, a letter index bar, fixed header rows and, for a senior user, a row
 * of doctor tabs that must be loaded first. Type 1 lists doctor friends, type 2 lists followed
 * contacts, and both go to a detail screen. initView runs getBundle, initType, initUser, the
 * presenter and initData in that order. Contacts come back through getContact, which replaces
 * every row after the header rows. mTopList, mTitles, mTableSelect and the doctor ids are shared
 * between click handling, queries and callbacks.
 */
package com.quaridor.Doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.libs.indexLib.IndexBar.widget.IndexBar;
import com.quaridor.Doctor.libs.indexLib.suspension.SuspensionDecoration;
import com.quaridor.Doctor.model.ContactModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.ContactPresenter;
import com.quaridor.Doctor.ui.activity.AddFriendsActivity;
import com.quaridor.Doctor.ui.activity.ChatOnlineActivity;
import com.quaridor.Doctor.ui.activity.DoctorDetailActivity;
import com.quaridor.Doctor.ui.activity.FriendActivity;
import com.quaridor.Doctor.ui.activity.NewFriendActivity;
import com.quaridor.Doctor.ui.activity.OutsideTabDetailActivity;
import com.quaridor.Doctor.ui.activity.group.ContactsGroupActivity;
import com.quaridor.Doctor.ui.adapter.ContactAdapter;
import com.quaridor.Doctor.ui.dialog.SimplePortDialog;
import com.quaridor.Doctor.ui.view.ContactView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment<ContactPresenter> implements ContactView,
        ContactAdapter.OnTabSelectListener {

    @BindView(R.id.rv_list)
    RecyclerView        rvList;
    @BindView(R.id.indexBar)
    IndexBar            indexBar;
    @BindView(R.id.tv_hint)
    TextView            tvHint;
    @BindView(R.id.et_input)
    NoEmjEditText       etInput;
    @BindView(R.id.iv_clear)
    ImageView           ivClear;
    @BindView(R.id.tv_search)
    TextView            tvSearch;
    @BindView(R.id.ll_search)
    ConstraintLayout    llSearch;

    private ContactAdapter mAdapter;
    private int            mType       = -1; // 区分页面类型  默认为 -1 代表contactFragment
    /**
     * Sent to the presenter as the friend-type filter: DOCTORFRIEND for type 1, PATIENTFRIEND for
     * a senior on the main page.
     */
    private Integer        mFriendType = null;
    //获取好友类型   默认获取所有联系人
    private Integer     mIsFollow = null; // 获取是否特殊关注人列表
    private final int   DOCTORFRIEND = 22; // 医生好友类型
    private final int   PATIENTFRIEND = 23; // 患者好友类型
    private String      mSearchVal; // 搜索框关键字
    private UserInfo userInfo;
    private boolean isSenior; // 判断是否为专家

    private List<ContactEntity>      mTopList; // 顶部列表项
    /**
     * Together with mDoctorId, scopes the query to one doctor's patients; both are null when the
     * first tab is selected.
     */
    private String      mDoctorUserId = null; // 查询患者列表需要的参数
    private String mDoctorId    = null; // 查询患者列表需要的参数
    /**
     * -1 until the first contact response arrives, then 0 for the first tab and a higher value as
     * an index into mTitles for another doctor's tab.
     */
    private int         mTableSelect  = -1;
    /**
     * Tab titles for a senior user; entry 0 is the first tab, whose patient count is filled from
     * the first response's total.
     */
    private List<ContactTitleEntity> mTitles;
    private SuspensionDecoration     mDecoration;
    /**
     * Adapter position saved on long-press so deletePatientSuccess removes the same row once the
     * delete call returns.
     */
    private int                      mDeletePos;

    public ContactFragment() {
    }
    /**
     * The type is stored in the arguments bundle, so it survives the fragment being re-created by
     * the system.
     */
    public static ContactFragment newInstance(int type) {
        ContactFragment fragment = new ContactFragment();
        Bundle          args     = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void getBundle() {
        Bundle arguments = getArguments();
        // Without arguments mType keeps its -1 default; a bundle without the key would make getInt
        // return 0, not -1.
        if (arguments == null) {
            return;
        }

        mType = arguments.getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView(View view) {
        getBundle();
        initType();
        initUser();
        intPresenter();
        // initData runs last because it relies on mType, the filters from initType and the doctor
        // id from initUser.
        initData();
    }

    private void initUser() {
        userInfo = MainApplication.getInstance().getUserInfo();
        // With no user, mDoctorId stays null and isSenior stays false, so the page follows the
        // non-senior path.
        if(userInfo == null){
            return;
        }
        mDoctorId = userInfo.getDoctorId();
        isSenior = MainApplication.getInstance().outsideIsDirector();
    }

    @Override
    protected void addTop(){
        mTopList = new ArrayList<>();
        if(!Constant.isManager){
            mTopList.add(new ContactEntity(getString(R.string.new_friend), 1, true)); // 为1 是头部内容
            mTopList.add(new ContactEntity(getString(R.string.doctor_friend),1, true));
            mTopList.add(new ContactEntity(getString(R.string.my_group),1, true));
            mTopList.add(new ContactEntity(getString(R.string.special_care),1, true));
        }

        if(isSenior){
            mTopList.add(new ContactEntity("",2, true)); // 为2的是table类型 外联部
        }
        mAdapter.addData(mTopList);
    }

    @Override
    protected void getAutoLoadMoreData(boolean showLoading) {
        super.getAutoLoadMoreData(showLoading);
        mSearchVal = etInput.getText().toString();
        // Page size is 1000 and the keyword is re-read from the input on every call, so the
        // current text always drives the query.
        mPresenter.getContact(showLoading, mFriendType, mIsFollow,
                mPageNum,1000, mSearchVal, null, mDoctorId,mDoctorUserId);
    }

    private void intPresenter() {
        ContactPresenter contactPresenter = new ContactPresenter(new ContactModel(), this);
        setPresenter(contactPresenter);
    }

    private void initData() {
        if (mType != -1) {
            initList();
            initListener();
            getAutoLoadMoreData(true);
        } else {
            // A senior's list needs the tab titles first; getContactTitle builds the list and
            // starts the contact query once they arrive.
            if (isSenior){
                mFriendType = PATIENTFRIEND;
                getPresenter().getContactTitle();
            }else {
                // Clears the doctor id set in initUser, so a non-senior's query is not scoped by
                // doctor.
                mDoctorId = null;
                mDoctorUserId = null;
                initList();
                initListener();
                addTop();
                getAutoLoadMoreData(true);
            }
        }
    }

    private void initType() {
        // Types 1 and 2 each set one filter; any other value leaves both null, so all contacts are
        // requested.
        if (mType == 2) {
            mIsFollow = 1;
        }
        if (mType == 1) {
            mFriendType = DOCTORFRIEND;
        }
        if (mType == -1) {
            indexBar.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            indexBar.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        }
    }

    private void initListener() {

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = etInput.getText().toString();
                // The clear icon shows only while the box holds text.
                ivClear.setVisibility(ZDataTool.isNullString(str)? View.GONE: View.VISIBLE);
            }
        });

        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactEntity model = mAdapter.getData().get(position);
                // Types 1 and 2 open a detail screen for any row. The main page instead branches
                // on position, because its first rows are the fixed header items added by addTop.
                if(mType == 1 ){ // 代表点击跳转过来
                    Bundle bundle = new Bundle();
                    bundle.putString("bizFriendId",model.getId()); // id为 bizFriendId
                    bundle.putString("targetUserId",model.getUserId());
                    bundle.putInt("typeShow",0);
                    ZActivityTool.skipActivity(mActivity, DoctorDetailActivity.class,bundle);
                }else if(mType == 2){
                    skipOutsideTabDetailActivity(model);
                }else { // contactFragment跳转
                    switch (position) {

                        case 0: // 选择新增好友
                            ZActivityTool.skipActivity(mActivity, NewFriendActivity.class);
                            break;

                        case 1: // 我的好友
                            Intent intentFriend = new Intent(mActivity, FriendActivity.class);
                            intentFriend.putExtra("type", 1);
                            startActivity(intentFriend);
                            break;

                        case 2: // 我的群组
                            ZActivityTool.skipActivity(mActivity, ContactsGroupActivity.class);
                            break;

                        case 3: // 特定关注
                            Intent intent = new Intent(mActivity, FriendActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            break;
                        case 4:
                            // mType is -1 in this branch, so the test comes down to !isSenior: for
                            // a senior, position 4 is the tab row and a tap there does nothing.
                            // For anyone else it is the first contact.
                            if(!isSenior || mType != -1){ // 如果不是专家 或者已经是table项
                                skipOutsideTabDetailActivity(model);
                            }
                            break;
                        default:
                            skipOutsideTabDetailActivity(model);
                            break;
                    }
                }
            }
        });
        rvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mDeletePos = position;
                ContactEntity contactEntity = (ContactEntity) mAdapter.getItem(position); // 获取数据
                if(contactEntity == null) return;

                // Delete is offered only on the first tab, only below the four navigation rows,
                // and never for doctor friends. When titles exist, position 4 is the tab row,
                // which the inner check excludes.
                if(mTableSelect == 0 && position > 3 && contactEntity.getBizFriendType() != DOCTORFRIEND){
                    // 请求删除接口
                    if(position == 4){
                        if(mTitles != null && mTitles.size() > 0){
                            return;
                        }
                    }
                    showDeleteDialog(contactEntity);
                }
            }
        });
        if(mType == -1){
            mAdapter.addOnTabSelectListener(this);
        }
    }

    private void showDeleteDialog(ContactEntity contactEntity){
        SimplePortDialog dialog = SimplePortDialog.newInstance(getString(R.string.tip),
                getString(R.string.is_delete_cantact));
        dialog.show(this);
        // The delete request runs only after the user confirms; its result comes back through
        // deletePatientSuccess.
        dialog.setOnBtnClickListener(()->{
            ((ContactPresenter)getPresenter()).deletePatient(contactEntity.getId(),contactEntity.getUserId());
        });
    }

    @Override
    public void deletePatientSuccess() {
        mAdapter.remove(mDeletePos);
        // The header size is passed on so header rows keep their place while the adapter rebuilds
        // its titles.
        int topSize = mTopList != null ? mTopList.size() : 0;
        notifyIndexBar(topSize);
        mAdapter.deleteTitleList(topSize);
    }

    @Override
    public void finishRefresh() {
        if(isRefresh){
            if(mRefreshLayout != null){
                mRefreshLayout.finishRefresh();
            }
            isRefresh = false;
        }
    }

    private void skipOutsideTabDetailActivity(ContactEntity contactEntity) {
        // A doctor friend opens the chat screen directly. Any other contact opens the detail
        // screen, with type 1 for the first tab or 2 for another doctor's tab, plus that doctor's
        // ids.
        if (contactEntity.getBizFriendType() == DOCTORFRIEND) {
            Bundle bundle = new Bundle();
            bundle.putString("targetBizId", contactEntity.getId());
            bundle.putString("targetUserId", contactEntity.getUserId());
            bundle.putString("realName", contactEntity.getName());
            bundle.putString("avatar", contactEntity.getAvatar());
            bundle.putString("userName",contactEntity.getUsername());
            ZActivityTool.skipActivity(mActivity, ChatOnlineActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", mTableSelect == 0 ? 1 : 2);
            if (mTableSelect != 0) {
                bundle.putString("doctorId", mTitles.get(mTableSelect).getDoctorId());
                bundle.putString("doctorUserId", mTitles.get(mTableSelect).getUserId());
            }
            // The sender avatar comes from the selected tab's doctor when titles exist, and from
            // the signed-in user otherwise.
            if (mTitles != null && mTitles.size() > 0) {
                bundle.putString("mSendAvatar", mTitles.get(mTableSelect).getAvatar());
            } else {
                bundle.putString("mSendAvatar", userInfo.getUser().getAvatar());
            }
            bundle.putString("targetBizId", contactEntity.getId());
            bundle.putString("targetUserId", contactEntity.getUserId());
            bundle.putInt("FriendType", contactEntity.getBizFriendType());
            bundle.putString("realName", contactEntity.getName());
            bundle.putString("avatar", contactEntity.getAvatar());
            bundle.putString("userName",contactEntity.getUsername());
            ZActivityTool.skipActivity(mActivity, OutsideTabDetailActivity.class, bundle);
        }
    }

    private void initList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        rvList.setLayoutManager(mLayoutManager);
        // The adapter starts with no rows and the current mTitles, so a senior's list must be
        // built only after the titles are set.
        mAdapter = new ContactAdapter(null,mTitles);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new MyDividerITemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        // The suspension decoration reads the adapter's own data list for its group headers, and
        // notifyIndexBar hands it the list again after each change.
        mDecoration = new SuspensionDecoration(mActivity,mAdapter.getData());
        mDecoration.setColorTitleBg(ZUiUtils.getColor(R.color.color_ededed));
        mDecoration.setisHeadHover(true);
        rvList.addItemDecoration(mDecoration);
        setLoadMoreView(mAdapter);
        // The main page handles its empty state in getContact instead, where the header rows are
        // taken into account.
        if(-1 != mType){
            setEmptyView(mAdapter);
        }
        // The index bar shows the pressed letter in tvHint and scrolls the list through the same
        // layout manager.
        indexBar.setmPressedShowTextView(tvHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mLayoutManager);
    }

    @OnClick(R.id.tv_send_data)
    public void skipAddFriendsActivity() {
        ZActivityTool.skipActivity(mActivity, AddFriendsActivity.class);
    }

    /**
     * Delivered on the main thread, because the handler changes the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(Event.RefreshContact contact) {
        refresh();
        // The current header size is passed on so any title rows go after the header.
        mAdapter.addTitleList(mTopList != null ? mTopList.size() : 0);
    }

    @OnClick({R.id.iv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mSearchVal = "";
                // The box is emptied before refresh, so any query that reads etInput afterwards
                // sends an empty keyword.
                etInput.setText("");
                refresh();
                break;
            case R.id.tv_search:
                mSearchVal = etInput.getText().toString();
                refresh();
                break;
                default:
                    break;
        }
    }

    @Override
    public void onTableSelect(String doctorUserId, String docotrId, int index) {
        // Tapping the tab that is already selected does not reload the list.
        if(mTableSelect == index){
            return;
        }
        mTableSelect = index;
        // Tab 0 is the user's own patient list, so the doctor scope is cleared; any other tab
        // scopes the query to that doctor. The reload runs without a loading indicator.
        if (index == 0) {
            mDoctorUserId = null;
            mDoctorId = null;
        } else {
            mDoctorUserId = doctorUserId;
            mDoctorId = docotrId;
        }
        getAutoLoadMoreData(false);
    }

    @Override
    public void getContact(ContactContainerEntity entity) {
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
            isRefresh = false;
        }
        // On the first response only, the total fills the first tab's patient count and tab 0 is
        // marked selected, which enables deletion on the main page.
        if(mTableSelect == -1){
            if (mTitles != null && mTitles.size() > 0){
                mTitles.get(0).setPatientNum(entity.getTotal() + "");
                mAdapter.changeTitleList(mTitles,mTopList.size());
            }
            mTableSelect = 0;
        }
        // Rows up to selectIndex are the header. With 5 header rows and 35 rows in total,
        // removeRange(5, 30) drops the 30 old contacts and keeps the header, because the second
        // argument is the count after the header.
        int selectIndex = 0;
        if(mTopList != null){
            selectIndex = mTopList.size();
        }
        if(mAdapter != null && mAdapter.getData().size() - selectIndex > 0){ // 如果是刷新  先删除第一级数据
            mAdapter.removeRange(selectIndex,mAdapter.getData().size() - selectIndex);
        }
        if(mAdapter != null){
            List<ContactEntity> data = entity.getList();
            if (data != null && data.size() > 0) {
                mAdapter.addData(data);
            }
            // The header size is passed so the empty view can take the header rows into account.
            addEmptyView(mAdapter,selectIndex);
            notifyIndexBar(selectIndex);
        }
    }
    private void notifyIndexBar(int index){
        // The full adapter list, header rows included, is pushed to the decoration and the index
        // bar; an empty list leaves them unchanged.
        List<ContactEntity> mDatas = mAdapter.getData();
        if (mDatas.size() > 0){
            mDecoration.setmDatas(mDatas);
            indexBar.setmSourceDatas(mDatas)
                    .postInvalidate();
        }
    }

    @Override
    public void getContactTitle(List<ContactTitleEntity> titles) {
        // A null reply with no titles yet still builds the list and header, but no contact query
        // is started here.
        if (titles == null) {
            if (mTitles == null || mTitles.size() <= 0){
                mTitles = titles;
                initList();
                initListener();
                addTop();
            }
        } else {
            // When titles already exist, only the list is replaced and row 0 redrawn; the list is
            // not built again.
            if (mTitles != null && mTitles.size() > 0) {
                mTitles = titles;
                mAdapter.notifyItemChanged(0);
            } else {
                mTitles = titles;
                initList();
                initListener();
                addTop();
                getAutoLoadMoreData(true);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check stops a second registration when the view is created again while the fragment
        // is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
