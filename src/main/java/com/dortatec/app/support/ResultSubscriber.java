/*
 * Subscriber that casts each emitted value to an API response and dispatches on its success flag.
 * Successful results go to the subclass's onSuccess, and any exception it throws is sent to
 * onError. An INVALID-SESSION code triggers an application-wide session notification. Any other
 * failure reaches onFailure unless the subscriber is cancelled.
 */
package com.dortatec.app.support;

import android.text.TextUtils;

import com.dortatec.api.response.ApiResponse;
import com.dortatec.app.WangApplication;

/**
 * 业务结果响应订阅.
 *
 */
public abstract class ResultSubscriber<T extends ApiResponse> extends NextSubscriber {

    @Override
    public void onNext(Object value) {
        // The cast is unchecked, so every value emitted to this subscriber must be a response of
        // type T.
        handleResult((T) value);
    }

    public ResultSubscriber() {
        this(false);
    }

    public ResultSubscriber(boolean showProgress) {
        super(showProgress);
    }

    public void handleResult(T result) {
        if (result.success) {
            try {
                onSuccess(result);
            } catch (Exception e) {
                onError(e);
            }
        } else {
            // Session expiry skips both onFailure and the cancelled check.
            if ("INVALID-SESSION".equals(result.code)) {
                WangApplication.notifyInvalidSession();
            } else {
                if (!cancelled) {
                    // A null or empty message becomes an empty string, so onFailure never receives
                    // null.
                    final String errorMessage = TextUtils.isEmpty(result.message) ? "" : result.message;
                    onFailure(result.code, errorMessage);
                }
            }
        }
    }

    /** 业务处理成功，子类继承实现*/
    protected abstract void onSuccess(T result);

}
