/*
 * Base for dialog fragments. onCreate removes the title, onCreateView inflates the subclass
 * layout, onViewCreated binds it with ButterKnife and calls initView, and onStart sizes the window
 * from initWidth and initHeight. The ButterKnife binding lasts from onViewCreated to
 * onDestroyView, while the presenter and loading box are released in onDestroy.
 */
package com.quaridor.Doctor.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaridor.Doctor.ui.dialog.Loading;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * 对话框基类：加载 getLayoutId() 的布局并绑定控件，然后调用 initView(View)；
 * 显示时窗口大小取 initWidth()/initHeight()（默认 WRAP_CONTENT，返回 0 也按 WRAP_CONTENT）。
 * 用 show(activity) 或 show(fragment) 显示。
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends RxDialogFragment implements BaseView {
    protected P mPresenter;
    private Unbinder mUnbinder;
    private Loading mLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while removing the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container; the dialog adds it itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 在 initView 之后设置窗口大小，子类的 initWidth/initHeight 可以用到 initView 里准备的数据
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own background visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 0 表示不指定（如 AddWifiDialog 的高度），按 WRAP_CONTENT
                int width = initWidth(), height = initHeight();
                // Negative layout constants pass through unchanged, so WRAP_CONTENT wraps and
                // MATCH_PARENT fills. Example: initWidth 600 and initHeight 0 give a window 600
                // pixels wide with wrapped height.
                window.setLayout(width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                        height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
            }
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * 窗口宽度（像素），默认 WRAP_CONTENT
     */
    protected int initWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 窗口高度（像素），默认 WRAP_CONTENT
     */
    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void show(FragmentActivity activity) {
        // The simple class name is used as the fragment tag.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void show(Fragment fragment) {
        // Uses the child manager, so the dialog belongs to that fragment.
        show(fragment.getChildFragmentManager(), getClass().getSimpleName());
    }

    protected void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Views are unbound each time the view is destroyed, and the field is nulled so a
            // second call does nothing.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the loading box is hidden and before super runs.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        hideLoading();
        mLoading = null;
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String message) {
        // With no attached activity, nothing is shown.
        if (getActivity() == null) return;
        if (mLoading == null) {
            mLoading = new Loading(getActivity());
        }
        mLoading.show();
        mLoading.setMessage(message);
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ZToast.normal(message);
    }
}
