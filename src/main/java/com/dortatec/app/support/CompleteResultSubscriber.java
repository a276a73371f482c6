/*
 * Result subscriber that passes the end of the stream on to a CompleteCallback, so the callback
 * can clear state such as a loading indicator when a request finishes. Results are still handled
 * by ResultSubscriber subclasses.
 */
package com.dortatec.app.support;

import com.dortatec.api.response.ApiResponse;

/**
 * complete callback adapted result subscriber.
 *
 */
public abstract class CompleteResultSubscriber<T extends ApiResponse> extends ResultSubscriber<T> {

    private final CompleteCallback completeCallback;

    protected CompleteResultSubscriber(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    protected CompleteResultSubscriber(CompleteCallback completeCallback, boolean showProgress) {
        super(showProgress);
        this.completeCallback = completeCallback;
    }

    @Override
    public void onCompleted() {
        // Only onCompleted is routed to the callback in this class.
        completeCallback.onComplete();
    }

}
