/*
 * Binds NoLoginBldRecordTable records into rows that show a choose mark, a measure time, a serial
 * and a value. Selection is held as one adapter-wide default, isAllSeclet, plus a set of rows
 * whose mark differs from it, so select-all and clear-all each take one call. The public activity
 * field must be set before the first tap, because every tap reports its record to that activity.
 * setVisible shows or hides the marks on all rows at once.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.db.NoLoginBldRecordTable;
import com.quaridor.Doctor.ui.activity.NoLoginBldRecordActivity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 未登录用户记录
 */
public class NoLoginBldRecordAdapter extends BaseQuickAdapter<NoLoginBldRecordTable, BaseViewHolder> {
    public NoLoginBldRecordActivity activity;
    private boolean isAllSeclet;
    /**
     * Rows whose mark is the opposite of isAllSeclet; membership is decided by the record's equals
     * and hashCode.
     */
    private final Set<NoLoginBldRecordTable> toggledRows = new HashSet<>();

    public NoLoginBldRecordAdapter(List<NoLoginBldRecordTable> data) {
        super(R.layout.adapter_no_login_bld_record, data);

    }

    /**
     * Each bind sets the choose mark from the adapter-wide isAllSeclet flag, flipped for rows the
     * user has tapped since. The activity is told of each tap through addClearFileRecord and
     * removeClearFileRecord.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NoLoginBldRecordTable bean) {
        final TextView tv_choose = baseViewHolder.getView(R.id.tv_choose);
        // The mark is the default flipped for toggled rows. For example, with isAllSeclet true, a
        // row in toggledRows gives true != true, which is false, so it shows unselected.
        tv_choose.setSelected(isAllSeclet != toggledRows.contains(bean));
        tv_choose.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_choose.setOnClickListener(v -> {
            boolean selected = tv_choose.isSelected();
            tv_choose.setSelected(!selected);
            // remove returns false when the row was absent, so this one call both undoes an
            // earlier tap and tells when to add; two taps bring a row back to the default.
            if (!toggledRows.remove(bean)) {
                toggledRows.add(bean);
            }
            // Branches on the state read before the flip, so a mark that was on is reported to the
            // activity as removed.
            if(selected) {
                activity.removeClearFileRecord(bean);
            } else {
                activity.addClearFileRecord(bean);
            }
        });
        String createTime = bean.createTime;
        String sn = bean.sn;
        String val = bean.val;
        baseViewHolder.setText(R.id.tv_measure_time, ZDataTool.isNullString(createTime) ? "" : createTime);
        baseViewHolder.setText(R.id.tv_sn, ZDataTool.isNullString(sn) ? "" : sn);

        // parseDouble throws for null or non-numeric text, and the catch then shows the raw text;
        // numeric text such as "5.6" is shown with the glucose unit appended.
        try {
            // 判断是否为数字
            Double.parseDouble(val);
            baseViewHolder.setText(R.id.tv_val, ZDataTool.isNullString(val) ? ""
                    : String.format("%s%s", val, mContext.getString(R.string.unit_blood_glucose)));
        } catch (Exception e) {
            // 如果不是数字则显示原文本
            baseViewHolder.setText(R.id.tv_val, ZDataTool.isNullString(val) ? "" : val);
        }
    }

    public void setAllSeclet(boolean isAllSeclet){
        this.isAllSeclet = isAllSeclet;
        // Earlier taps are dropped so that they do not invert the new default.
        toggledRows.clear();
        notifyDataSetChanged();
    }

    /**
     * Starts false, so marks stay hidden until setVisible(true) is called.
     */
    private boolean visible;
    public void setVisible(boolean visible){
        this.visible = visible;
        notifyDataSetChanged();
    }
}
