// Stand-in for NotchTools: core.NotchProperty (whether the screen has a notch and how tall it is).
package notchtools.geek.com.notchtools.core;

/**
 * 刘海屏信息。
 */
public class NotchProperty {
    private boolean notch;
    private int notchHeight;

    public NotchProperty(boolean notch, int notchHeight) {
        this.notch = notch;
        this.notchHeight = notchHeight;
    }

    public boolean isNotch() {
        return notch;
    }

    /** 刘海高度（像素），无刘海为 0。 */
    public int getNotchHeight() {
        return notchHeight;
    }
}
