/*
 * Builds a single-button notice dialog from an inflated layout. Chained setters fill the title,
 * message and button text directly in the views, and each accepts either a string or a resource
 * id. builder creates the Dialog with the same style and width as the two-button variant and makes
 * the button simply dismiss it.
 */
package com.quaridor.Doctor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;

public class CommonHintDialog {

    private Context context;
    Dialog dialog;
    private View mLayout;
    /**
     * Non-cancelable by default, and setCancelable only takes effect if it is called before
     * builder.
     */
    private boolean mCancelable = false;

    public CommonHintDialog(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayout = inflater.inflate(R.layout.dialog_hint, null);
    }

    public CommonHintDialog setCancelable(Boolean cancel) {
        mCancelable = cancel;
        return this;
    }

    public CommonHintDialog title(String msg) {
        ((TextView) mLayout.findViewById(R.id.tv_title)).setText(msg);
        return this;
    }

    public CommonHintDialog title(int msg) {
        ((TextView) mLayout.findViewById(R.id.tv_title)).setText(msg);
        return this;
    }

    public CommonHintDialog message(String msg) {
        ((TextView) mLayout.findViewById(R.id.tv_content)).setText(msg);
        return this;
    }

    public CommonHintDialog message(int msg) {
        ((TextView) mLayout.findViewById(R.id.tv_content)).setText(msg);
        return this;
    }

    public CommonHintDialog sureText(String msg) {
        ((TextView) mLayout.findViewById(R.id.tv_ensure)).setText(msg);
        return this;
    }

    public CommonHintDialog sureText(int msg) {
        ((TextView) mLayout.findViewById(R.id.tv_ensure)).setText(msg);
        return this;
    }

    public Dialog builder() {
        dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setCancelable(mCancelable);
        // The content width comes from the _300dp dimension resource, and the height wraps the
        // layout.
        dialog.addContentView(mLayout, new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen._300dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The button has no caller-supplied action and only closes the dialog.
        mLayout.findViewById(R.id.tv_ensure).setOnClickListener(view -> {
            dialog.dismiss();
        });
        return dialog;
    }
}
