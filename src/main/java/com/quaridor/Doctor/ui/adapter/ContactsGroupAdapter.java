/*
 * Binds the group-management list: each row shows a group name and has a delete button that
 * reports the row's current adapter position to the listener set with setOnDelListener. A null or
 * empty name shows as blank.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.ContactsGroupEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录 -> 分组管理
 */
public class ContactsGroupAdapter extends BaseQuickAdapter<ContactsGroupEntity,BaseViewHolder> {

    private onSwipeListener mOnSwipeListener;

    public ContactsGroupAdapter(List<ContactsGroupEntity> data) {
        super(R.layout.adapter_contacts_group,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsGroupEntity item) {

        // The position is read when the click happens, so it follows rows that moved after
        // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed. With no
        // listener set, the click does nothing.
        helper.getView(R.id.btn_delete).setOnClickListener(v -> {
            if(mOnSwipeListener != null)
                mOnSwipeListener.onDelete(helper.getAdapterPosition());
        });

        String name = item.getName();
        helper.setText(R.id.tv_name,ZDataTool.isNullString(name)?"":name);

    }

    public void setOnDelListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public interface onSwipeListener{
        void onDelete(int pos);
    }
}
