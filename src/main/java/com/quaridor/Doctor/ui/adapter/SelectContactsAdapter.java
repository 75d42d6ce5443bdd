/*
 * Shows a two-level, expandable contact picker in which group headers (SelectContactEntity, type
 * 1) and contacts (ContactEntity, type 0) sit in one flat list held by the base multi-item
 * adapter. Tapping a header expands or collapses its children through the base adapter's expand
 * and collapse calls. select toggles a contact's isSelect flag and redraws that row, and
 * getSelectList walks the current data to gather the checked contacts. Selection is stored on the
 * entity objects themselves, not in the adapter.
 */
package com.quaridor.Doctor.ui.adapter;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.model.entity.SelectContactEntity;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组展开
 */
public class SelectContactsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The item type numbers must match what each entity's getItemType returns, so that convert and
     * getSelectList can tell headers from contacts; the constructor pairs each number with its
     * layout.
     */
    public static final int TYPE_LEVEL_0 = 1;
    public static final int TYPE_LEVEL_1 = 0;

    public SelectContactsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_select_contacts_head);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_select_contacts_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                // Rows of the header type are cast to SelectContactEntity, so any other class
                // there throws ClassCastException.
                final SelectContactEntity lv0 = (SelectContactEntity) item;
                String groupName = lv0.getGroupName();
                helper.setText(R.id.tv_group_name, ZDataTool.isNullString(groupName) ? "" : groupName);
                final ImageView arrowView = helper.getView(R.id.iv_img);
                // The listener reads getAdapterPosition at click time instead of capturing a
                // position in convert, because expanding and collapsing shift the positions of
                // later rows.
                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        // The false argument tells the base adapter not to animate the change.
                        collapse(pos, false);
                        ObjectAnimator.ofFloat(arrowView, "rotation", 0, 0).setDuration(300).start();
                    } else {
                        expand(pos, false);
                        // On expand, the arrow rotates from 0 to 90 degrees over 300 ms.
                        ObjectAnimator.ofFloat(arrowView, "rotation", 0, 90).setDuration(300).start();
                    }
                });
                break;
            case TYPE_LEVEL_1:
                ContactEntity contactEntity = (ContactEntity) item;
                String avatar = contactEntity.getAvatar();
                String name = contactEntity.getName();
                helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
                // The radio button mirrors the isSelect flag held on the entity, which select
                // toggles.
                helper.setChecked(R.id.radio, contactEntity.isSelect());
                CircleImageView headView = helper.getView(R.id.iv_head);
                // Contacts whose getBizFriendType is 22 use default_head_solid as placeholder and
                // error image. All others use default_head_patient, with Glide's animation pool
                // enabled.
                if (contactEntity.getBizFriendType() == 22) {
                    Glide.with(this.mContext).load(avatar)
                            .apply(new RequestOptions().placeholder(R.drawable.default_head_solid).error(R.drawable.default_head_solid))
                            .into(headView);
                } else {
                    Glide.with(this.mContext).load(avatar)
                            .apply(new RequestOptions().useAnimationPool(true).placeholder(R.drawable.default_head_patient).error(R.drawable.default_head_patient))
                            .into(headView);
                }
                break;
        }
    }

    /**
     * 选择
     */
    public void select(int position) {
        // getItem returns null for an index outside the data list, so out-of-range positions are
        // ignored.
        MultiItemEntity item = getItem(position);
        if (item == null) {
            return;
        }
        // Group headers cannot be selected, so a tap on one leaves all state untouched.
        if (item instanceof SelectContactEntity) {
            return;
        }
        ContactEntity contactEntity = (ContactEntity) item;
        // The flag is toggled rather than set, so two calls for the same position restore the
        // original state; only that row is rebound.
        contactEntity.setSelect(!contactEntity.isSelect());
        notifyItemChanged(position);
    }

    /**
     * 获取选择的数据
     */
    public List<ContactEntity> getSelectList() {
        List<ContactEntity> selectList = new ArrayList<>();
        int size = getData().size();
        // Positions are scanned from 0 to size-1 in order, so the result keeps list order. The
        // null check stops the scan at the first missing item.
        for (int i = 0; i < size; i++) {
            MultiItemEntity item = getItem(i);
            if (item == null) {
                break;
            }
            if (item.getItemType() == TYPE_LEVEL_1) {
                ContactEntity contactEntity = (ContactEntity) item;
                if (contactEntity.isSelect()) {
                    selectList.add(contactEntity);
                }
            }
        }
        return selectList;
    }
}
