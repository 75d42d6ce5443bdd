// Stand-in for QMUI 1.x: widget.dialog.QMUIBottomSheet (a dialog at the bottom of the screen with a list of text items or a
// row of icon items; a tap reports the item to the builder's listener).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择框：列表（BottomListSheetBuilder）或一行图标（BottomGridSheetBuilder）。
 */
public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    private void setSheetContent(View content) {
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 文字列表。 */
    public static class BottomListSheetBuilder {
        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            this.mContext = context;
        }

        /** 加一项，tag 为其文字。 */
        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final String text = mItems.get(i);
                TextView item = new TextView(mContext);
                item.setText(text);
                item.setTag(text);
                item.setGravity(Gravity.CENTER);
                item.setTextSize(16);
                item.setTextColor(Color.BLACK);
                item.setMinHeight(dp(mContext, 52));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(sheet, v, position, text);
                        } else {
                            sheet.dismiss();
                        }
                    }
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            sheet.setSheetContent(scroll);
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }
    }

    /** 一行图标加文字；点击的 itemView 的 getTag() 为 addItem 给的 tag。 */
    public static class BottomGridSheetBuilder {
        /** addItem 的 style：放在第一行。 */
        public static final int FIRST_LINE = 0;
        /** addItem 的 style：放在第二行。 */
        public static final int SECOND_LINE = 1;

        private final Context mContext;
        private final List<Object[]> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            this.mContext = context;
        }

        public BottomGridSheetBuilder addItem(@DrawableRes int imageRes, CharSequence text, Object tag, int style) {
            mItems.add(new Object[]{imageRes, text, tag, style});
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(mContext, 16);
            root.setPadding(pad, pad, pad, pad);
            LinearLayout[] lines = new LinearLayout[2];
            for (Object[] data : mItems) {
                int style = (Integer) data[3];
                int line = style == SECOND_LINE ? 1 : 0;
                if (lines[line] == null) {
                    lines[line] = new LinearLayout(mContext);
                    lines[line].setOrientation(LinearLayout.HORIZONTAL);
                }
                LinearLayout item = new LinearLayout(mContext);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                item.setTag(data[2]);
                ImageView icon = new ImageView(mContext);
                icon.setImageResource((Integer) data[0]);
                item.addView(icon, new LinearLayout.LayoutParams(dp(mContext, 48), dp(mContext, 48)));
                TextView text = new TextView(mContext);
                text.setText((CharSequence) data[1]);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.DKGRAY);
                item.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(sheet, v);
                        } else {
                            sheet.dismiss();
                        }
                    }
                });
                lines[line].addView(item, new LinearLayout.LayoutParams(dp(mContext, 80),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            for (LinearLayout line : lines) {
                if (line != null) root.addView(line);
            }
            sheet.setSheetContent(root);
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }
}
