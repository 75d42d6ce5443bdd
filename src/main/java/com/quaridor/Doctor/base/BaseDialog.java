/*
 * Gives a plain Dialog the BaseView methods. Loading boxes open on the activity passed to the
 * constructor, and messages are shown as toasts.
 */
package com.quaridor.Doctor.base;

import android.app.Activity;
import android.app.Dialog;

import com.quaridor.Doctor.ui.dialog.Loading;
import com.quaridor.Doctor.ui.dialog.ZToast;

/**
 * 作为 View 的普通对话框，其请求绑定到所在 Activity（须为 BaseActivity）的生命周期。
 */
public class BaseDialog extends Dialog implements BaseView {
    /**
     * Kept so that getActivity and the loading box use the host activity rather than the dialog's
     * own context.
     */
    private final Activity mActivity;
    private Loading mLoading;

    public BaseDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String message) {
        // Created on first use and reused for later calls.
        if (mLoading == null) {
            mLoading = new Loading(mActivity);
        }
        mLoading.show();
        mLoading.setMessage(message);
    }

    @Override
    public void hideLoading() {
        // Does nothing when the box was never created or is already hidden.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ZToast.normal(message);
    }
}
