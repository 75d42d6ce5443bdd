/*
 * Lets the signed-in user change their password. onViewClicked, the Save click, checks the three
 * fields locally, and a form that passes opens a confirm dialog. Only that dialog's left button
 * sends the request through SettingPresenter. When the presenter answers through changePwd, the
 * stored user data is cleared and the app returns to the login screen, so the user has to sign in
 * again.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.SettingModel;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.SettingPresenter;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.view.SettingView;
import com.quaridor.Doctor.utils.ZDataTool;

public class ChangePasswordActivity extends BaseActivity<SettingPresenter> implements SettingView {


    /**
     * Assigned by ChangePasswordActivity_ViewBinding and set to null again by its unbind.
     */
    EditText etOldPassword;
    EditText etNewPassword;
    EditText etConfirmPassword;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }


    @Override
    protected void initView() {
        setUpTitle(R.string.update_pwd);
        // The presenter must exist before changePwdExt runs, because that method calls mPresenter
        // directly.
        setPresenter(new SettingPresenter(new SettingModel(), this));
        ZDataTool.hidePassWord(true, etOldPassword);
        ZDataTool.hidePassWord(true, etNewPassword);
        ZDataTool.hidePassWord(true, etConfirmPassword);
    }


    /**
     * The checks run in a fixed order and stop at the first failure, showing only that one
     * message: old, new and confirm each checked with ZDataTool.isNullString, then the match, then
     * the length. For example, new "abc12" with confirm "abc12" passes the match but fails the
     * length check, since 5 < 6.
     */
    public void onViewClicked() {
        String oldPwd = etOldPassword.getText().toString();
        String newPwd = etNewPassword.getText().toString();
        String confirmPwd = etConfirmPassword.getText().toString();
        if (ZDataTool.isNullString(oldPwd)) {
            this.showMessage(getString(R.string.hint_old_password));
            return;
        }
        if (ZDataTool.isNullString(newPwd)) {
            this.showMessage(getString(R.string.hint_new_password));
            return;
        }
        if (ZDataTool.isNullString(confirmPwd)) {
            this.showMessage(getString(R.string.hint_confirm_pwd));
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            this.showMessage(getString(R.string.pwn_not_equal));
            return;
        }
        // Length is checked after equality, so only a pair of matching passwords gets here.
        if (newPwd.length() < 6) {

            this.showMessage(getString(R.string.pwn_not_enough_long));
            return;
        }

        //验证密码是否修改:
        this.showDialog("确认是否需要修改密码？");

    }

    @Override
    public void changePwd(BaseEntity baseEntity) {
        this.showMessage(baseEntity.getMessage());
        this.showMessage(getString(R.string.logon_failure));
        MainApplication.getInstance().clearUserData();
        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isTokenLess", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void getOrgInfo(OrgTreeEntity orgTreeEntity) {

    }

    @Override
    public void getSettingDetails(SettingDetailEntity settingDetailEntity) {

    }

    /**
     * 弹出对话框
     */
    private void showDialog(String message) {
        // The left button (jixu) carries on to changePwdExt. The right button's handler is empty.
        new CommonDialog(this)
                .title(getString(R.string.tip))
                .message(message)
                .leftText(getString(R.string.jixu))
                .rightText(getString(R.string.cancel))
                .setleftOnClickListener(view -> changePwdExt())
                .setRightOnClickListener(view -> {

                }).builder().show();
    }

    /**
     * 修改密码
     */
    private void changePwdExt() {
        // Reads the fields again when the user confirms, and sends confirmPwd to the presenter
        // along with newPwd.
        String oldPwd = etOldPassword.getText().toString();
        String newPwd = etNewPassword.getText().toString();
        String confirmPwd = etConfirmPassword.getText().toString();
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        // If no user info is stored, no request is made and nothing is shown.
        if (userInfo != null)
            mPresenter.changePwd(userInfo.getUserId(), oldPwd, newPwd, confirmPwd);
    }

}
