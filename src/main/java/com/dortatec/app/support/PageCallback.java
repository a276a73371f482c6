/*
 * Feeds one page of a list request into a RefreshListFragment: on success it parses the records
 * array of the response data into objects of the given type and passes them on, and on failure it
 * shows the server's message and reports a failed load. Both paths end with onComplete.
 */
package com.dortatec.app.support;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.json.Json;
import com.dortatec.widget.RefreshListFragment;

import java.io.IOException;

/**
 * 列表一页的结果（records）交给列表；失败时提示服务端的消息.
 */
public class PageCallback<E> implements ApiCallback {

    private final RefreshListFragment<E> fragment;
    private final Class<E> type;

    public PageCallback(RefreshListFragment<E> fragment, Class<E> type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            fragment.onDataLoaded(Json.fromJsonList(response.getData().getJSONArray("records").toJSONString(), type));
        } catch (IOException e) {
            fragment.onLoadFailed();
        }
        fragment.onComplete();
    }

    @Override
    public void onFailure(ApiResponse response) {
        // Skips the message when the fragment is no longer attached to an activity.
        if (fragment.getActivity() != null) {
            MessageProxy.showError(fragment.getActivity(), response.getMessage());
        }
        fragment.onLoadFailed();
        fragment.onComplete();
    }
}
