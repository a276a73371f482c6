/*
 * Loads one page of system messages and hands it to the ListCallback view via
 * ListResultSubscriber, which also receives whether the page is appended to or replaces the shown
 * list. Requests run on the io scheduler with results delivered on the main thread.
 */
package com.dortatec.app.messages.system;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.message.MessageService;
import com.dortatec.api.service.message.objects.SystemMessage;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 系统消息
 */
public interface SystemMessagePresenter extends BasePresenter<ListCallback<SystemMessage>> {
    /**
     * 加载分页
     *
     * @param page        页码
     * @param countOfPage 每页数量
     * @param append      是否追加数据
     */
    void loadPage(int page, int countOfPage, boolean append);

    public class Impl extends BasePresenter.Impl<ListCallback<SystemMessage>> implements SystemMessagePresenter {
        private MessageService messageService;
        private String eTag; // 用于分页。

        public Impl(final ListCallback<SystemMessage> callback) {
            super(callback);
            this.messageService = ServiceFactory.create(MessageService.class);
        }

        @Override
        public void loadPage(int page, int countOfPage, final boolean append) {
            final PageParams params = new PageParams<>()
                    .page(page)
                    .perPage(countOfPage);
            // Example: loadPage(1, 20, false) sends no eTag and stores the one passed to
            // onMessage; loadPage(2, 20, true) then sends that stored value. The field keeps only
            // the latest eTag, so each page after 1 depends on the previous response having
            // arrived.
            if (page != 1) {
                params.eTag(eTag);
            }
            messageService.getSystemMessages(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<SystemMessage>(getView(), append) {
                        @Override
                        protected void onMessage(String message) {
                            eTag = message;
                        }
                    });
        }
    }
}
