/*
 * Binds friend-request rows: an avatar, a name, a disease label and a status area. Entities of
 * friend type 22 get a doctor tag and a doctor placeholder image, and all others get a patient
 * placeholder. The status decides between a clickable add button and a fixed "added" or "due"
 * label.
 */
package com.quaridor.Doctor.ui.adapter;

import android.widget.ImageView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NewFriendEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @introduction:新的朋友adapter
 */
public class NewFriendAdapter extends BaseQuickAdapter<NewFriendEntity, BaseViewHolder> {

    public NewFriendAdapter(List<NewFriendEntity> data) {
        super(R.layout.adapter_new_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFriendEntity item) {
        int type = item.getBizFriendType();
        String avatar = item.getAvatar();
        ImageView iv = helper.getView(R.id.iv_head);
        if (type == 22) {
            helper.setVisible(R.id.tv_doctor_tag, true);
            helper.setText(R.id.tv_doctor_tag, mContext.getString(R.string.doctor));
            // The avatar URL is the server base with the avatar path appended. A null avatar is
            // concatenated as the text "null", and a failed load shows the placeholder drawable.
            Glide.with(mContext).load(AppConfig.API_SERVER_URL + avatar).apply(new RequestOptions()
                    .placeholder(R.drawable.default_head_solid).error(R.drawable.default_head_solid)).into(iv);
        } else {
            helper.setVisible(R.id.tv_doctor_tag, false);
            Glide.with(mContext).load(AppConfig.API_SERVER_URL + avatar).apply(new RequestOptions()
                    .placeholder(R.drawable.default_head_patient).error(R.drawable.default_head_patient)).into(iv);
        }
        String realName = item.getRealName();
        String diseaseName = item.getDiseaseName();

        helper.setText(R.id.tv_name, ZDataTool.isNullString(realName) ? "" : realName);
        helper.setText(R.id.tv_type, ZDataTool.isNullString(diseaseName) ? "" : diseaseName);

        int status = item.getStatus();

        // setGone(id, true) makes the view visible and false hides it. Status 1 therefore hides
        // the status text and shows tv_add, which is registered for item child clicks.
        if (status == 1) {//1=待我确认；2=已通过；3=已过期
            helper.setGone(R.id.tv_status, false);
            helper.setGone(R.id.tv_add, true);
            helper.addOnClickListener(R.id.tv_add);
        } else if (status == 2) {
            helper.setGone(R.id.tv_status, true);
            helper.setGone(R.id.tv_add, false);
            helper.setText(R.id.tv_status, R.string.added);
        } else {
            helper.setGone(R.id.tv_status, true);
            helper.setGone(R.id.tv_add, false);
            helper.setText(R.id.tv_status, R.string.due);
        }
    }
}
