/*
 * Sends an identity photo for recognition and uploads image files, reporting each result to the
 * photo view. getRicognition sends the image value with Category fixed to front. upLoad wraps each
 * file as a multipart part and passes the parts, imageUrl and ralated to the model. Both requests
 * run on the IO scheduler, are observed on the main thread and are bound to the root view's
 * lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.TakeIdPhotoModel;
import com.quaridor.Doctor.model.entity.RicognitionEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.ui.view.TakeIdPhotoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TakeIdPhotoPresenter extends BasePresenter<TakeIdPhotoModel, TakeIdPhotoView> {
    public TakeIdPhotoPresenter(TakeIdPhotoModel model, TakeIdPhotoView rootView) {
        super(model, rootView);
    }

    public void getRicognition(String imageData){
        HashMap<String,String> param = new HashMap<>();
        param.put("ImageUrl",imageData);
        param.put("Category","front");
        getModel().getRicognition(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<RicognitionEntity>(this,false) {
                    // onNext is overridden without calling super, so the view gets each
                    // RicognitionEntity as it arrives and whatever the base onNext does is
                    // skipped.
                    @Override
                    public void onNext(RicognitionEntity entity) {
                        getView().recognition(entity);
                    }

                    @Override
                    protected void onSuccess(RicognitionEntity entity) {

                    }
                });
    }


    public void upLoad(List<File> listFiles,String imageUrl,String ralated) {
        // An empty listFiles leaves the builder with no parts, and OkHttp's
        // MultipartBody.Builder.build throws IllegalStateException in that case, before any
        // request is made.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i=0;i<listFiles.size();i++){
            File file = listFiles.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every file goes under the same form field name "files" with its own file name, so
            // the files travel as repeated parts of one field.
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        // build() is used only to pull out the parts, so the model receives the list of parts and
        // not the multipart body.
        List<MultipartBody.Part> parts = builder.build().parts();
        getModel().upload(parts,imageUrl,ralated)
                .compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSubscriber<BaseEntity<UpLoadImgEntity>>(this,false) {
                    @Override
                    protected void onSuccess(BaseEntity<UpLoadImgEntity> entity) {
                            if (entity.getData() != null) {
                                getView().onUpLoad(entity.getData());
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the view is called with null, so onUpLoad
                        // must accept null as the failure case. A success with null data does not
                        // call the view at all.
                        super.onError(e);
                        getView().onUpLoad(null);
                    }
                });

    }

}
