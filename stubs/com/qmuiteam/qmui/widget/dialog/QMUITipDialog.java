// Stand-in for QMUI 1.x: widget.dialog.QMUITipDialog (a small centred dialog with an icon or spinner and a tip text).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示框：加载中时显示转圈与文字。
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setIconType(int iconType) {
            this.mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(0xCC000000);
            // Only ICON_TYPE_LOADING draws anything in this stub; QMUI's builder also has success,
            // fail and info icon types, and here those show no icon at all.
            if (mIconType == ICON_TYPE_LOADING) {
                root.addView(new ProgressBar(mContext), new LinearLayout.LayoutParams((int) (40 * density),
                        (int) (40 * density)));
            }
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tip = new TextView(mContext);
                tip.setText(mTipWord);
                tip.setTextColor(Color.WHITE);
                tip.setGravity(Gravity.CENTER);
                tip.setPadding(0, mIconType == ICON_TYPE_LOADING ? pad / 2 : 0, 0, 0);
                root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
