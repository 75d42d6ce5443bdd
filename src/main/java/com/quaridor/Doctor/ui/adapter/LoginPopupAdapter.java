/*
 * Lists login popup entries, each with a name and a clear icon that is always visible. Both the
 * name and the icon forward taps to the adapter's item-click listener, passing the tapped view and
 * the item's index in mData. The listener tells the two apart by the view's id.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.LoginPopupEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LoginPopupAdapter extends BaseQuickAdapter<LoginPopupEntity, BaseViewHolder> {
    public LoginPopupAdapter(List<LoginPopupEntity> data) {
        super(R.layout.adapter_popu_nom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginPopupEntity item) {
        helper.setText(R.id.tv_content, ZDataTool.isNullString(item.getName()) ? "" : item.getName());
        // The index is looked up with indexOf when the tap happens. If the list holds equal
        // entries, the first one's index is reported.
        helper.getView(R.id.tv_content).setOnClickListener(v -> getOnItemClickListener().onItemClick(this, v, mData.indexOf(item)));
        helper.getView(R.id.iv_login_clear).setVisibility(View.VISIBLE);
        helper.getView(R.id.iv_login_clear).setOnClickListener(v -> getOnItemClickListener().onItemClick(this, v, mData.indexOf(item)));
    }
}
