/*
 * Base fragment that ties together a layout, an optional presenter and paged list loading.
 * onCreateView inflates getLayoutId(), using data binding when useDatabinding() is true.
 * onViewCreated then binds ButterKnife, hooks an optional refresh_layout view to onRefresh, and
 * calls both initView overloads. Each lifecycle callback and each visibility change first passes a
 * numeric code to the shared SubscriptionHelper and then forwards to the presenter if one was set.
 * refresh() resets the paging state (isRefresh, mPageNum), and setLoadMoreData advances it with
 * each delivered page.
 */
package com.quaridor.Doctor.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.subscriptionlifecycle.FragmentSubscriptionManager;
import com.quaridor.Doctor.base.subscriptionlifecycle.SubscriptionHelper;
import com.quaridor.Doctor.ui.dialog.Loading;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.widget.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements BaseView, FragmentSubscriptionManager,
        OnRefreshListener {
    private SubscriptionHelper mSubscriptionHelper = new SubscriptionHelper();
    protected BaseActivity mActivity;
    private Unbinder mUnbinder;
    private Loading mLoading;
    protected P mPresenter;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Stays true until the first page after a refresh is delivered, and decides whether
     * setLoadMoreData replaces or appends.
     */
    protected boolean isRefresh = true;
    /**
     * Next page number; it starts at 1 and is reset to 1 by both refresh overloads.
     */
    protected int mPageNum = 1;
    protected int mPageSize = 20;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // Optional: layouts without this id get no pull-to-refresh, and mRefreshLayout stays null,
        // which setLoadMoreData checks for.
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        // The bundle overload runs first and is empty by default, so subclasses may override
        // either one or both.
        initView(view, savedInstanceState);
        initView(view);
    }

    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (useDatabinding()) {
            ViewDataBinding bindings = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            initBinding(bindings);
            return bindings.getRoot();
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null if onViewCreated never ran, and clearing it stops a second onDestroyView
        // from unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Disposables registered under this code are released before the presenter's own onStart
        // runs.
        mSubscriptionHelper.unSubscribe(0);
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubscriptionHelper.unSubscribe(1);
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSubscriptionHelper.unSubscribe(3);
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSubscriptionHelper.unSubscribe(4);
        if (mPresenter != null) mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are released and the presenter is dropped before super.onDestroy, so later
        // calls on this fragment skip the presenter.
        mSubscriptionHelper.unSubscribe(5);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // mLoading is cleared only when it was showing, so a hidden dialog stays referenced.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            mLoading = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden also dismisses any loading dialog before the subscriptions for that code
        // are released.
        if (isVisibleToUser) {
            // 在fragment 从屏幕中出现时调用
            mSubscriptionHelper.unSubscribe(20);
        } else {
            // 在fragment 从屏幕中消失时调用
            hideLoading();
            mSubscriptionHelper.unSubscribe(21);
        }
    }

    @Override
    public final void subscribe(Disposable disposable) {
        mSubscriptionHelper.subscribe(disposable);
    }

    @Override
    public final void subscribe(Disposable disposable, int lifecycle) {
        // 2 表示 onRestart，Fragment 没有该生命周期
        if (lifecycle == 2) {
            throw new IllegalStateException("Fragment can't use onRestart lifecycle");
        }
        mSubscriptionHelper.subscribe(disposable, lifecycle);
    }

    @Override
    public final void unSubscribe(Disposable disposable) {
        mSubscriptionHelper.unSubscribe(disposable);
    }

    /**
     * Override this to return true so onCreateView inflates through DataBindingUtil and hands the
     * binding to initBinding.
     */
    protected boolean useDatabinding() {
        return false;
    }

    protected void initBinding(ViewDataBinding bindings) {

    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(int resId) {
        showLoading(getResources().getString(resId));
    }

    @Override
    public void showLoading(String message) {
        // The dialog is created once, on first use, and then reused; the no-argument overload
        // passes a null message.
        if (mLoading == null) {
            mLoading = new Loading(getActivity());
        }
        mLoading.show();
        mLoading.setMessage(message);
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing())
            mLoading.dismiss();
    }

