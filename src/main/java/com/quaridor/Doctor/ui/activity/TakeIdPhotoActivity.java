/*
 * Captures a photo of an ID card through a custom camera preview, crops it to the on-screen frame,
 * compresses it with Luban and hands it to the presenter for upload and recognition, then returns
 * the recognition result to the caller. At start the camera permission is checked, and once it is
 * granted initCamera sizes the preview and the crop frame. The shutter path decodes and crops the
 * picture on a worker thread and then sets photoSaved, and the confirm button waits for that flag
 * before it compresses and uploads. A picked gallery image takes the same compress-and-upload
 * path, after which the presenter calls onUpLoad and then recognition, which sets the activity
 * result and finishes.
 */
package com.quaridor.Doctor.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.libs.imgPicker.bean.ImageItem;
import com.quaridor.Doctor.libs.imgPicker.ui.ImageGridActivity;
import com.quaridor.Doctor.model.TakeIdPhotoModel;
import com.quaridor.Doctor.model.entity.RicognitionEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.presenter.TakeIdPhotoPresenter;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.TakeIdPhotoView;
import com.quaridor.Doctor.ui.widget.camera.CustomCameraPreview;
import com.quaridor.Doctor.ui.widget.camera.FileUtil;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZNetTool;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the view for TakeIdPhotoPresenter and as the permission callback target, so both the
 * presenter and ZPermissionUtil report back through the overridden methods below.
 */
public class TakeIdPhotoActivity extends BaseActivity<TakeIdPhotoPresenter>implements IPermissionsListener, TakeIdPhotoView {

    /**
     * These view fields are assigned by TakeIdPhotoActivity_ViewBinding and set back to null on
     * unbind, so they cannot be used after unbinding.
     */
    CustomCameraPreview cameraSurfaceView;
    ImageView cropView;
    LinearLayout llTakenPhoto;
    ImageView ivFlashlight;
    LinearLayout llTakePhoto;
    ImageView ivTakePicture;
    LinearLayout cameraCropContainer;

    /**
     * Current torch state, flipped on each flashlight click and passed on to the preview.
     */
    private boolean flash;
    private boolean net;
    /**
     * Written by the decoding thread in takePhoto and read on the UI thread when confirm is
     * clicked, and volatile makes that write visible across threads. Each shutter press resets it
     * to false, so confirm waits for the new crop rather than an earlier one.
     */
    private volatile boolean photoSaved;
    private QMUITipDialog tipDialog;

    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    private int IMAGE_PICKER = 0x1110;

    // 保存到SD卡上的路径
    private String picturePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"easy_check";

    private View decorView;

    @Override
    protected void initView() {
        // Kept for the navigation-bar hiding in init.
        decorView = getWindow().getDecorView();

        File mCameraFile = new File(getExternalFilesDir(null), "pic_" + ZTimeTool.getCurTimeMills() / 1000 + ".jpg");
        initPresenter();
        initPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only shows a warning; nothing on the screen is blocked here.
        if (!ZNetTool.isConnected(this)) {
            ZToast.showToast(ZUiUtils.getString(R.string.net_error));
        }
    }

    private void initPresenter() {
        setPresenter(new TakeIdPhotoPresenter(new TakeIdPhotoModel(), this));
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Lays content out under a hidden status bar, and IMMERSIVE_STICKY lets a swipe show
            // the bars for a moment before they hide again.
            int uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initPermission() {
        // When the permission is missing, ZPermissionUtil requests it and later calls
        // onPermissionsSuccess or onPermissionsFail on this activity.
        if (ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA)) {
            initCamera();
        } else if (!ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA)) {
            ZPermissionUtil.getInstance().requestPermissions(this, this, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_id_photo;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_flashlight:
                flash = !flash;
                if (flash) {
                    ivFlashlight.setImageResource(R.drawable.icon_flashlight_on);
                } else {
                    ivFlashlight.setImageResource(R.drawable.icon_flashlight_off);
                }
                cameraSurfaceView.flashLight(flash);
                break;
            case R.id.iv_take_picture:
                // Blocks a second shutter press until retake or confirm makes the button clickable
                // again.
                ivTakePicture.setClickable(false);
                net = true;
                photoSaved = false;
                ZLog.e("time");
                takePhoto();
                break;
            case R.id.iv_restart:
                cameraSurfaceView.rePreview();
                ivTakePicture.setClickable(true);
                llTakePhoto.setVisibility(View.VISIBLE);
                llTakenPhoto.setVisibility(View.GONE);
                break;
            case R.id.cameraSurfaceView:
                cameraSurfaceView.focus();
                break;
            case R.id.iv_photo://调用图片选择器
                MainApplication.getInstance().initImagePicker(true, false);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_ok:
                // Confirm does nothing until the worker thread in takePhoto has saved the cropped
                // image, and a click that comes earlier is dropped without any message.
                if (!photoSaved) {
                    break;
                }
                ivTakePicture.setClickable(true);
                llTakePhoto.setVisibility(View.VISIBLE);
                llTakenPhoto.setVisibility(View.GONE);
                uploadImage();
                break;
            default:
        }
    }

