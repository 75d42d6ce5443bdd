/*
 * Sends clicks on the date row to the parent's handler as if the date text had been tapped, so
 * both open the same picker.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;

/**
 * <p>Description: G35 终端的串口血糖测量。与 BldSerialPortFragment 相同，只是测量时间一栏整行
 * （ll_current_date）可点，点后选择时间。</p>
 */
public class BldSerialPortG35Fragment extends BldSerialPortFragment {
    LinearLayout ll_current_date;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bld_serial_port_g35;
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_current_date) {
            // 与点击时间文字相同：弹出时间选择
            super.onViewClicked(tvCurrentDateText);
            // Without this return the parent would also get the row's own id.
            return;
        }
        super.onViewClicked(view);
    }
}
