/*
 * Callback that is told when a piece of business processing has ended.
 */
package com.dortatec.app.support;

/**
 * 业务处理结束时回调.
 */
public interface CompleteCallback extends LifecycleCallback {

    void onComplete();

}
