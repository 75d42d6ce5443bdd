/*
 * Shows the logged-in user's avatar, name and organization next to a QR code built for that user.
 * initView sets the title and fills the header from the application's user info. It then asks a
 * QRCodePresenter to build the code. The presenter hands the bitmap back through the QRCodeView
 * callback setQRCode.
 */
package com.quaridor.Doctor.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.QRCodeModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.QRCodePresenter;
import com.quaridor.Doctor.ui.view.QRCodeView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class QRCodeDetailActivity extends BaseActivity implements QRCodeView{

    CircleImageView ivHead;
    TextView tvName;
    TextView tvOrg;
    ImageView ivQrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_detail;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.two_code));
        initUserInfo();

        QRCodePresenter presenter = new QRCodePresenter(new QRCodeModel(), this);
        // The payload is the doctor id plus ",22", which is the type number the add-friend scan
        // path checks to open a doctor's detail page. The side length is the screen width minus
        // 90dp.
        presenter.createQRCode(MainApplication.getInstance().getDoctorId()+",22"
                , ZUiUtils.getScreenWidth() - ZUiUtils.dp2px(90)
        );
    }

    /**
     * 展示当前登录用户信息
     */
    private void initUserInfo() {
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        // Missing user info or user bean leaves every header view at its layout default.
        if(userInfo == null){
            return;
        }
        UserInfo.UserBean user = userInfo.getUser();
        if(user == null){
            return;
        }
        // Placeholder and error share the default head drawable, so a slow or failed avatar load
        // shows it.
        Glide.with(this)
                .load(user.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_head_solid)
                        .error(R.drawable.default_head_solid))
                .into(ivHead);

        String name = user.getRealName();
        String org = userInfo.getBizOrgName();
        // Empty or null values keep whatever text the layout set.
        if(!ZDataTool.isNullString(name)){
            tvName.setText(name);
        }
        if(!ZDataTool.isNullString(org)){
            tvOrg.setText(org);
        }
    }

    @Override
    public void setQRCode(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the QR image view unchanged.
        if (bitmap == null)
            return;
        ivQrCode.setImageBitmap(bitmap);
    }
}
