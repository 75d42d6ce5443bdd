/*
 * A SurfaceView that owns a Camera tied to its surface lifecycle. surfaceCreated opens the first
 * back-facing camera, enables continuous picture focus when it is supported, and starts the
 * preview, while surfaceDestroyed stops and releases it. Flash, focus, capture and re-preview all
 * use the same mCamera field. They do nothing while it is null: before the surface exists, after
 * it is destroyed, or when opening failed. After takePhoto the preview stays frozen until
 * rePreview is called.
 */
package com.quaridor.Doctor.ui.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quaridor.Doctor.utils.ZLog;

import java.io.IOException;
import java.util.List;

/**
 * 拍身份证用的相机预览：Surface 建好后打开后置摄像头预览，销毁时释放。
 * 提供闪光灯、对焦、拍照（拍完预览停住，rePreview() 重新开始）。
 */
@SuppressWarnings("deprecation")
public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CustomCameraPreview";
    private Camera mCamera;

    public CustomCameraPreview(Context context) {
        this(context, null);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering itself as the holder callback is what drives opening and releasing the
        // camera.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera, so setup stops here.
            mCamera = Camera.open();
            if (mCamera == null) {
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // The focus mode is set only when it is listed as supported, because setParameters
            // rejects unsupported values.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // 没有摄像头或被占用
            ZLog.e(TAG, e.toString());
            // Any failure releases the camera so mCamera returns to null and the other methods
            // become no-ops.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void flashLight(boolean on) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // Torch mode keeps the flash lit continuously rather than firing only on capture.
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    public void focus() {
        if (mCamera == null) {
            return;
        }
        try {
            // The focus result is ignored. autoFocus throws when the preview is not running, and
            // that is only logged.
            mCamera.autoFocus(null);
        } catch (RuntimeException e) {
            ZLog.e(TAG, e.toString());
        }
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (mCamera == null) {
            return;
        }
        // takePicture stops the preview by itself, and the callback receives the JPEG bytes.
        mCamera.takePicture(null, null, callback);
    }

    public void rePreview() {
        // Re-enables the view and restarts the preview that takePicture froze.
        setEnabled(true);
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }
}
