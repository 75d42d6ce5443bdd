/*
 * Gives every screen the same setup order in onCreate: layout, ButterKnife binding, status bar,
 * title bar, optional pull-to-refresh, then the subclass's initView. Each lifecycle callback
 * passes its event to SubscriptionHelper and, if one is set, to the presenter; onDestroy removes
 * delayed messages and releases the presenter and loading dialog. Paged lists go through refresh,
 * which resets mPageNum and isRefresh and calls getAutoLoadMoreData. The subclass's request then
 * hands its page to setLoadMoreData, which replaces or appends the data and advances the page.
 */
package com.quaridor.Doctor.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.subscriptionlifecycle.SubscriptionHelper;
import com.quaridor.Doctor.base.subscriptionlifecycle.SubscriptionManager;
import com.quaridor.Doctor.ui.dialog.Loading;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.widget.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类：加载 getLayoutId() 的布局并绑定控件（ButterKnife），设置标题栏
 * （布局中的 R.id.toolbar_title / R.id.toolbar_back，可选）和下拉刷新（R.id.refresh_layout，可选），
 * 然后调用 initView()。另外管理 Presenter 与订阅的生命周期、加载框、分页加载和延时消息。
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView,
        SubscriptionManager, OnRefreshListener {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * True until the first page after a refresh has been shown; it decides whether setLoadMoreData
     * replaces the list or appends to it.
     */
    protected boolean isRefresh = true;
    /**
     * The page the next request should load, starting at 1 and advanced after each page is
     * applied.
     */
    protected int mPageNum = 1;
    protected int mPageSize = 20;

    private final SubscriptionHelper mSubscriptionHelper = new SubscriptionHelper();
    private Loading mLoading;
    private TextView mTitleView;

    /**
     * postDelayed(delay, msgType) 到时后调用 executeDelayed(msgType)
     */
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message's what field carries the msgType given to postDelayed.
            executeDelayed(msg.what);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or ButterKnife finds no views.
        setContentView(getLayoutId());
        // 控件随 Activity 一起释放，不再解绑，销毁后迟到的回调也不会遇到空控件
        ButterKnife.bind(this);
        initStatusBar();
        // Runs after binding, so an @OnClick already bound to the back button is kept.
        initTitleBar();
        // 布局里没有 R.id.refresh_layout 也可以，用到时都判断 null
        mRefreshLayout = findViewById(R.id.refresh_layout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        // Called last, so subclasses see the bound views, the title view and mRefreshLayout.
        initView();
    }

    /**
     * 返回 Activity 的布局
     */
    protected abstract int getLayoutId();

    /**
     * 布局加载、控件绑定之后调用
     */
    protected abstract void initView();

    /**
     * 设置状态栏，子类可重写（如全屏）
     */
    protected void initStatusBar() {
    }

    /**
     * 放 Fragment 的容器 id，没有时为 0
     */
    protected int setFragmentContainerId() {
        return 0;
    }

    private void initTitleBar() {
        View title = findViewById(R.id.toolbar_title);
        if (title instanceof TextView) {
            mTitleView = (TextView) title;
        }
        View back = findViewById(R.id.toolbar_back);
        // A click listener already on the back view is left as is; otherwise the view calls
        // onNavigationBtnClicked, which subclasses can override.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> onNavigationBtnClicked());
        }
    }

    /**
     * 标题栏返回键，默认关闭页面
     */
    protected void onNavigationBtnClicked() {
        finish();
    }

    public void setUpTitle(String title) {
        // Does nothing when the layout has no TextView with the title id.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setUpTitle(int resId) {
        setUpTitle(getString(resId));
    }

    //<editor-fold desc="Presenter 与订阅的生命周期">
    protected void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback hands its event to SubscriptionHelper, then forwards it to the
        // presenter when one is set.
        mSubscriptionHelper.unSubscribe(SubscriptionManager.onStart);
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSubscriptionHelper.unSubscribe(SubscriptionManager.onRestart);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSubscriptionHelper.unSubscribe(SubscriptionManager.onResume);
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSubscriptionHelper.unSubscribe(SubscriptionManager.onPause);
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSubscriptionHelper.unSubscribe(SubscriptionManager.onStop);
        if (mPresenter != null) mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The order matters. Subscriptions go first, then pending delayed messages are removed so
        // executeDelayed never runs after destruction. The presenter is released and nulled, and a
        // showing loading box is dismissed before super.onDestroy so its window does not outlive
        // the activity.
        mSubscriptionHelper.unSubscribe(SubscriptionManager.onDestroy);
        mDelayHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = null;
        super.onDestroy();
    }

    @Override
    public void subscribe(Disposable disposable, int lifecycleEvent) {
        mSubscriptionHelper.subscribe(disposable, lifecycleEvent);
    }

    @Override
    public void subscribe(Disposable disposable) {
        mSubscriptionHelper.subscribe(disposable);
    }

    @Override
    public void unSubscribe(Disposable disposable) {
        mSubscriptionHelper.unSubscribe(disposable);
    }
    //</editor-fold>

    //<editor-fold desc="BaseView">
    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String message) {
        // Skips showing a dialog on an activity that is already finishing.
        if (isFinishing()) return;
        if (mLoading == null) {
            // Created once and reused; each call shows it again and updates the message, which may
            // be null.
            mLoading = new Loading(this);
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
    //</editor-fold>

    //<editor-fold desc="延时消息">

    /**
     * delay 毫秒后在主线程调用 executeDelayed(msgType)
     */
    protected void postDelayed(long delay, int msgType) {
        // Messages with the same msgType are not merged: posting twice runs executeDelayed twice.
        mDelayHandler.sendEmptyMessageDelayed(msgType, delay);
    }

    /**
     * postDelayed 到时后调用，子类按 msgType 处理
     */
    protected void executeDelayed(int msgType) {
    }
    //</editor-fold>

    //<editor-fold desc="分页列表">

    /**
     * 滑动到底部自动加载
     */
    protected void setLoadMoreView(BaseQuickAdapter baseQuickAdapter) {
        baseQuickAdapter.setLoadMoreView(new MyLoadMoreView());
    }

    /**
     * 刷新后的第一次调用替换列表（isclear 时先清空并由 addTop 插入顶部数据），之后的调用追加；
     * 页码超过总页数 pagecount 时结束加载更多。
     */
    @SuppressWarnings("unchecked")
    protected void setLoadMoreData(BaseQuickAdapter baseQuickAdapter, int pagecount, List data, boolean isclear) {
        // The load-more state and the pull-down spinner are reset first, for empty and non-empty
        // pages alike.
        baseQuickAdapter.loadMoreComplete();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (data == null) {
            // A null page is treated as empty, so the page count still advances.
            data = new ArrayList();
        }
        if (!isRefresh) {
            baseQuickAdapter.addData(data);
        } else {
            isRefresh = false;
            if (isclear) {
                // Clearing first lets addTop place its rows ahead of the page data added next.
                baseQuickAdapter.setNewData(null);
                addTop();
                baseQuickAdapter.addData(data);
            } else {
                // Without isclear, the first page replaces the list in one call.
                baseQuickAdapter.setNewData(data);
            }
        }
        mPageNum++;
        // Example with pagecount 3: after refresh mPageNum is 1. The first page replaces the list
        // and sets 2, the second appends and sets 3, and the third appends and sets 4, which
        // exceeds 3 and ends load-more. A pagecount of 0 ends it after the first page.
        if (mPageNum > pagecount) {
            baseQuickAdapter.loadMoreEnd();
        }
    }

    /**
     * 刷新且清空列表时调用，子类可在列表顶部插入数据
     */
    protected void addTop() {
    }

    /**
     * 从第一页重新加载（下拉刷新也走这里）
     */
    protected void refresh() {
        refresh(true);
    }

    protected void refresh(boolean isclear) {
        // Resetting the page and the flag before the request makes its response count as the first
        // page.
        mPageNum = 1;
        isRefresh = true;
        getAutoLoadMoreData(isclear);
    }

    /**
     * 子类在这里请求第 mPageNum 页，结果交给 setLoadMoreData
     */
    protected void getAutoLoadMoreData(boolean isclear) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down always clears the list, because refresh() passes isclear as true.
        refresh();
    }

    public void setEmptyView(BaseQuickAdapter baseQuickAdapter) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View inflate = getLayoutInflater().inflate(R.layout.empty_no_data, null);
        if (inflate != null) {
            baseQuickAdapter.setEmptyView(inflate);
        }
    }

    /**
     * 只有一条数据时在底部显示“暂无数据”，否则去掉底部视图
     */
    public void addEmptyView(BaseQuickAdapter baseQuickAdapter) {
        // Exactly one item shows the footer; zero or several items remove all footers.
        if (baseQuickAdapter.getData() != null && baseQuickAdapter.getData().size() == 1) {
            View inflate = getLayoutInflater().inflate(R.layout.empty_no_data, null);
            if (inflate != null) {
                baseQuickAdapter.setFooterView(inflate);
            }
        } else {
            baseQuickAdapter.removeAllFooterView();
        }
    }
    //</editor-fold>
}