    // 压缩并上传拍摄的图片
    private void uploadImage() {
        // Compresses the file at FileUtil.getImgPath(), where takePhoto saved the crop, and with
        // ignoreBy(100) Luban leaves files of about 100 KB or less uncompressed. The result is
        // sent as a one-element list tagged "photo", and the presenter then reports through
        // onUpLoad.
        Luban.with(getApplicationContext())
                .load(new File(FileUtil.getImgPath()))
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        mPresenter.upLoad(files, "photo",null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows a toast, and because confirm already
                        // switched the UI back to shooting mode, the user can take another photo.
                        ZToast.normal(getString(R.string.img_load_error));
                    }
                }).launch();
    }

    private void initCamera() {
        ivTakePicture.setClickable(true);
        llTakePhoto.setVisibility(View.VISIBLE);
        llTakenPhoto.setVisibility(View.GONE);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        final int sceenWidth = dm.widthPixels;
        final int sceenHeight = dm.heightPixels;
        // Both the preview and the crop frame are sized from the shorter screen side, so the
        // layout works in either orientation.
        final float cutLength = Math.min(sceenWidth, sceenHeight);

        // The preview is 16:9 with the shorter side as its height and is centred in its parent.
        // For example, a 1080 x 2340 screen gives cutLength 1080 and a 1920 x 1080 preview.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(cutLength / 9 * 16), (int)cutLength);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraSurfaceView.setLayoutParams(params);

        float cropWidthProportion = 75.0f;
        float cropHeigthProportion = 47.0f;
        // The crop frame is 75% of the short side in height with a 75:47 width-to-height ratio.
        // For cutLength 1080 this gives a height of 810 and a width of 75 * 810 / 47 = 1292.55,
        // cast to 1292. The container gets the same width at full height, so its left and right
        // edges match the frame's.
        float cropHeight = (int)(cutLength * 0.75);
        float cropWidth = cropWidthProportion * cropHeight / cropHeigthProportion;
        LinearLayout.LayoutParams cropContainerParams = new LinearLayout.LayoutParams((int)cropWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams cropParams = new LinearLayout.LayoutParams((int)cropWidth, (int)cropHeight);
        cameraCropContainer.setLayoutParams(cropContainerParams);
        cropView.setLayoutParams(cropParams);
    }

    private void takePhoto() {
        llTakePhoto.setVisibility(View.GONE);
        llTakenPhoto.setVisibility(View.VISIBLE);
        // A disabled preview does not fire clicks, so a tap cannot start a focus while the picture
        // is being taken.
        cameraSurfaceView.setEnabled(false);
        cameraSurfaceView.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // Decoding and cropping a full-size JPEG runs on a new thread so the UI thread
                // stays free.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        // A null or undecodable buffer leaves photoSaved false, so confirm keeps
                        // being ignored.
                        if(data != null) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        if(bitmap != null)
                        {
                            // Converts the crop frame into fractions of the preview size. x and x2
                            // come from the container's left and right edges relative to the
                            // preview, and y and y2 come from the crop view's top and bottom
                            // inside its container. These fractions are applied to the bitmap's
                            // own size, so x = 0.25 and x2 = 0.75 on a 4000-pixel-wide picture
                            // give a crop that starts at 1000 and is 2000 wide.
                            float x = ((float)cameraCropContainer.getLeft() - cameraSurfaceView.getLeft()) / cameraSurfaceView.getWidth();
                            float y = (float)cropView.getTop() / cameraSurfaceView.getHeight();
                            float x2 = ((float)cameraCropContainer.getRight() - cameraSurfaceView.getLeft()) / cameraSurfaceView.getWidth();
                            float y2 = (float)cropView.getBottom() / cameraSurfaceView.getHeight();
                            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, (int)(bitmap.getWidth() * x),
                                    (int)(bitmap.getHeight()* y), (int)(bitmap.getWidth() * (x2 - x)),
                                    (int)(bitmap.getHeight() * (y2 - y)));

                            FileUtil.saveBitmap(bitmap2);
                            // Set only after saveBitmap returns, which is the signal the confirm
                            // button waits for.
                            photoSaved = true;

                            // Both bitmaps are recycled at once to free their pixel memory. The
                            // isRecycled check on bitmap2 covers the case where createBitmap
                            // returned the source itself because the crop spans the whole picture.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            if (!bitmap2.isRecycled()) {
                                bitmap2.recycle();
                            }

                            ZLog.e("time");
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public void onPermissionsSuccess() {
        initCamera();
    }

    @Override
    public void onPermissionsFail() {
        Toast.makeText(getApplicationContext(),
                ZUiUtils.getString(R.string.no_camera_permission), Toast.LENGTH_LONG)
                .show();
        finish();
    }

    @Override
    public void onUpLoad(UpLoadImgEntity entity) {
        ZLog.e("time");
        // A null entity means the upload failed, so the loading dialog is closed and the flow
        // stops here.
        if (entity == null) {
            dismissMsg();
            ZToast.show(getString(R.string.picture_upload_error));
            return;
        }
        // Builds the image URL by dropping the last character of API_SERVER_URL and appending the
        // path returned by the upload, then asks the presenter for recognition, which answers
        // through recognition().
        mPresenter.getRicognition(AppConfig.API_SERVER_URL.substring(0, AppConfig.API_SERVER_URL.length() - 1) + entity.getAbsolutePath());
    }

    @Override
    public void recognition(RicognitionEntity ricognitionEntity) {
        ZLog.e("time");
        Intent intent = new Intent();
        // The caller gets RESULT_OK with the entity under the "RicognitionEntity" extra only when
        // its code is 0. A null entity or any other code gives result code 1 with no extra.
        if (ricognitionEntity == null) {
            setResult(1, intent);
        } else {
            if (ricognitionEntity.getCode() == 0) {
                intent.putExtra("RicognitionEntity", ricognitionEntity);
                setResult(RESULT_OK, intent);
            } else {
                setResult(1, intent);
            }
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片选择器回调
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
                // Only the first picked image is used.
                if (images != null && images.size() >= 1) {
                    String s = images.get(0).path;
                    File f = new File(s);

                    // The list is filled inside onSuccess, and the loading dialog is shown before
                    // the upload so that onUpLoad can close it on failure.
                    List<File> files = new ArrayList<>();
                    Luban.with(MainApplication.getContext())
                            .load(f)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    files.add(file);
                                    showLoadingMsg();
                                    mPresenter.upLoad(files, "photo",null);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ZToast.normal(getString(R.string.img_load_error));
                                }
                            }).launch();
                }
            } else {
                // Reached when data is null or the request code is not IMAGE_PICKER.
                ZToast.normal(getString(R.string.img_load_error));
            }
        }
    }

    /**
     * Hides the navigation bar along with the status bar, only on API 19 and above and only when
     * the device reports a navigation bar.
     */
    private void init() {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (checkDeviceHasNavigationBar()) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private boolean checkDeviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        // Starts from the framework's config_showNavigationBar resource, looked up by name in the
        // "android" package.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The qemu.hw.mainkeys system property, read through reflection, overrides the
            // resource: "1" means no bar, "0" means a bar, and any other value keeps the
            // resource's answer. If reflection fails, the stack trace is printed and the resource
            // value is returned.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    private void showLoadingMsg() {
        // Closes any dialog still showing, so only one loading dialog is visible at a time.
        dismissMsg();
        tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord(getString(R.string.processing))
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        tipDialog.show();
    }

    private void dismissMsg() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog once the activity is no longer visible.
        dismissMsg();
    }
}
