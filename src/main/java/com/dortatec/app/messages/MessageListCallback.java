package com.dortatec.app.messages;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.json.Json;
import com.dortatec.api.service.message.objects.Message2;
import com.dortatec.app.support.MessageProxy;

import java.io.IOException;

/**
 * 推送消息一页的结果交给列表.
 */
class MessageListCallback implements ApiCallback {

    private final MessageListFragment fragment;

    MessageListCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            fragment.onDataLoaded(Json.fromJsonList(response.getData().getJSONArray("records").toJSONString(), Message2.class));
        } catch (IOException e) {
            fragment.onLoadFailed();
        }
        fragment.onComplete();
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
        fragment.onLoadFailed();
        fragment.onComplete();
    }
}
