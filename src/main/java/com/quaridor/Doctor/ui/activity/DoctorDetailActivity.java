/*
 * Shows a contact card for another doctor and offers either chat or a friend request. initView
 * reads the ids from the launching intent and asks DoctorDetailPresenter for the card. The
 * presenter answers through getPatientCard, which fills the views and picks the button mode.
 * mTypeShow is the shared state: it starts as the intent's typeShow, is rewritten by shoType, and
 * decides what onViewClicked does. AddFriendApplyPresenter reports a sent request back through
 * addFriendApply.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddFriendApplyModel;
import com.quaridor.Doctor.model.DoctorDetailModel;
import com.quaridor.Doctor.model.entity.DoctorDetailEntity;
import com.quaridor.Doctor.presenter.AddFriendApplyPresenter;
import com.quaridor.Doctor.presenter.DoctorDetailPresenter;
import com.quaridor.Doctor.ui.view.AddFriendApplyView;
import com.quaridor.Doctor.ui.view.DoctorDetailView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

public class DoctorDetailActivity extends BaseActivity<DoctorDetailPresenter> implements DoctorDetailView, AddFriendApplyView {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_technical_title)
    TextView tvTechnicalTitle;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * The card last received; it stays null until getPatientCard runs, or if that call delivered
     * null.
     */
    private DoctorDetailEntity mEntity;

    private String mApplyId;

    private String mUserId;

    /**
     * 1 hides the action button; 0 means chat, and 2 means send a friend request. Other values
     * leave the button inert in onViewClicked.
     */
    private int mTypeShow;

    private AddFriendApplyPresenter mApplyPresenter;

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.title_contact_detail));

        getBundle();

        setPresenter(new DoctorDetailPresenter(new DoctorDetailModel(), this));

        // getBundle must run first, because the card request is keyed by mApplyId.
        mPresenter.getDoctorCard(mApplyId);

        mApplyPresenter = new AddFriendApplyPresenter(new AddFriendApplyModel(),this);
    }

    /**
     * Bundle.getInt returns 0 when typeShow is absent, so a caller that omits it gets the chat or
     * apply button instead of a hidden one. A missing intent or missing extras leaves every id
     * null.
     */
    private void getBundle() {
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return;
        }

        mApplyId = bundle.getString("bizFriendId");
        mUserId = bundle.getString("targetUserId");
        mTypeShow = bundle.getInt("typeShow");
        bundle.getInt("FriendType");
    }

    /**
     * Example: typeShow 1 hides the button whatever isFriend is. typeShow 0 with isFriend 1 shows
     * send-message and sets mode 0; with isFriend 0 it shows add-to-contact and sets mode 2.
     */
    private void shoType(int isFriend){
        if (mTypeShow == 1) {
            tvSend.setVisibility(View.GONE);
        } else {
            if(isFriend == 1){//互为好友
                tvSend.setVisibility(View.VISIBLE);
                tvSend.setText(getString(R.string.send_msg));
                mTypeShow = 0;//聊天
            }else{//向他申请
                tvSend.setVisibility(View.VISIBLE);
                tvSend.setText(getString(R.string.add_to_contact));
                mTypeShow = 2;
            }
        }
    }

    @Override
    public void getPatientCard(DoctorDetailEntity entity) {
        mEntity = entity;

        if (mEntity == null) {
            return;
        }

        // The avatar value is appended to AppConfig.API_SERVER_URL to form the image URL; the
        // default head image covers both loading and load failure.
        Glide.with(this)
                .load(AppConfig.API_SERVER_URL + entity.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head))
                .into(ivHead);

        String orgName = entity.getOrgName();
        String uname = entity.getUserName();
        String name = entity.getName();
        String title = entity.getTechnicalTitle();
        String good = entity.getCharacteristic();
        String introduce = entity.getIntroduce();

        tvOrg.setText(String.format("%s：%s", getString(R.string.medical_establishment), orgName));

        // Each detail view is overwritten only when ZDataTool.isNullString reports false;
        // otherwise it keeps the text it already shows.
        if (!ZDataTool.isNullString(uname)) {
            tvUserName.setText(uname);
        }

        if (!ZDataTool.isNullString(name)) {
            tvName.setText(name);
        }

        if (!ZDataTool.isNullString(title)) {
            tvTechnicalTitle.setText(title);
        }

        if (!ZDataTool.isNullString(good)) {
            tvGoodAt.setText(good);
        }

        if (!ZDataTool.isNullString(introduce)) {
            tvIntroduction.setText(introduce);
        }

        shoType(entity.getIsFriend());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_datail;
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // Before the card arrives, mode 0 finds mEntity null and only shows a message.
        if (mTypeShow == 0) {
            if (mEntity == null) {
                showMessage(getString(R.string.cannot_find_user_info));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("realName", mEntity.getName());
            bundle.putString("avatar", mEntity.getAvatar());
            bundle.putString("targetBizId", mApplyId);
            bundle.putString("targetUserId", mUserId);
            bundle.putString("userName", mEntity.getUserName());

            ZActivityTool.skipActivity(this, ChatOnlineActivity.class, bundle);
        }else if(mTypeShow == 2){
            // The friend request is keyed by the same bizFriendId that was used to load the card.
            mApplyPresenter.addFriendApply(mApplyId,22);
        }
    }

    @Override
    public void addFriendApply(BaseEntity entity) {
        // Closes this screen and the AddFriendsActivity beneath it, then tells contact lists to
        // refresh.
        finish();

        ZActivityTool.popActivity(AddFriendsActivity.class);

        EventBus.getDefault().post(new Event.RefreshContact());

        showMessage(getString(R.string.apply_friend_success));
    }
}
