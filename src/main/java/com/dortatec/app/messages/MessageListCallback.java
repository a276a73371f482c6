/*
 * A page callback for the message list fragment that decodes each page's items as Message2.
 */
package com.dortatec.app.messages;

import com.dortatec.api.service.message.objects.Message2;
import com.dortatec.app.support.PageCallback;

/**
 * 推送消息一页的结果交给列表.
 */
class MessageListCallback extends PageCallback<Message2> {

    MessageListCallback(MessageListFragment fragment) {
        super(fragment, Message2.class);
    }
}
