/*
 * A list screen with pull-to-refresh and paged load-more, for subclasses that fetch pages. A pull,
 * a retry or an automatic refresh calls loadFirstPage, and reaching the list's end calls
 * loadNextPage; these go to the abstract loadPage and loadAppendPage. Results return through the
 * ListCallback methods. onDataLoaded fills the items list that the adapter shares and updates the
 * footer. The failure paths pick an empty-state view and roll back the page counter. onComplete
 * ends the refresh animation. Requests given to attachRequest are cancelled when the view is
 * destroyed.
 */
package com.dortatec.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.ApiRequest;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.LoadMoreFooter;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.support.ViewHolderListAdapter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 具有刷新与加载更多的列表页面。
 * <pre>
 * -----------------
 * option extra view
 * [List or empty view]
 * -----------------
 * </pre>
 */
public abstract class RefreshListFragment<E> extends ActionBarFragment implements ViewBinder<E>, ListCallback<E> {

    @BindView(R.id.container)
    protected FrameLayout mContainer;

    @BindView(R.id.load_more_list_view_ptr_frame)
    protected PtrFrameLayout mPtrFrameLayout;

    @BindView(android.R.id.list)
    protected ListView mListView;

    @BindView(R.id.list_load_failed)
    protected View mFailedView;

    @BindView(R.id.retry)
    Button mRetryButton;

    @BindView(R.id.list_header_extra)
    protected FrameLayout mHeaderExtra;

    @BindView(R.id.load_more_list_view_container)
    protected LoadMoreListViewContainer mLoadMoreListViewContainer;

    /**
     * The view now set as the list's empty view. It is compared by identity, so switching to the
     * same view again is skipped.
     */
    private View currentEmptyView;
    /**
     * The network-error view. It is created in onViewCreated and shown by showNetworkError.
     */
    private View emptyListView;
    protected View emptyStateView;
    /**
     * One-based number of the last page requested. Page 1 means the next result replaces the whole
     * list.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter from createAdapter. onDataReceived edits it in place,
     * so the adapter never needs a new list.
     */
    private List<E> items = new ArrayList<>();
    protected PullRefreshHeader refreshHeader;
    private BaseAdapter listAdapter;

    protected LoadMoreFooter mLoadMoreFooter;
    /**
     * Requests to cancel in onDestroyView. The list is cleared afterwards, so each request is
     * cancelled once.
     */
    private final List<ApiRequest> requests = new ArrayList<>();

    private boolean autoRefreshEnabled = true;
    private boolean refreshEnabled = true;
    private boolean useEmptyBackground = false;

