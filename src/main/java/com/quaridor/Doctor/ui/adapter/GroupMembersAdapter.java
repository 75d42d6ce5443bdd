/*
 * Binds each group member to a swipeable row that shows the name and an avatar loaded with Glide,
 * and has a delete button behind the swipe. Tapping delete reports the row's current adapter
 * position to the listener set through setOnDelListener, then closes the swipe menu. With no
 * listener set, the tap only closes the menu.
 */
package com.quaridor.Doctor.ui.adapter;

import android.widget.ImageView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.GroupMembersEntity;
import com.quaridor.Doctor.ui.widget.swipeMenu.SwipeMenuLayout;
import com.quaridor.Doctor.utils.ZDataTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 群组成员
 */
public class GroupMembersAdapter extends BaseQuickAdapter<GroupMembersEntity, BaseViewHolder> {
    public GroupMembersAdapter(List<GroupMembersEntity> data) {
        super(R.layout.adapter_group_members, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMembersEntity item) {
        SwipeMenuLayout view = helper.getView(R.id.swipe);
        // The click handler is attached again on every bind. The position is read when the click
        // happens, so it follows any moves that occur after binding.
        helper.getView(R.id.btn_delete).setOnClickListener(view1 -> {
            if (mOnSwipeListener != null)
                mOnSwipeListener.onDelete(helper.getAdapterPosition());
            view.quickClose();
        });

        String name = item.getName();
        // A name that ZDataTool.isNullString rejects is shown as an empty string, so a recycled
        // row never keeps an earlier member's name.
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);

        // The placeholder and the error image are the same default head, so a missing avatar and a
        // failed load both show that image.
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_head_patient)
                        .error(R.drawable.default_head_patient))
                .into((ImageView) helper.getView(R.id.iv_head));
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDelete(int pos);
    }
}
