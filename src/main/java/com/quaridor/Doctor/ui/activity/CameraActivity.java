/*
 * Runs a camera preview on a SurfaceView, takes one photo on request, crops it to the on-screen
 * frame and saves it. The camera opens from whichever comes last, the surface being created or
 * permission being granted; openCamera's guard stops a double open. Capture is processed off the
 * UI thread and reported back on it.
 */
package com.quaridor.Doctor.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.widget.camera.FileUtil;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.List;

/**
 * 拍摄身份证：相机预览铺在 cameraSurfaceView 上，拍照后按 camera_crop 取景框裁剪，
 * 存到 FileUtil.getImgPath()，以 RESULT_OK 返回。iv_flashlight 开关闪光灯，iv_back 返回。
 * （与百度 OCR SDK 里的同名 CameraActivity 无关）
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, IPermissionsListener {
    SurfaceView sfv;
    ImageView cropView;

    private Camera mCamera;
    /**
     * Torch state as last requested by the flashlight button; setFlash applies it only while a
     * camera is open.
     */
    private boolean flash;
    /**
     * 拍照进行中，避免连续点击
     */
    private boolean taking;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        // The callback is registered first so surfaceCreated can open the camera as soon as the
        // surface exists.
        sfv.getHolder().addCallback(this);
        // While permission is missing, surfaceCreated skips opening, and onPermissionsSuccess
        // opens the camera later instead.
        if (!ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA)) {
            ZPermissionUtil.getInstance().requestPermissions(this, this, Manifest.permission.CAMERA);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_flashlight:
                flash = !flash;
                setFlash(flash);
                break;
            case R.id.iv_photo:
                takePhoto();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void openCamera(SurfaceHolder holder) {
        // Stops a second open when both surfaceCreated and onPermissionsSuccess run.
        if (mCamera != null) return;
        try {
            // Camera.open() returns null on a device with no back-facing camera, the case handled
            // next.
            mCamera = Camera.open();
            if (mCamera == null) {
                ZToast.normal(ZUiUtils.getString(R.string.no_camera));
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is used only where the device lists it; otherwise the
            // default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // stopPreview is wrapped so that a failure there does not skip release or leave
                // the field set.
                mCamera.stopPreview();
            } catch (Exception e) {
                ZLog.e("zdw", e.toString());
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private void setFlash(boolean on) {
        if (mCamera == null) return;
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    private void takePhoto() {
        // taking is set before takePicture and cleared only on the UI thread after the result is
        // handled, so taps in between are ignored.
        if (mCamera == null || taking) return;
        taking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // 解码和裁剪较慢，放到子线程
                new Thread(() -> {
                    boolean saved = saveCrop(data);
                    runOnUiThread(() -> {
                        taking = false;
                        if (saved) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ZToast.normal(getString(R.string.img_load_error));
                            // Taking a picture stops the preview, so it is restarted here to let
                            // the user try again; on success the screen finishes instead.
                            if (mCamera != null) mCamera.startPreview();
                        }
                    });
                }).start();
            }
        });
    }

    /**
     * 取景框在预览中的位置按比例换算到照片上再裁剪
     */
    private boolean saveCrop(byte[] data) {
        if (data == null) return false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null || sfv.getWidth() == 0 || sfv.getHeight() == 0) return false;
        // getLeft and getTop are relative to the parent, so this assumes cropView and sfv share
        // one; the results are the frame's edges as fractions of the preview size.
        float x = (float) (cropView.getLeft() - sfv.getLeft()) / sfv.getWidth();
        float y = (float) (cropView.getTop() - sfv.getTop()) / sfv.getHeight();
        float x2 = (float) (cropView.getRight() - sfv.getLeft()) / sfv.getWidth();
        float y2 = (float) (cropView.getBottom() - sfv.getTop()) / sfv.getHeight();
        // Example: a preview of 800×1600 with the frame at left 200, top 400, right 600, bottom
        // 800 gives 0.25, 0.25, 0.75 and 0.5; on a 2000×4000 photo that is left 500, top 1000,
        // width 1000, height 1000.
        int left = clamp((int) (bitmap.getWidth() * x), bitmap.getWidth() - 1);
        int top = clamp((int) (bitmap.getHeight() * y), bitmap.getHeight() - 1);
        // Width and height are cut to what remains past left and top and kept at least 1, so
        // createBitmap never gets a rectangle outside the photo or of zero size.
        int width = Math.max(1, Math.min((int) (bitmap.getWidth() * (x2 - x)), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min((int) (bitmap.getHeight() * (y2 - y)), bitmap.getHeight() - top));
        Bitmap crop = Bitmap.createBitmap(bitmap, left, top, width, height);
        FileUtil.saveBitmap(crop);
        // createBitmap can return the source itself when the rectangle covers the whole photo, so
        // crop is recycled only when it is a separate bitmap.
        if (crop != bitmap && !crop.isRecycled()) {
            crop.recycle();
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return true;
    }

    private int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA)) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the preview surface goes away, not only when the screen
        // is destroyed.
        releaseCamera();
    }

    @Override
    public void onPermissionsSuccess() {
        openCamera(sfv.getHolder());
    }

    @Override
    public void onPermissionsFail() {
        ZToast.normal(ZUiUtils.getString(R.string.no_camera_permission));
        finish();
    }

    @Override
    protected void onDestroy() {
        // releaseCamera does nothing when the surface callback already released the camera, so the
        // second call here is harmless.
        releaseCamera();
        super.onDestroy();
    }
}