    @Override
    protected View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ActionBarFragment sets its layout params when it adds it
        // under the title bar.
        return inflater.inflate(R.layout.fragment_refresh_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        setupPullToRefresh();
        setupLoadMore();

        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until onLoadComplete turns it back on, so repeated
                // taps do not start parallel reloads.
                mRetryButton.setEnabled(false);
                onRetry();
            }
        });

        // Runs before the adapter is attached, which is the point where subclasses can call
        // addListHeader.
        onPrepareList();

        listAdapter = createAdapter(items);
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is read through the parent's adapter, which counts any header
                // views, so the item matches the tapped row.
                onListItemClick(view, position, (E) parent.getAdapter().getItem(position));
            }
        });

        // Added to the load-more container and kept gone until showNetworkError picks it as the
        // empty view.
        emptyListView = View.inflate(getContext(), R.layout.empty_list, null);
        mLoadMoreListViewContainer.addView(emptyListView, new FrameLayout.LayoutParams(-1, -1));
        final TextView emptyText = (TextView) emptyListView.findViewById(R.id.empty_text);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_network_not_available, 0, 0);
        emptyText.setText(R.string.network_not_available);
        emptyListView.setVisibility(View.GONE);
    }

    /**
     * 在创建列表Adapter之前调用。
     */
    protected void onPrepareList() {
    }

    /**
     * 新增只有一个Header的方法。
     *
     * @param headerView 要加入Header的视图。
     */
    protected void addListHeader(View headerView) {
        mListView.addHeaderView(headerView);
    }


    protected BaseAdapter createAdapter(List<E> items) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final ViewHolderListAdapter<E> adapter = new ViewHolderListAdapter<>(inflater, this);
        adapter.setItems(items);
        return adapter;
    }

    private void setupPullToRefresh() {
        mPtrFrameLayout.setResistance(3.14f);
        // The refresh indicator stays for at least 1000 ms, even when a load finishes sooner.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when refreshing is enabled and the list is scrolled
                // to its top.
                return refreshEnabled && PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
        refreshHeader = new PullRefreshHeader(getActivity());
        mPtrFrameLayout.setHeaderView(refreshHeader);
        mPtrFrameLayout.addPtrUIHandler(refreshHeader);
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    private void setupLoadMore() {
        mLoadMoreListViewContainer.setAutoLoadMore(true);
        // When this returns false, no handler or footer is installed. Reaching the end then loads
        // nothing, and mLoadMoreFooter stays null.
        if (isLoadMoreEnabled()) {
            mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer container) {
                    loadNextPage();
                }
            });
            mLoadMoreFooter = new LoadMoreFooter(getContext());
            mLoadMoreListViewContainer.setLoadMoreView(mLoadMoreFooter);
            mLoadMoreListViewContainer.setLoadMoreUIHandler(mLoadMoreFooter);
        }
    }

    /**
     * 显示空视图。
     *
     * @param layoutRes    视图布局
     * @param drawableRes  ICON资源
     * @param stringResId resId of message.
     */
    protected void showEmptyView(View layoutRes, int drawableRes, int stringResId) {
        // The given view must contain the view_stub_list_empty stub. A ViewStub can be inflated
        // only once, so this works once per stub.
        final ViewStub viewStub = (ViewStub) layoutRes.findViewById(R.id.view_stub_list_empty);
        viewStub.setLayoutResource(R.layout.empty_list);
        final View emptyView = viewStub.inflate();
        final TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        emptyText.setText(stringResId);
        // The inflated view becomes emptyStateView and stays hidden until showEmptyState picks it.
        setEmptyStateView(emptyView);
    }

    /**
     * 设置是否自动加载更多，默认为true。
     * 如果设置为false，列表在滚动到列表底部不会触发自动加载更多数据。
     */
    protected void setAutoLoadMore(boolean autoLoadMore) {
        mLoadMoreListViewContainer.setAutoLoadMore(autoLoadMore);
    }

    /**
     * 触发PullToRefresh刷新状态。一般用于初始化页面。
     */
    protected void triggerRefresh() {
        // Posting holds autoRefresh back until the frame's queued work runs, after the current
        // lifecycle call has returned.
        mPtrFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both here and in onHiddenChanged, a visible fragment with no items starts loading again.
        autoRefreshIfEmpty();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        autoRefreshIfEmpty();
    }

    /**
     * 请求随页面视图销毁而取消，之后不再回调。
     */
    protected void attachRequest(ApiRequest request) {
        requests.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each request was registered through attachRequest. Cancelling them keeps callbacks from
        // reaching views that are gone.
        for (ApiRequest request : requests) {
            request.cancel();
        }
        requests.clear();
    }

    /**
     * 获取列表项目。
     */
    public final List<E> getItems() {
        // Returns the live list that the adapter reads, not a copy.
        return items;
    }

    /**
     * 页面加载失败后，点击按钮刷新。
     */
    protected void onRetry() {
        loadFirstPage();
    }

    /**
     * 加载到数据后调用。
     *
     * @param newItems 新的列表项也内容。
     */
    protected void onDataReceived(List<E> newItems) {
        // A first-page result replaces the list. For example, a pull made while 40 items are
        // shown, answered with 20 new items, leaves exactly those 20.
        if (pageIndex == 1) {
            items.clear();
            listAdapter.notifyDataSetInvalidated();
        }
        // 通知Adapter数据内容更新
        boolean isEmpty = newItems.isEmpty();
        if (!isEmpty) {
            items.addAll(newItems);
        }
        // An empty later page leaves items unchanged, so no change notice is sent. An empty first
        // page still notifies, so the adapter shows the cleared list.
        if (!isEmpty || items.isEmpty()) {
            listAdapter.notifyDataSetChanged();
        }
        // 更新Footer状态
        updateLoadMoreState(isEmpty);
    }

    private void updateLoadMoreState(boolean isEmptyPage) {
        final int count = listAdapter.getCount();
        // More pages are assumed only when the row count is a non-zero multiple of 20 and this
        // page was not empty. So 40 rows allow loading more, while 35 rows or an empty page mark
        // the end.
        if (count >= 20
                && count % 20 == 0
                && !isEmptyPage) {
            mLoadMoreListViewContainer.loadMoreFinish(items.isEmpty(), true);
        } else {
            mLoadMoreListViewContainer.loadMoreFinish(items.isEmpty(), false);
        }
    }

    /**
     * 加载第一页。
     */
    protected void loadFirstPage() {
        // This page size of 20 must match the 20 that updateLoadMoreState uses to judge whether
        // more pages exist.
        pageIndex = 1;
        loadPage(pageIndex, 20);
    }

    /**
     * 加载后一页。
     */
    protected void loadNextPage() {
        // The counter moves before the request is made. showFailed and showNetworkError undo the
        // step through rollbackPage.
        pageIndex += 1;
        loadAppendPage(pageIndex, 20);
    }

    /**
     * Subclasses fetch the page and report back through onDataLoaded, onLoadFailed and onComplete.
     */
    public abstract void loadPage(int page, int pageSize);

    public abstract void loadAppendPage(int page, int pageSize);

    /**
     * 加载结束后，结束刷新状态并恢复重试按钮。
     */
    protected void onLoadComplete() {
        mPtrFrameLayout.refreshComplete();
        mRetryButton.setEnabled(true);
    }

    /**
     * 设置为空之后的自定定制View。
     */
    protected void setEmptyStateView(View emptyStateView) {
        this.emptyStateView = emptyStateView;
        emptyStateView.setVisibility(View.GONE);
    }

    /**
     * 设置列表分隔线ID。
     */
    protected void setDividerRes(@DrawableRes int resId) {
        final Drawable drawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        mListView.setDivider(drawable);
        mListView.setDividerHeight(drawable.getIntrinsicHeight());
    }

    /**
     * 显示EmptyState。
     */
    protected void showEmptyState() {
        setEmptyListView(emptyStateView);
    }

    /**
     * 显示列表加载失败状态。
     */
    protected void showFailed() {
        setEmptyListView(mFailedView);
        rollbackPage();
    }

    /**
     * 回滚页面加载，将pageIndex - 1。
     */
    protected void rollbackPage() {
        // Page 1 is never rolled back. For a later page the footer is reset with more data still
        // expected, so the same page can be requested again.
        if (pageIndex > 1) {
            pageIndex -= 1;
            mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    /**
     * 开启或者关闭下拉刷新。
     */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * 开启或者关闭Fragment切换页面时的自动刷新功能。
     */
    protected void setAutoRefreshEnabled(boolean enabled) {
        this.autoRefreshEnabled = enabled;
    }

    /**
     * 开启或关闭空状态时的背景切换。
     */
    protected void setUseEmptyBackground(boolean enabled) {
        this.useEmptyBackground = enabled;
    }

    /**
     * 自动刷新。只在是空状态时进行加载。
     */
    protected void autoRefreshIfEmpty() {
        // Skips the refresh when the feature is switched off, the fragment is hidden, or it
        // already has items.
        if (autoRefreshEnabled && !isHidden() && items.isEmpty()) {
            triggerRefresh();
        }
    }

    /**
     * 当列表点击时调用。
     */
    public void onListItemClick(View view, int position, E item) {
        // 由子类实现。
    }

    @Override
    public void onComplete() {
        onLoadComplete();
    }

    @Override
    public void onDataLoaded(List<E> items) {
        // A null list skips the data step, but the empty state is still applied.
        if (null != items) {
            onDataReceived(items);
        }
        // Takes effect only when the adapter is empty, through setEmptyListView.
        showEmptyState();
        if (useEmptyBackground) {
            setEmptyBackground();
        }
    }

    private void setEmptyBackground() {
        // Uses white when there are no items and theme_white otherwise. It runs after the data
        // step, so it sees the new items.
        mPtrFrameLayout.setBackgroundResource(getItems().isEmpty()
                ? android.R.color.white
                : R.color.theme_white);
    }

    @Override
    public void onLoadFinished() {
        showFailed();
    }

    @Override
    public void onLoadFailed() {
        // The app's network check chooses between the server-failure view and the network-error
        // view.
        if (WangApplication.isNetworkAvailable()) {
            // Server error.
            showFailed();
        } else {
            showNetworkError();
        }
    }

    private void showNetworkError() {
        setEmptyListView(emptyListView);
        rollbackPage();
    }

    private void setEmptyListView(View emptyListView) {
        // Acts only when the adapter has no rows and the view differs from the current one. The
        // old view is hidden first, and a null view simply clears the list's empty view.
        if (listAdapter.isEmpty() && currentEmptyView != emptyListView) {
            if (null != currentEmptyView) {
                currentEmptyView.setVisibility(View.GONE);
            }
            mListView.setEmptyView(emptyListView);
            if (null != emptyListView) {
                emptyListView.setVisibility(View.VISIBLE);
            }
            currentEmptyView = emptyListView;
        }
    }

}
