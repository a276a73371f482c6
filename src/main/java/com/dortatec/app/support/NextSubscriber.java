/*
 * Base RxJava subscriber for requests. Once bound to a BasePresenter.Impl, it shows the view's
 * loading indicator on start when built with showProgress true and the view implements
 * ProgressCallback, and hides it on completion, error or business failure. Errors are logged and,
 * unless the presenter cancelled the subscriber, show a generic failure message; cancel sets the
 * flag, unsubscribes and calls onCancelled.
 */
package com.dortatec.app.support;

import com.dortatec.app.R;
import com.dortatec.app.WangApplication;

import rx.Subscriber;

/**
 * 请求订阅器：处理失败、错误和取消；绑定到 Presenter 后，随界面销毁而取消，并可显示加载进度.
 */
public abstract class NextSubscriber<T> extends Subscriber<T> {

    private final boolean showProgress;
    /**
     * Null until bindTo; while it is null no progress is shown.
     */
    private BasePresenter.Impl presenter;

    /**
     * 已随界面销毁而取消.
     */
    protected boolean cancelled;

    public NextSubscriber() {
        this(false);
    }

    public NextSubscriber(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * 准备绑定到 Presenter.
     */
    public NextSubscriber<T> toSubscriber() {
        // Returns itself, so BasePresenter.Impl.subscribe can chain bindTo.
        return this;
    }

    /**
     * 绑定到 Presenter：Presenter 销毁时取消此订阅.
     */
    public NextSubscriber<T> bindTo(BasePresenter.Impl presenter) {
        this.presenter = presenter;
        presenter.add(this);
        return this;
    }

    @Override
    public abstract void onNext(T value);

    @Override
    public void onStart() {
        // onStart runs when subscription begins, so bindTo must come first or no loading indicator
        // appears.
        final ProgressCallback progress = progressCallback();
        if (progress != null) {
            progress.showLoading();
        }
    }

    @Override
    public void onCompleted() {
        hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        hideProgress();
        ErrorLogger.log(e);
        if (!cancelled) {
            MessageProxy.showError(WangApplication.app(), R.string.msg_request_failed);
        }
    }

    /**
     * 业务失败，默认提示服务端的消息.
     */
    protected void onFailure(String code, String message) {
        hideProgress();
        if (!cancelled) {
            MessageProxy.showError(WangApplication.app(), message);
        }
    }

    /**
     * 界面销毁时取消.
     */
    public void onCancelled() {
    }

    void cancel() {
        // The flag is set before unsubscribe so a late onError or onFailure skips its message.
        cancelled = true;
        unsubscribe();
        onCancelled();
    }

    private ProgressCallback progressCallback() {
        // All three conditions must hold; otherwise null is returned and the progress calls are
        // skipped.
        if (showProgress && presenter != null && presenter.getView() instanceof ProgressCallback) {
            return (ProgressCallback) presenter.getView();
        }
        return null;
    }

    private void hideProgress() {
        final ProgressCallback progress = progressCallback();
        if (progress != null) {
            progress.hideProgress();
        }
    }
}
