// Stand-in for NotchTools: core.OnNotchCallBack (receives the notch property once the window is laid out).
package notchtools.geek.com.notchtools.core;

public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
