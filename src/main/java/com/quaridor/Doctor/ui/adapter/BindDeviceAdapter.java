/*
 * Lists bound devices with a title, a serial line and a model line, and shows or hides the unbind
 * button by the adapter-wide isEnableBind flag. setEnableBind only stores the flag, so rows change
 * only when they are next bound.
 */
package com.quaridor.Doctor.ui.adapter;

import android.text.TextUtils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BindDeviceEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BindDeviceAdapter extends BaseQuickAdapter<BindDeviceEntity, BaseViewHolder> {
    /**
     * Starts true in the constructor and is read by every convert call.
     */
    private boolean isEnableBind;


    public BindDeviceAdapter(List<BindDeviceEntity> data) {
        super(R.layout.adapter_bind_device, data);
        isEnableBind = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindDeviceEntity data) {

        // Brand and type text are joined with no space, e.g. brand "X" and type "Meter" give
        // "XMeter"; when the brand is missing only the type shows.
        String title = ZDataTool.isNullString(data.getBrandName()) ? data.getDevTypeStr() : data.getBrandName() + data.getDevTypeStr();
        helper.setText(R.id.tv_name, title);
        String sn = "S/N: %s";
        helper.setText(R.id.tv_sn, String.format(sn, ZDataTool.isNullString(data.getSn()) ? "" : data.getSn()));
        String model = mContext.getString(R.string.model);
        String modelStr = ZDataTool.isNullString(data.getDevModel()) ? "" : data.getDevModel();
        // Without a bind time the line reads "<model>: M". With one it reads "<model>: M
        // <bind_time>: T", with two spaces between the pairs.
        if (TextUtils.isEmpty(data.getBindTime())) {
            helper.setText(R.id.tv_model, String.format("%s: %s", model, modelStr));
        } else {
            String bindTime = mContext.getString(R.string.bind_time);
            String format = String.format("%s: %s  %s: %s", model, modelStr, bindTime, data.getBindTime());
            helper.setText(R.id.tv_model, format);
        }

        if (isEnableBind) {
            helper.setVisible(R.id.tv_unbind, true);
        } else {
            helper.setVisible(R.id.tv_unbind, false);
        }
        // Registered on every bind so unbind taps reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_unbind);
    }

    /**
     * 是否可以解绑
     */
    public void setEnableBind(boolean enableBind) {
        isEnableBind = enableBind;
    }
}
