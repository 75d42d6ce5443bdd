// Stand-in for QMUI 1.x: widget.dialog.QMUIDialogAction (a button at the bottom of a QMUIDialog and its click listener).
package com.qmuiteam.qmui.widget.dialog;

/**
 * 对话框底部的一个按钮。
 */
public class QMUIDialogAction {

    final CharSequence mText;
    final ActionListener mListener;

    public QMUIDialogAction(CharSequence text, ActionListener listener) {
        this.mText = text;
        this.mListener = listener;
    }

    public interface ActionListener {
        /** index 为按钮的序号（按 addAction 的先后）。 */
        void onClick(QMUIDialog dialog, int index);
    }
}
