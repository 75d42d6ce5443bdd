/*
 * Shows a patient's contact card, fetched by the id in the "bizFriendId" extra, with a single
 * action button whose role depends on typeShow and on friendship. initView reads the extras and
 * creates two presenters, one for the card and one for friend requests, then asks for the card.
 * getPatientCard fills the views and calls shoType, which may rewrite mTypeShow from the server's
 * friend flag. onViewClicked then opens OutsideTabDetailActivity with the cached card or sends a
 * friend request. A successful request closes this screen and AddFriendsActivity and posts a
 * contact refresh event.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddFriendApplyModel;
import com.quaridor.Doctor.model.PatientDetailModel;
import com.quaridor.Doctor.model.entity.PatientCardEntity;
import com.quaridor.Doctor.presenter.AddFriendApplyPresenter;
import com.quaridor.Doctor.presenter.PatientDetailPresenter;
import com.quaridor.Doctor.ui.view.AddFriendApplyView;
import com.quaridor.Doctor.ui.view.PatientDetailView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class PatientDetailActivity extends BaseActivity<PatientDetailPresenter> implements PatientDetailView, AddFriendApplyView {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_medication_type)
    TextView tvMedicationType;
    private String mApplyUserId;
    private PatientCardEntity mEntity;
    /**
     * This second presenter is not passed to setPresenter; it reports back through addFriendApply
     * on this activity.
     */
    private AddFriendApplyPresenter mApplyPresenter;
    /**
     * typeShow : 1   无按钮
     * typeShow : 2   按钮提示发送好友请求
     * typeShow : 0   按钮提示发送消息
     */
    private int mTypeShow;

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.title_contact_detail));
        // Extras are read before the request so that mApplyUserId is set when getPatientCard is
        // called.
        getBundle();
        initPresenter();
        mPresenter.getPatientCard(mApplyUserId);
    }

    /**
     * typeShow 1 from the extras always hides the button. Otherwise a friend flag of 1 sets type 0
     * (send message) and any other flag sets 2 (add contact), replacing the value from the extras;
     * for example, typeShow 2 with flag 1 becomes 0.
     */
    private void shoType(int isFriend) {
        if (mTypeShow == 1) tvSave.setVisibility(View.GONE);
        else if (isFriend == 1) {//   已经好友了  发送消息
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText(getString(R.string.send_msg));
            mTypeShow = 0;
        } else {//   不是好友  添加联系人
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText(getString(R.string.add_to_contact));
            mTypeShow = 2;
        }
    }

    private void initPresenter() {
        setPresenter(new PatientDetailPresenter(new PatientDetailModel(), this));
        mApplyPresenter = new AddFriendApplyPresenter(new AddFriendApplyModel(), this);
    }

    /**
     * The avatar path is appended to AppConfig.API_SERVER_URL, and the patient default head is
     * shown while loading and on error. Empty fields skip setText, except the username line, which
     * is always written with its label.
     */
    private void setData(String mAvatar, String mRealName, String mAge, String mSex, String mUserName, String mMobile, String mDiseaseName, String mIdCard) {
        //   顶部数据
        Glide.with(this).load(AppConfig.API_SERVER_URL + mAvatar).apply(new RequestOptions()
                .placeholder(R.drawable.default_head_patient).error(R.drawable.default_head_patient))
                .into(ivHead);

        if (!ZDataTool.isNullString(mRealName)) tvName.setText(mRealName);

        if (!ZDataTool.isNullString(mSex)) tvSex.setText(mSex);

        if (!ZDataTool.isNullString(mAge)) tvAge.setText(String.format("%s%s", mAge, getString(R.string.sui)));
        //  用户信息

        if (!ZDataTool.isNullString(mMobile)) tvPhone.setText(ZDataTool.hideMobilePhone4(mMobile));
        if (!ZDataTool.isNullString(mDiseaseName)) tvMedicationType.setText(mDiseaseName);
        if (!ZDataTool.isNullString(mIdCard)) tvIdCard.setText(ZDataTool.hideIdcard(mIdCard));
        if (ZDataTool.isNullString(mUserName)) mUserName = "";
        tvUserName.setText(String.format("%s: %s", getString(R.string.user_name), mUserName));
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        // getInt returns 0 when the key is absent, so the default is send-message mode until the
        // card arrives.
        mTypeShow = bundle.getInt("typeShow");// 0   按钮提示发送消息    2   按钮提示发送好友请求
        mApplyUserId = bundle.getString("bizFriendId");
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // A tap in message mode before the card has loaded finds no entity and shows the not-found
        // message instead.
        if (mTypeShow == 0) {//   发送消息
            if (mEntity == null) {
                showMessage(getString(R.string.cannot_find_user));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // The card id is passed as both targetBizId and targetUserId; friend type 23 is also
            // the value the add request sends.
            bundle.putString("targetBizId", mEntity.getId());
            bundle.putString("targetUserId", mEntity.getId());
            bundle.putInt("FriendType", 23);
            bundle.putString("realName", mEntity.getName());
            bundle.putString("avatar", mEntity.getAvatar());
            ZActivityTool.skipActivity(this, OutsideTabDetailActivity.class, bundle);
        } else if (mTypeShow == 2) {//   添加好友
            mApplyPresenter.addFriendApply(mApplyUserId, 23);
        }
    }

    @Override
    public void getPatientCard(PatientCardEntity entity) {
        // mEntity is assigned before the null check, so a null response clears any earlier card;
        // returning early leaves the button state unchanged.
        mEntity = entity;
        if (entity == null) return;
        String mAvatar = entity.getAvatar();
        String mRealName = entity.getName();
        String mAge = entity.getAge();
        String mSex = entity.getSex();
        String mUserName = entity.getUserName();
        String mMobile = entity.getMobile();
        String mDiseaseName = entity.getDiseaseName();
        String mIdCard = entity.getIdCard();

        // Any sex other than the localized man label, including a missing one, shows the girl tag.
        if (!ZDataTool.isNullString(mSex) && mSex.equals(getString(R.string.man))) {
            ivTag.setImageResource(R.drawable.boy);
        } else {
            ivTag.setImageResource(R.drawable.girl);
        }
        if (ZDataTool.isNullString(mAge)) mAge = "";
        //   用户信息
        setData(mAvatar, mRealName, mAge, mSex, mUserName, mMobile, mDiseaseName, mIdCard);

        int mIsFriend = entity.getIsFriend();//0   不是联系人
        shoType(mIsFriend);
    }

    /**
     * After a successful request this screen finishes, AddFriendsActivity is popped through
     * ZActivityTool, and RefreshContact is posted on the default EventBus for any subscribers.
     */
    @Override
    public void addFriendApply(BaseEntity entity) {
        finish();
        ZActivityTool.popActivity(AddFriendsActivity.class);
        EventBus.getDefault().post(new Event.RefreshContact());
        showMessage(getString(R.string.add_friend_success));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_datail;
    }
}
