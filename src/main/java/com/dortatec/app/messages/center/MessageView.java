/*
 * Receives the unread count for each message type once the counts load.
 */
package com.dortatec.app.messages.center;

import com.dortatec.api.service.message.objects.MessageCount;

import java.util.List;

/**
 * 各类消息的未读数量.
 */
public interface MessageView {

    void onMessagesLoaded(List<MessageCount> messages);
}
