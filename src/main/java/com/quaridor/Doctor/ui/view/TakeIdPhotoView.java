/*
 * Declares callbacks for a RicognitionEntity recognition result and an UpLoadImgEntity upload
 * result.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.RicognitionEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

public interface TakeIdPhotoView extends BaseView {
    void recognition(RicognitionEntity result);
    void onUpLoad(UpLoadImgEntity result);
}
