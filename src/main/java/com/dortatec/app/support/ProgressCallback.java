/*
 * Callback that drives a loading indicator for a request, either as an endless spinner or as a
 * progress bar with a maximum, and hides it when the request completes. The two nested
 * implementations forward these calls to a LoadingFragment or to a BaseActivity. In both,
 * onComplete simply calls hideProgress, so a subscriber holding one of them clears the indicator
 * when the stream completes.
 */
package com.dortatec.app.support;

import android.content.Context;
import android.content.res.Resources;

import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.LoadingFragment;

/**
 * 业务进度回调
 */
public interface ProgressCallback extends CompleteCallback {

    // 业务量进度条加载
    void showProgress(int max);

    // 隐藏进度条
    void hideProgress();

    // 显示无限加载环
    void showLoading();

    /**
     * Forwards every call to a LoadingFragment. The context is read from the fragment on each call
     * instead of being stored.
     */
    class TargetProgressCallback implements ProgressCallback {
        private final LoadingFragment target;

        public TargetProgressCallback(LoadingFragment target) {
            this.target = target;
        }

        public LoadingFragment getTarget() {
            return target;
        }

        public Context getContext() {
            return target.getContext();
        }

        @Override
        public void onComplete() {
            hideProgress();
        }

        @Override
        public void showLoading() {
            target.showLoading();
        }

        @Override
        public void showProgress(int max) {
            target.showLoading(max);
        }

        @Override
        public void hideProgress() {
            target.hideLoading();
        }
    }

    /**
     * Forwards to a BaseActivity's showLoading overloads, where true and false turn the endless
     * indicator on and off. The protected constructor limits creation to subclasses and this
     * package.
     */
    class ActivityProgressCallback implements ProgressCallback {
        private final BaseActivity activity;

        protected ActivityProgressCallback(BaseActivity activity) {
            this.activity = activity;
        }

        protected BaseActivity getActivity() {
            return activity;
        }

        @Override
        public void onComplete() {
            hideProgress();
        }

        @Override
        public void showLoading() {
            activity.showLoading(true);
        }

        @Override
        public void showProgress(int max) {
            activity.showLoading(max);
        }

        @Override
        public void hideProgress() {
            activity.showLoading(false);
        }

        protected Resources getResources() {
            return activity.getResources();
        }
    }
}
