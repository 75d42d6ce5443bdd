package com.quaridor.Doctor.base.basePopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类。子类在 initAttributes() 里设置布局和属性，在 initViews(View) 里初始化控件；
 * 二者在第一次显示前（或调用 apply() 时）执行一次，所以子类构造函数里保存的数据此时已可用。
 * 宽高默认 WRAP_CONTENT，可用 setWidth/setHeight 修改。
 */
public abstract class BaseCustomPopup extends PopupWindow {
    private final Context mContext;
    private boolean mApplied;
    private boolean mDimEnable;
    private float mDimValue = 0.7f;
    private ViewGroup mDimParent;

    public BaseCustomPopup(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置布局、点击外部是否关闭、背景变暗等
     */
    protected abstract void initAttributes();

    /**
     * 初始化布局中的控件
     */
    protected abstract void initViews(View view);

    public Context getContext() {
        return mContext;
    }

    public BaseCustomPopup setContentView(int layoutId) {
        setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));
        return this;
    }

    /**
     * 可获得焦点，且点击窗口外部时关闭
     */
    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        // 有背景时点击外部才会关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /**
     * 显示时把所在 Activity 的背景变暗
     */
    public BaseCustomPopup setBackgroundDimEnable(boolean enable) {
        mDimEnable = enable;
        return this;
    }

    /**
     * 变暗的程度，0 不变暗，1 全黑
     */
    public BaseCustomPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    /**
     * 执行 initAttributes 和 initViews（只执行一次）
     */
    public BaseCustomPopup apply() {
        if (!mApplied) {
            mApplied = true;
            initAttributes();
            initViews(getContentView());
        }
        return this;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        apply();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyDim();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        super.showAtLocation(parent, gravity, x, y);
        applyDim();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        clearDim();
    }

    private void applyDim() {
        if (!mDimEnable || mDimValue <= 0 || !(mContext instanceof Activity)) return;
        View root = ((Activity) mContext).getWindow().getDecorView().getRootView();
        if (!(root instanceof ViewGroup)) return;
        clearDim();
        mDimParent = (ViewGroup) root;
        ColorDrawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, mDimParent.getWidth(), mDimParent.getHeight());
        dim.setAlpha((int) (255 * Math.min(mDimValue, 1f)));
        mDimParent.getOverlay().add(dim);
    }

    private void clearDim() {
        if (mDimParent != null) {
            mDimParent.getOverlay().clear();
            mDimParent = null;
        }
    }
}
