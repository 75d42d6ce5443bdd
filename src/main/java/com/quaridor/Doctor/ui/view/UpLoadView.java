/*
 * Declares callbacks for an UpLoadImgEntity upload result and the BaseEntity outcome of changing
 * the avatar.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

public interface UpLoadView extends BaseView {
    void onUpLoad(UpLoadImgEntity result);
    void changeAvatar(BaseEntity result);
}
