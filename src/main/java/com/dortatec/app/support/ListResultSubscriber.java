/*
 * Subscriber for paged list requests that hands each page's items to a ListCallback and passes the
 * page cursor to subclasses through onMessage. Business failures report onLoadFinished, stream
 * errors report onLoadFailed, and completion reaches the same callback's onComplete through the
 * parent class.
 */
package com.dortatec.app.support;

import com.dortatec.api.response.PageResponse;

/**
 * 内容列表回调订阅器.
 */
public abstract class ListResultSubscriber<T> extends CompleteResultSubscriber<PageResponse<T>> {

    private final ListCallback<T> listCallback;

    public ListResultSubscriber(ListCallback<T> listCallback) {
        super(listCallback);
        this.listCallback = listCallback;
    }

    public ListResultSubscriber(ListCallback<T> listCallback, boolean showProgress) {
        super(listCallback, showProgress);
        this.listCallback = listCallback;
    }

    @Override
    protected final void onSuccess(PageResponse<T> pageList) {
        listCallback.onDataLoaded(pageList.items);
        onMessage(pageList.cursor);
    }

    @Override
    protected void onFailure(String code, String message) {
        super.onFailure(code, message);
        // 加载业务失败，则需要更新列表状态
        listCallback.onLoadFinished();
    }

    @Override
    public void onError(Throwable e) {
        // The list is marked as failed before the parent handles the error.
        listCallback.onLoadFailed();
        super.onError(e);
    }

    protected abstract void onMessage(String cursor);

}
