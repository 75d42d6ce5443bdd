/*
 * The constructor sets the content view, blocks closing by outside taps and binds the message
 * view, so setMessage can be called straight after construction.
 */
package com.quaridor.Doctor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaridor.Doctor.R;

/**
 * 加载中对话框：转圈加一行提示文字，提示为空时只显示转圈。点外面不会关闭。
 */
public class Loading extends android.app.Dialog {

    TextView mMessage;

    public Loading(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.view_dialog_loading);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView; otherwise there is no view for mMessage to be bound
        // to.
        ButterKnife.bind(this);
    }

    public void setMessage(String message) {
        // A null message is treated like an empty one, so the line is hidden.
        if (TextUtils.isEmpty(message)) {
            mMessage.setVisibility(View.GONE);
        } else {
            mMessage.setText(message);
            mMessage.setVisibility(View.VISIBLE);
        }
    }
}
