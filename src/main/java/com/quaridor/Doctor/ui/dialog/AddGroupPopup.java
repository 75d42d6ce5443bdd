/*
 * Shows a lightly dimmed popup with two rows: one opens the contact-group creation screen, the
 * other only closes the popup. The base popup calls initAttributes to set the layout and
 * behaviour, then initViews to bind the rows, and this class handles their clicks itself.
 */
package com.quaridor.Doctor.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.basePopup.BaseCustomPopup;
import com.quaridor.Doctor.ui.activity.group.AddContactsGroupActivity;
import com.quaridor.Doctor.utils.ZActivityTool;

public class AddGroupPopup extends BaseCustomPopup implements View.OnClickListener {


    private LinearLayout llCreateGroup;


    private LinearLayout llSearch;


    public AddGroupPopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_add_group);
        // Touches outside the popup dismiss it, and the backdrop is dimmed only slightly, at 0.1.
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.1f);
    }

    @Override
    protected void initViews(View view) {
        init(view);
    }

    private void init(View view) {
        llCreateGroup = view.findViewById(R.id.ll_create_group);
        llSearch = view.findViewById(R.id.ll_search);
        llCreateGroup.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Navigation starts first and the popup then closes. The search row does nothing except
        // close the popup.
        switch (view.getId()){
            case R.id.ll_create_group:
                ZActivityTool.skipActivity(getContext(), AddContactsGroupActivity.class);
                dismiss();
                break;
            case R.id.ll_search:
                dismiss();
                break;
        }
    }
}
