/*
 * Shows the signed-in user's contacts as doctor friends, patients who follow the user, or a
 * combined view with a search bar and an alphabetical index bar, chosen by the "type" argument.
 * initView runs a fixed sequence: read the arguments, set the filters, load the user, create the
 * presenter, then build the list and request contacts. In combined mode for a senior user, list
 * building waits until the presenter returns the doctor titles through getContactTitle. Each
 * getContact callback replaces every row after the header rows, then refreshes the sticky headers
 * and the index bar. Choosing a doctor title reloads contacts for that doctor, and EventBus
 * refresh events reload the list while the view exists.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.libs.indexLib.IndexBar.widget.IndexBar;
import com.quaridor.Doctor.libs.indexLib.suspension.SuspensionDecoration;
import com.quaridor.Doctor.model.OtcContactModel;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.OtcContactPresenter;
import com.quaridor.Doctor.ui.activity.ChatOnlineActivity;
import com.quaridor.Doctor.ui.activity.DoctorDetailActivity;
import com.quaridor.Doctor.ui.activity.OutsideTabDetailActivity;
import com.quaridor.Doctor.ui.adapter.ContactAdapter;
import com.quaridor.Doctor.ui.view.OtcContactView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @decs:OTC联系人
 */
public class OtcContactFragment extends BaseFragment<OtcContactPresenter> implements OtcContactView,
        ContactAdapter.OnTabSelectListener {
    RecyclerView rvList;
    TextView tvHint;
    IndexBar indexBar;
    NoEmjEditText etInput;
    ImageView ivClear;
    TextView tvSearch;
    ConstraintLayout llSearch;

    /**
     * Decides both the filters set in initType and the route taken when a row is tapped.
     */
    private int mType = -1;// 1:医生好友 2: 患者列表 -1：为两个都显示

    private boolean isSenior;//是否高级登陆(拥有医生)
    private UserInfo userInfo;//我的登陆信息
    private ContactAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private Integer mFriendType = null;//好友类型 22:医生 23：是患者
    private Integer mIsFollow = null;//是否被关注 0: 不检查 1: 检查是否有用户关注
    private String mSearchVal;//搜索内容
    private List<ContactTitleEntity> mTitles;
    private List<ContactEntity> mTopList;//头部列表
    private int mDeletePos;//要删除的位置
    private final int DOCTORFRIEND = 22;
    private final int PATIENTFRIEND = 23;

    /**
     * getBundle reads these arguments back in initView; a fragment created without them keeps
     * mType -1 and isSenior false, which is combined mode.
     */
    public static OtcContactFragment newInstance(int type, boolean isSenior) {
        OtcContactFragment fragment = new OtcContactFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isSenior", isSenior);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mType = bundle.getInt("type");
        isSenior = bundle.getBoolean("isSenior");
    }

    @Override
    protected void initView(View rootView) {
        // The order matters: initType needs mType from the arguments, and initData calls the
        // presenter, so it must run after intPresenter.
        getBundle();
        initType();
        initUser();
        intPresenter();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    private void initUser() {
        userInfo = MainApplication.getInstance().getUserInfo();
    }

    /**
     * 头部添加视图
     */
    @Override
    protected void addTop() {
        // Only a senior user gets a header row, a placeholder entry; otherwise the header list is
        // empty. Its size is the offset that getContact keeps when it replaces rows.
        mTopList = new ArrayList<>();
        if (isSenior) {
            mTopList.add(new ContactEntity("", 2, true));
        }
        mAdapter.addData(mTopList);
    }

    @Override
    protected void getAutoLoadMoreData(boolean clearLastData) {
        super.getAutoLoadMoreData(clearLastData);
        // The page size is fixed at 1000, and the friend type, follow flag, search text and
        // selected doctor ids filter the request.
        mPresenter.getContact(
                clearLastData,
                mFriendType,
                mIsFollow,
                mPageNum,
                1000,
                mSearchVal,
                null,
                mDoctorId,
                mDoctorUserId
        );
    }

    private void intPresenter() {
        OtcContactPresenter presenter = new OtcContactPresenter(new OtcContactModel(), this);
        setPresenter(presenter);
    }

    private void initData() {
        // Types 1 and 2 build the list at once. In combined mode a senior user is limited to
        // patients and fetches the doctor titles first, while a non-senior user clears the doctor
        // filter and loads straight away.
        if (mType != -1) {
            initList();
            initListener();
            getAutoLoadMoreData(true);
        } else {
            if (isSenior) {
                mFriendType = PATIENTFRIEND;
                getPresenter().getContactTitle();//获取标题栏数据（医生列表）
            } else {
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
        // Type 2 asks only for followers, and type 1 asks for friend type 22, the doctor-friend
        // value. The search bar and index bar appear only in combined mode.
        if (mType == 2) {//被关注
            mIsFollow = 1;
        }
        if (mType == 1) {
            mFriendType = 22;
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
        //输入框监听
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only toggles the clear icon; searching runs only when tv_search is tapped,
                // not while typing.
                String data = etInput.getText().toString();
                ivClear.setVisibility(ZDataTool.isNullString(data) ? View.GONE : View.VISIBLE);
            }
        });
        //列表点击监听
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position counts header rows too, so for a senior user in combined mode
                // position 0 is the placeholder.
                ContactEntity data = mAdapter.getData().get(position);
                if (mType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bizFriendId", data.getId());
                    bundle.putString("targetUserId", data.getUserId());
                    bundle.putInt("typeShow", 0);
                    ZActivityTool.skipActivity(mActivity, DoctorDetailActivity.class, bundle);
                } else if (mType == 2) {//被关注
                    skipOutsideTabDetailActivity(data);
                } else {
                    // A senior user's tap on row 0 hits the header placeholder and is ignored. A
                    // non-senior user has no header, so row 0 is a real contact and opens
                    // normally.
                    if (position != 0) {//如果点击条目不为添加医生时
                        skipOutsideTabDetailActivity(data);
                    } else {//如果点击条目是添加医生
                        if (isSenior) {
                            return;
                        } else {
                            skipOutsideTabDetailActivity(data);
                        }
                    }
                }
            }
        });

        if (mType == -1) {//话诊话聊中列表
            mAdapter.addOnTabSelectListener(this);//设置左侧点击标题监听
        }
    }

    @Override
    public void finishRefresh() {
        // The flag makes sure the refresh animation is stopped only once per refresh.
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
            isRefresh = false;
        }
    }

    /**
     * 进入点击的列表的详情
     */
    private void skipOutsideTabDetailActivity(ContactEntity entity) {
        // Doctor friends (22) open a chat screen; every other type opens the patient detail screen
        // with type 2.
        if (entity.getBizFriendType() == DOCTORFRIEND) {//医生好友
            Bundle bundle = new Bundle();
            bundle.putString("targetBizId", entity.getId());
            bundle.putString("targetUserId", entity.getUserId());
            bundle.putString("realName", entity.getName());
            bundle.putString("avatar", entity.getAvatar());//用户头像
            bundle.putString("userName", entity.getUsername());//用户姓名
            ZActivityTool.skipActivity(mActivity, ChatOnlineActivity.class, bundle);

        } else {//患者
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            // When doctor titles exist, the selected title supplies the sender avatar and doctor
            // ids. Otherwise the user's own avatar is used.
            if (mTitles != null && mTitles.size() > 0) {//如果是有医生的最高级用户
                bundle.putString("mSendAvatar", mTitles.get(mTableSelect).getAvatar());
                bundle.putString("doctorId", mTitles.get(mTableSelect).getDoctorId());//默认选中的医生id
                bundle.putString("doctorUserId", mTitles.get(mTableSelect).getUserId());//默认选中的医生用户id
            } else {//普通登陆
                bundle.putString("mSendAvatar", userInfo.getUser().getAvatar());
            }
            bundle.putString("targetBizId", entity.getId());
            bundle.putString("targetUserId", entity.getUserId());
            bundle.putInt("FriendType", entity.getBizFriendType());
            bundle.putString("realName", entity.getName());
            bundle.putString("avatar", entity.getAvatar());//用户头像
            bundle.putString("userName", entity.getUsername());//用户姓名
            ZActivityTool.skipActivity(mActivity, OutsideTabDetailActivity.class, bundle);
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvList.setLayoutManager(linearLayoutManager);
        // mTitles may still be null here, as it is for types 1 and 2 and for non-senior users.
        mAdapter = new ContactAdapter(null, mTitles);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new MyDividerITemDecoration(mActivity, linearLayoutManager.getOrientation()));

        //悬浮
        mDecoration = new SuspensionDecoration(mActivity, mAdapter.getData());
        mDecoration.setColorTitleBg(ZUiUtils.getColor(R.color.color_ededed));
        mDecoration.setisHeadHover(true);
        rvList.addItemDecoration(mDecoration);
        setLoadMoreView(mAdapter);
        // Combined mode skips this empty view; getContact adds one through addEmptyView, using the
        // header offset instead.
        if (-1 != mType) {
            setEmptyView(mAdapter);//设置空列表布局
        }
        //设置IndexBar
        indexBar.setmPressedShowTextView(tvHint)//hint
                .setNeedRealIndex(false)//是否需要显示真实的索引数据
                .setmLayoutManager(linearLayoutManager);//RecyclerView布局管理器
    }

    /**
     * 刷新数据（el事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(Event.RefreshContact event) {
        // After reloading, the adapter is told again how many header rows come before the
        // contacts.
        refresh();
        mAdapter.addTitleList(mTopList == null ? 0 : mTopList.size());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing resets the search value as well as the text, so the reload returns the
                // unfiltered list.
                mSearchVal = "";
                etInput.setText("");
                refresh();
                break;
            case R.id.tv_search:
                mSearchVal = etInput.getText().toString();
                refresh();
                break;
        }
    }

    private String mDoctorUserId = null;
    private String mDoctorId = null;
    private int mTableSelect = -1;//左侧选中

    /**
     * 左侧标题点击监听
     *
     * @param position
     */
    @Override
    public void onTableSelect(String doctorUserId, String doctorId, int position) {
        // Tapping the selected title again does nothing. Position 0 clears the doctor filter; any
        // other position filters by that doctor, so tapping title 2 stores its ids and reloads.
        if (mTableSelect == position) {//选中的同一个医生
            return;
        } else {
            mTableSelect = position;
            if (position != 0) {
                mDoctorUserId = doctorUserId;
                mDoctorId = doctorId;
            } else {
                mDoctorUserId = null;
                mDoctorId = null;
            }
        }

        getAutoLoadMoreData(false);
    }

    @Override
    public void getContact(ContactContainerEntity data) {
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
            isRefresh = false;
        }
        // titleSize stays 0 when no header list exists, so then every row gets replaced.
        int titleSize = 0;
        //更新标题
        if (mTableSelect == -1) {//标题未初始化
            if (mTitles != null && mTitles.size() > 0) {
                mTitles.get(0).setPatientNum(data.getTotal() + "");
                mAdapter.changeTitleList(mTitles, mTopList.size());
            }
            mTableSelect = 0;
        }
        //加载数据
        if (mTopList != null) {
            titleSize = mTopList.size();
        }
        // This removes every contact row after the headers so each response replaces the list
        // instead of appending. With 1 header and 20 contacts it calls removeRange(1, 20).
        if (mAdapter != null && mAdapter.getData().size() - titleSize > 0) {
            mAdapter.removeRange(titleSize, mAdapter.getData().size() - titleSize);
        }
        List<ContactEntity> list = data.getList();
        if (list != null && list.size() > 0) {
            mAdapter.addData(list);
        }
        addEmptyView(mAdapter, titleSize);//设置空列表
        notifyIndexBar(titleSize);
    }

    /**
     * 更新索引
     *
     * @param titleSize
     */
    private void notifyIndexBar(int titleSize) {
        //构造索引数据
        List<ContactEntity> data = mAdapter.getData();
        // With an empty list, the decoration and index bar keep their previous data.
        if (data.size() > 0) {
            mDecoration.setmDatas(data);
            indexBar.setmSourceDatas(data)
                    .postInvalidate();
        }
    }

    @Override
    public void getContactTitle(List<ContactTitleEntity> titles) {
        // A later title response only swaps the titles and redraws row 0. The first one builds the
        // list and loads contacts. A null response with no titles yet builds the list but loads no
        // contacts.
        if (titles != null) {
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
        } else {
            if (mTitles == null || mTitles.size() <= 0) {
                mTitles = titles;
                initList();
                initListener();
                addTop();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
        // This matches the registration in onViewCreated, so refresh events stop once the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
