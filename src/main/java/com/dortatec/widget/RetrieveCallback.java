/*
 * Receives data once it is available, as loadExtraData does with the intent extra.
 */
package com.dortatec.widget;

/**
 * 取得数据后的回调.
 */
public interface RetrieveCallback<T> {
    void onResult(T data);
}
