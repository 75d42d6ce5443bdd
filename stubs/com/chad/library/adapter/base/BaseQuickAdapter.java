// Stand-in for BaseRecyclerViewAdapterHelper 2.x: BaseQuickAdapter (item layout + convert, data set and its changes,
// item click listener, header, footer and empty views, load-more footer, up-fetch, expand / collapse).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表适配器。位置排列：[头部] [数据项 或 空视图] [尾部] [加载更多]。
 * 头部与尾部各是一个 LinearLayout，可放多个视图；数据为空且设置了空视图时显示空视图。
 * 数据项的 viewType 由 getDefItemViewType 给出（多类型适配器返回 MultiItemEntity.getItemType()）。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /** 日志标签。 */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private RecyclerView mRecyclerView;

    // 加载更多
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    private boolean mLoadMoreEndGone = false;
    private int mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;

    // 向上拉取（聊天记录）
    private UpFetchListener mUpFetchListener;
    private boolean mUpFetchEnable = false;
    private boolean mUpFetching = false;
    private int mStartUpFetchPosition = 1;

    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** 把数据绑定到一项上。 */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ 数据

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** 数据下标超出范围时返回 null。 */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** 换成新数据（null 为空表），并重新打开加载更多。 */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        }
        mUpFetching = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        afterInsert(mData.size() - 1, 1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        afterInsert(position, 1);
    }

    public void addData(@Nullable Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        int start = mData.size();
        mData.addAll(newData);
        afterInsert(start, newData.size());
    }

    public void addData(int position, @Nullable Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        mData.addAll(position, newData);
        afterInsert(position, newData.size());
    }

    private void afterInsert(int dataPosition, int count) {
        if (mData.size() == count) {
            // 从空表（可能是空视图）变为有数据：整体刷新
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(dataPosition + getHeaderLayoutCount(), count);
        }
    }

    /** 删除一项数据（position 为数据下标）。 */
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /** 从 start 起删除 count 项数据。 */
    public void removeRange(int start, int count) {
        if (start < 0 || count <= 0 || start >= mData.size()) return;
        int end = Math.min(mData.size(), start + count);
        mData.subList(start, end).clear();
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internalStart = start + getHeaderLayoutCount();
        notifyItemRangeRemoved(internalStart, end - start);
        notifyItemRangeChanged(internalStart, mData.size() - start);
    }

    // ------------------------------------------------------------------ 展开 / 收起

    /** 展开 position（adapter 位置）处的 IExpandable 行：把它的子项插到它下面。返回插入的项数。 */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable)) return 0;
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) return 0;
        List<T> subItems = expandable.getSubItems();
        expandable.setExpanded(true);
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(index + 1, subItems);
        }
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /** 收起 position（adapter 位置）处的 IExpandable 行：移走它下面展开着的子项（含子项再展开的部分）。返回移走的项数。 */
    public int collapse(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable)) return 0;
        IExpandable expandable = (IExpandable) item;
        if (!expandable.isExpanded()) return 0;
        int count = collapseBelow(index, expandable);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    private int collapseBelow(int index, IExpandable expandable) {
        expandable.setExpanded(false);
        List subItems = expandable.getSubItems();
        if (subItems == null) return 0;
        int removed = 0;
        for (Object sub : subItems) {
            int subIndex = index + 1;
            if (subIndex >= mData.size() || mData.get(subIndex) != sub) break;
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                removed += collapseBelow(subIndex, (IExpandable) sub);
            }
            mData.remove(subIndex);
            removed++;
        }
        return removed;
    }

    // ------------------------------------------------------------------ 位置与类型

    @Override
    public int getItemCount() {
        // While the empty view shows, a non-empty header and footer are always counted beside it;
        // the library by default shows the empty view alone unless setHeaderAndEmpty or
        // setHeaderFooterEmpty turns them on.
        if (getEmptyViewCount() == 1) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        if (getEmptyViewCount() == 1) {
            return position == numHeaders ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** 数据项的 viewType，多类型适配器覆写。 */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                holder = createLoadMoreHolder(parent);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** 本工程的 K 均为 BaseViewHolder 本身。 */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /** 设置了 adapter 的点击监听时，给整项挂上监听。 */
    private void bindViewClickListener(final BaseViewHolder holder) {
        final View view = holder.itemView;
        if (mOnItemClickListener != null) view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) return;
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) return;
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        autoUpFetch(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                autoLoadMore();
                break;
            default:
                // The click listener is attached on every bind, and only while one is set, which
                // is why setOnItemClickListener refreshes the whole list; the library attaches it
                // once in onCreateViewHolder and also offers long-click and child-view listeners,
                // which this stub lacks.
                bindViewClickListener(holder);
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (mContext == null) {
            mContext = recyclerView.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        // 网格里头部、尾部、空视图和加载更多占满一行。
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        // Only calls super; the library also makes fixed rows full-span in a
        // StaggeredGridLayoutManager and runs the item load animation here.
        super.onViewAttachedToWindow(holder);
    }

    // ------------------------------------------------------------------ 头部 / 尾部 / 空视图

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) return 0;
        return mData.isEmpty() ? 1 : 0;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    /** 头部只留这一个视图。 */
    public int setHeaderView(View header) {
        if (mHeaderLayout != null) mHeaderLayout.removeAllViews();
        return addHeaderView(header);
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer.getContext());
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    /** 尾部只留这一个视图。 */
    public int setFooterView(View footer) {
        if (mFooterLayout != null) mFooterLayout.removeAllViews();
        return addFooterView(footer);
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** 数据为空时显示的视图。 */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                lp.width = given.width;
                lp.height = given.height;
            }
            mEmptyLayout.setLayoutParams(lp);
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ 加载更多

    /** 设置加载更多监听，并打开加载更多：列表滚到加载更多那一项时回调 onLoadMoreRequested。 */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mNextLoadEnable = true;
        this.mLoadMoreEnable = true;
        this.mLoading = false;
        if (recyclerView != null && mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setLoadMoreView(LoadMoreView loadingView) {
        this.mLoadMoreView = loadingView;
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) return 0;
        if (!mNextLoadEnable && mLoadMoreEndGone) return 0;
        if (mData.isEmpty()) return 0;
        return 1;
    }

    public int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** 本页加载完成，还有下一页。 */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** 没有更多数据了。 */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** 没有更多数据了；gone 为 true 时不显示"没有更多"。 */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        mLoadMoreStatus = LoadMoreView.STATUS_END;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** 加载失败，点击加载更多项重试。 */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadMoreStatus = LoadMoreView.STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View view;
        // mLoadMoreView starts null in this stub, so a plain TextView is used unless
        // setLoadMoreView was called; the library starts with a SimpleLoadMoreView.
        if (mLoadMoreView != null) {
            view = mLoadMoreView.createView(mLayoutInflater, parent);
        } else {
            // 未设置 LoadMoreView 时用一行文字
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view = text;
        }
        final K holder = createBaseViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == LoadMoreView.STATUS_FAIL) {
                    // 失败后点击重试
                    mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return holder;
    }

    private void bindLoadMore(K holder) {
        if (mLoadMoreView != null) {
            mLoadMoreView.setLoadMoreStatus(mLoadMoreStatus);
            mLoadMoreView.setLoadMoreEndGone(mLoadMoreEndGone);
            mLoadMoreView.convert(holder);
        } else if (holder.itemView instanceof TextView) {
            TextView text = (TextView) holder.itemView;
            switch (mLoadMoreStatus) {
                case LoadMoreView.STATUS_LOADING:
                    text.setText("正在加载…");
                    break;
                case LoadMoreView.STATUS_FAIL:
                    text.setText("加载失败，点击重试");
                    break;
                case LoadMoreView.STATUS_END:
                    text.setText("没有更多数据了");
                    break;
                default:
                    text.setText("");
                    break;
            }
        }
    }

    /** 加载更多项被绑定（即滚到了底部）时请求下一页。 */
    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0) return;
        if (mLoadMoreStatus != LoadMoreView.STATUS_DEFAULT || !mNextLoadEnable || mLoading) return;
        mLoadMoreStatus = LoadMoreView.STATUS_LOADING;
        mLoading = true;
        if (mLoadMoreView != null) mLoadMoreView.setLoadMoreStatus(mLoadMoreStatus);
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        // 不在布局过程中回调
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    // ------------------------------------------------------------------ 向上拉取

    public void setUpFetchEnable(boolean upFetch) {
        this.mUpFetchEnable = upFetch;
    }

    /** 绑定到 position 不大于此值的项时回调 onUpFetch。 */
    public void setStartUpFetchPosition(int startUpFetchPosition) {
        this.mStartUpFetchPosition = startUpFetchPosition;
    }

    public void setUpFetching(boolean upFetching) {
        this.mUpFetching = upFetching;
    }

    public void setUpFetchListener(UpFetchListener upFetchListener) {
        this.mUpFetchListener = upFetchListener;
    }

    private void autoUpFetch(int position) {
        if (!mUpFetchEnable || mUpFetching || mUpFetchListener == null) return;
        if (position <= mStartUpFetchPosition) {
            final UpFetchListener listener = mUpFetchListener;
            Runnable fetch = new Runnable() {
                @Override
                public void run() {
                    listener.onUpFetch();
                }
            };
            if (mRecyclerView != null) {
                mRecyclerView.post(fetch);
            } else {
                fetch.run();
            }
        }
    }

    // ------------------------------------------------------------------ 监听

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        notifyDataSetChanged();
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface UpFetchListener {
        void onUpFetch();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

}
