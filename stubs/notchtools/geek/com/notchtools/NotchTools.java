// Stand-in for NotchTools: NotchTools (full-screen layout that keeps the status bar, and the notch query reported through
// OnNotchCallBack; the notch is read from the window's display cutout where the platform has one).
package notchtools.geek.com.notchtools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;

/**
 * 全屏（内容延伸到透明状态栏下，状态栏仍显示），布局完成后回调刘海信息。
 */
public class NotchTools {

    private static final NotchTools INSTANCE = new NotchTools();

    private NotchTools() {
    }

    public static NotchTools getFullScreenTools() {
        return INSTANCE;
    }

    /** 在 Activity.onCreate 中调用。 */
    public void fullScreenUseStatusForActivityOnCreate(Activity activity, final OnNotchCallBack callBack) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (callBack == null) return;
        decorView.post(new Runnable() {
            @Override
            public void run() {
                callBack.onNotchPropertyCallback(readNotch(decorView));
            }
        });
    }

    /**
     * Only the platform display cutout from Android P on is read, and below P the result is always
     * no notch with height 0; the NotchTools library also asks device-specific notch interfaces on
     * older systems.
     */
    private static NotchProperty readNotch(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decorView.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null && cutout.getSafeInsetTop() > 0) {
                return new NotchProperty(true, cutout.getSafeInsetTop());
            }
        }
        return new NotchProperty(false, 0);
    }
}
