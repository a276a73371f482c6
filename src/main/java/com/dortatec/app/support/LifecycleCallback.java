/*
 * Base interface for callbacks tied to a request's lifecycle. Its nested class only holds a
 * Context for implementations that need one.
 */
package com.dortatec.app.support;

import android.content.Context;

/**
 * 信息生命周期回调.
 * <p/>
 */
public interface LifecycleCallback {

    class ContextLifecycleCallback implements LifecycleCallback {
        private final Context context;

        protected ContextLifecycleCallback(Context context) {
            this.context = context;
        }

        protected Context getContext() {
            return context;
        }
    }
}
