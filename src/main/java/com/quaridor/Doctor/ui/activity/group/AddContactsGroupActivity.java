/*
 * Screen that asks for a new group's name and hands it on to SelectContactsActivity. The name is
 * checked only for emptiness; nothing is saved here.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.os.Bundle;
import android.widget.EditText;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 类描述：新建群聊
 */
public class AddContactsGroupActivity extends BaseActivity {
    @BindView(R.id.et_group_name)
    EditText etGroupName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.create_group));
    }


    @OnClick(R.id.tv_add_contacts)
    public void onViewClicked() {
        String realName = etGroupName.getText().toString();
        // An empty name shows a prompt and stops, so the next screen is never opened without a
        // name.
        if (ZDataTool.isNullString(realName)) {
            showMessage(getString(R.string.pls_input_group_name));
            return;
        }
        Bundle bundle = new Bundle();
        // The receiving screen reads the name under the "realName" key.
        bundle.putString("realName", realName);
        ZActivityTool.skipActivity(this, SelectContactsActivity.class, bundle);
    }
}
