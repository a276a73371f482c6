/*
 * Sends a mark-as-read request for one message id to the message service and ignores the response
 * body. The request runs on the io scheduler and its result arrives on the Android main thread;
 * Impl passes a null view to its base, so nothing on screen is updated by it.
 */
package com.dortatec.app.messages;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.message.MessageService;
import com.dortatec.api.service.params.IdParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;
import com.dortatec.api.response.ApiResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息已读
 */
public interface MessageReader extends BasePresenter {
    /**
     * 消息已读
     */
    void markRead(String id);

    public class Impl extends BasePresenter.Impl implements MessageReader {
        private MessageService messageService;

        public Impl() {
            super(null);
            this.messageService = ServiceFactory.create(MessageService.class);
        }

        @Override
        public void markRead(String id) {
            // markRead returns before the request finishes and gives the caller no result, so
            // callers cannot wait on or react to it.
            messageService.markMessageRead(new IdParams(id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<ApiResponse>(true) {
                        @Override
                        protected void onSuccess(ApiResponse apiResponse) {
                            // 什么也不用做
                        }
                    });
        }
    }
}
