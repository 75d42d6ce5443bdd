/*
 * Sends a list of files as one multipart upload, and separately records a path as the current
 * user's avatar. Both requests run on the io scheduler, deliver on the main thread and are tied to
 * the view's lifecycle. Only success reaches the view here; failures are left to
 * BaseNetSubscriber.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.UpLoadModel;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.ui.view.UpLoadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传头像：先上传图片文件（up），再用返回的相对路径修改头像（sys/user/changeAvatar）
 */
public class UpLoadPresenter extends BasePresenter<UpLoadModel, UpLoadView> {

    public UpLoadPresenter(UpLoadModel model, UpLoadView rootView) {
        super(model, rootView);
    }

    /**
     * 上传图片
     *
     * @param files    每个文件一个 "files" 表单项
     * @param fileType 文件类型，如 "photo"
     * @param isAvatar "1" 表示头像
     */
    public void upLoad(List<File> files, String fileType, String isAvatar) {
        // FORM gives the whole body the multipart/form-data type; an empty file list leaves the
        // builder with no parts, and build() then throws IllegalStateException.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Each part carries the generic multipart/form-data content type, not an image type,
            // and every part uses the same field name, so the files form one repeated field in
            // list order.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        // The body is built only so its parts can be pulled out, because the model takes the parts
        // as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        getModel().upload(parts, fileType, isAvatar)
                .compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSubscriber<BaseEntity<UpLoadImgEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<UpLoadImgEntity> entity) {
                        // A success with no data payload is dropped, so the view gets no callback
                        // in that case.
                        if (entity.getData() != null) {
                            getView().onUpLoad(entity.getData());
                        }
                    }
                });
    }

    /**
     * 修改头像
     *
     * @param avatar 上传后返回的相对路径
     */
    public void changeAvatar(String avatar) {
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from the MainApplication instance, not from a parameter.
        params.put("userId", MainApplication.getInstance().getUserInfoId());
        params.put("avatar", avatar);
        getModel().changeAvatar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().changeAvatar(entity);
                    }
                });
    }
}
