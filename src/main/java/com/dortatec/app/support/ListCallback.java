/*
 * Callback for list loading that receives loaded items and is told when loading finishes or fails.
 */
package com.dortatec.app.support;

import java.util.List;

/**
 * Items callback.
 */
public interface ListCallback<T> extends CompleteCallback {
    void onDataLoaded(List<T> items);

    void onLoadFinished();

    void onLoadFailed();
}
