// Stand-in for BGAQRCode: core.QRCodeView (the camera scan view and its Delegate). The camera is a device: this view shows
// a plain preview area with the scan frame, and a scanned text is handed to it through onScanned(String), which reports
// it to the Delegate while spotting is on, as a decode would.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 扫码视图：startCamera 打开预览，showScanRect 显示扫描框，startSpot 开始识别；识别到一次后停止识别，
 * 再次识别需再调 startSpot。
 */
public abstract class QRCodeView extends RelativeLayout {

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mShowScanRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(0xFF1ABC9C);
        mFramePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /** 打开摄像头预览（不识别）。 */
    public void startCamera() {
        mCameraOpen = true;
        invalidate();
    }

    /** 关闭摄像头，同时停止识别。 */
    public void stopCamera() {
        mSpotting = false;
        mCameraOpen = false;
        invalidate();
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    /** 开始识别（需已打开摄像头）。 */
    public void startSpot() {
        mSpotting = true;
    }

    public boolean isSpotting() {
        return mCameraOpen && mSpotting;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * 交给视图一段识别出的文字（测试或运行时代替摄像头）。正在识别时停止识别，并在主线程回调
     * Delegate.onScanQRCodeSuccess；否则忽略。返回是否被接收。
     */
    public boolean onScanned(final String result) {
        if (!isSpotting() || result == null) return false;
        mSpotting = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            }
        });
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mCameraOpen || !mShowScanRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, mFramePaint);
    }

    public interface Delegate {
        /** 识别到二维码。 */
        void onScanQRCodeSuccess(String result);

        /** 打开摄像头出错。 */
        void onScanQRCodeOpenCameraError();
    }
}
