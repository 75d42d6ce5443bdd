// Stand-in for QMUI 1.x: widget.dialog.QMUIDialog (a dialog; here with its multi-check list builder: check boxes for the
// items and action buttons that read the checked indexes).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框。MultiCheckableDialogBuilder：每项一个勾选框，底部是 addAction 加的按钮。
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 多选列表对话框。 */
    public static class MultiCheckableDialogBuilder {
        private final Context mContext;
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mItemListener;
        private boolean[] mChecked = new boolean[0];
        private final List<QMUIDialogAction> mActions = new ArrayList<>();

        public MultiCheckableDialogBuilder(Context context) {
            this.mContext = context;
        }

        /** 各项的文字；点击某项切换它的勾选并回调 listener（which 为序号）。 */
        public MultiCheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.mItems = items == null ? new CharSequence[0] : items;
            this.mChecked = new boolean[this.mItems.length];
            this.mItemListener = listener;
            return this;
        }

        public MultiCheckableDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        /** 已勾选项的序号，从小到大。 */
        public int[] getCheckedItemIndexes() {
            int count = 0;
            for (boolean checked : mChecked) if (checked) count++;
            int[] indexes = new int[count];
            int j = 0;
            for (int i = 0; i < mChecked.length; i++) {
                if (mChecked[i]) indexes[j++] = i;
            }
            return indexes;
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(mContext, style);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = dp(mContext, 16);

            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setPadding(pad, pad / 2, pad, pad / 2);
            for (int i = 0; i < mItems.length; i++) {
                final int which = i;
                CheckBox box = new CheckBox(mContext);
                box.setText(mItems[i]);
                box.setChecked(mChecked[i]);
                box.setMinHeight(dp(mContext, 44));
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mChecked[which] = isChecked;
                        if (mItemListener != null) mItemListener.onClick(dialog, which);
                    }
                });
                list.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            LinearLayout actions = new LinearLayout(mContext);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            actions.setGravity(Gravity.END);
            actions.setPadding(pad, 0, pad, pad / 2);
            for (int i = 0; i < mActions.size(); i++) {
                final int index = i;
                final QMUIDialogAction action = mActions.get(i);
                TextView button = new TextView(mContext);
                button.setText(action.mText);
                button.setTextColor(0xFF1ABC9C);
                button.setTextSize(16);
                button.setPadding(pad, pad / 2, pad, pad / 2);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.mListener != null) {
                            action.mListener.onClick(dialog, index);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                actions.addView(button);
            }
            root.addView(actions);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
