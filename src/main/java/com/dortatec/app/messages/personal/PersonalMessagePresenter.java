/*
 * Loads one page of personal messages from the message service and delivers it to the ListCallback
 * view through ListResultSubscriber, requesting on the io scheduler and observing on the main
 * thread. Paging is chained through eTag: the string each response passes to onMessage is stored
 * and sent with the next later page.
 */
package com.dortatec.app.messages.personal;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.message.MessageService;
import com.dortatec.api.service.message.objects.Message2;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人消息。
 */
interface PersonalMessagePresenter extends BasePresenter<ListCallback<Message2>> {
    /**
     * 加载分页
     *
     * @param page        页码
     * @param countOfPage 每页数量
     */
    void loadPage(int page, int countOfPage);

    public class Impl extends BasePresenter.Impl<ListCallback<Message2>> implements PersonalMessagePresenter {
        private MessageService messageService;
        private String eTag; // 用于分页。

        protected Impl(final ListCallback<Message2> callback) {
            super(callback);
            this.messageService = ServiceFactory.create(MessageService.class);
        }

        @Override
        public void loadPage(int page, int countOfPage) {
            final PageParams params = new PageParams<>()
                    .page(page)
                    .perPage(countOfPage);
            // Page 1 sends no eTag; any other page sends the value saved from the latest response,
            // so pages after 1 must be requested only after the previous one has returned, or a
            // null or outdated eTag goes out.
            if (page != 1) {
                params.eTag(eTag);
            }
            messageService.getMessages(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<Message2>(getView()) {
                        @Override
                        protected void onMessage(String message) {
                            eTag = message;
                        }
                    });
        }
    }
}