//滑动到底部自动加载
    protected void setLoadMoreView(BaseQuickAdapter baseQuickAdapter) {
        baseQuickAdapter.setLoadMoreView(new MyLoadMoreView());
    }

    /**
     * Delivers one fetched page. On the first page after a refresh, the list is replaced; if
     * isclear is true, it is emptied, given addTop's items, and then appended to. Later pages are
     * appended. mPageNum then advances, and once it passes pagecount the adapter shows its end
     * state. Example: with pagecount 2, the first page moves mPageNum to 2, which is not past 2,
     * and the second moves it to 3, so loadMoreEnd fires.
     */
    protected <E> void setLoadMoreData(BaseQuickAdapter<E, BaseViewHolder> baseQuickAdapter, int pagecount, List<E> data, boolean isclear) {
        baseQuickAdapter.loadMoreComplete();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        if (!isRefresh) {
            // 如果不是第一次加载
            baseQuickAdapter.addData(data);
        } else {
            isRefresh = false;
            if (isclear) {// 清空后先由 addTop 插入顶部数据
                baseQuickAdapter.setNewData(null);
                addTop();
                baseQuickAdapter.addData(data);
            } else {
                baseQuickAdapter.setNewData(data);
            }
        }
        mPageNum++;
        if (mPageNum > pagecount) {// 如果结束页面大于总页面就显示完全了
            baseQuickAdapter.loadMoreEnd();
        }
    }

    /**
     * 刷新且清空列表时调用，子类可在列表顶部插入数据
     */
    protected void addTop() {
    }

    /**
     * Resets paging so the next setLoadMoreData call replaces the list, and always asks for a
     * cleared reload.
     */
    protected void refresh() {
        mPageNum = 1;
        isRefresh = true;
        getAutoLoadMoreData(true);
    }

    /**
     * Same reset, but the caller chooses whether the first page clears the list and inserts
     * addTop's items.
     */
    protected void refresh(boolean isclear) {
        mPageNum = 1;
        isRefresh = true;
        getAutoLoadMoreData(isclear);
    }

    /**
     * Empty by default, so refresh() and pull-to-refresh only reset the paging state until a
     * subclass overrides this.
     */
    protected void getAutoLoadMoreData(boolean isclear) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    @Override
    public void showMessage(String message) {
        ZToast.normal(message);
    }

    protected void setPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    protected P getPresenter() {
        return mPresenter;
    }

    public void setEmptyView(BaseQuickAdapter baseQuickAdapter) {
        // Inflated with a null parent, so layout params on the XML root are not applied.
        View inflate = getLayoutInflater().inflate(R.layout.empty_no_data, null);
        if (inflate != null)
            baseQuickAdapter.setEmptyView(inflate);
    }

//当只有一条数据才显示
    public void addEmptyView(BaseQuickAdapter baseQuickAdapter) {
        View inflate = getLayoutInflater().inflate(R.layout.empty_no_data, null, true);
        if (inflate == null) {
            return;
        }
        // The footer is shown only when the adapter holds exactly one item; any other count,
        // including zero, removes all footers.
        if (baseQuickAdapter.getData() != null && baseQuickAdapter.getData().size() == 1) {
            baseQuickAdapter.setFooterView(inflate);
        } else {
            baseQuickAdapter.removeAllFooterView();
        }

    }

    /**
     * @param size 只有数据为size时才显示emptyview
     */
    public void addEmptyView(BaseQuickAdapter baseQuickAdapter, int size) {
        View inflate = getLayoutInflater().inflate(R.layout.empty_no_data, null, true);
        if (inflate == null) {
            return;
        }
        // Same rule with a count chosen by the caller; for example, size 3 shows the footer only
        // at exactly three items.
        if (baseQuickAdapter.getData() != null && baseQuickAdapter.getData().size() == size) {
            baseQuickAdapter.setFooterView(inflate);
        } else {
            baseQuickAdapter.removeAllFooterView();
        }

    }

}
