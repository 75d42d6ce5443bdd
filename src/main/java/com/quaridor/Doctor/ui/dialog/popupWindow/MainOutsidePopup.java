/*
 * Shows a two-choice radio popup that starts on the outside option and closes as soon as the
 * choice changes. Picking inside also posts a LeaveWN event on the default EventBus.
 */
package com.quaridor.Doctor.ui.dialog.popupWindow;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.basePopup.BaseCustomPopup;
import com.quaridor.Doctor.event.LeaveWN;

import org.greenrobot.eventbus.EventBus;

public class MainOutsidePopup extends BaseCustomPopup implements RadioGroup.OnCheckedChangeListener {

    private Context mContext;
    private RadioGroup radioContainer;
    private RadioButton radiaoInside, radiaoOutside;

    public MainOutsidePopup(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_main_out_side);
        // Background dimming is switched on but with a dim value of 0.
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0);
    }

    @Override
    protected void initViews(View view) {
        radioContainer = view.findViewById(R.id.radio_container);
        radiaoInside = view.findViewById(R.id.radio_inside);
        radiaoOutside = view.findViewById(R.id.radio_outside);
        // The starting checks are set before the change listener is attached, so they trigger no
        // dismiss and no event.
        radiaoInside.setChecked(false);
        radiaoOutside.setChecked(true);
        radioContainer.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_inside:
                // Dismiss runs before the post, so the popup is already closing when subscribers
                // receive LeaveWN.
                dismiss();
                EventBus.getDefault().post(new LeaveWN());
                break;
            case R.id.radio_outside:
                dismiss();
                break;
        }
    }
}
