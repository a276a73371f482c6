/*
 * Loads unread message counts for the logged-in user and passes them to the view. refresh does
 * nothing when nobody is logged in. Otherwise it calls the message service, binds the request to
 * the presenter lifecycle, and on success passes the response items to onMessagesLoaded.
 */
package com.dortatec.app.messages.center;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.message.MessageService;
import com.dortatec.api.service.message.objects.MessageCount;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

/**
 * 加载未读消息数量.
 */
public interface MessagePresenter extends BasePresenter<MessageView> {

    /**
     * 已登录时重新加载未读数量.
     */
    void refresh();

    class MessagePresenterImpl extends BasePresenter.Impl<MessageView> implements MessagePresenter {

        /**
         * This single service instance is shared by every presenter instance.
         */
        private static final MessageService messageService = ServiceFactory.create(MessageService.class);

        public MessagePresenterImpl(MessageView view) {
            super(view);
        }

        @Override
        public void refresh() {
            if (!AppSession.isLoggedIn()) {
                return;
            }
            // Failures are left to ResultSubscriber's own handling; only success reaches the view.
            messageService.getMessageCount(NullParams.INSTANCE)
                    .compose(this.<PageResponse<MessageCount>>getLifecycle())
                    .subscribe(subscribe(new ResultSubscriber<PageResponse<MessageCount>>() {
                        @Override
                        protected void onSuccess(PageResponse<MessageCount> response) {
                            getView().onMessagesLoaded(response.items);
                        }
                    }));
        }
    }
}
