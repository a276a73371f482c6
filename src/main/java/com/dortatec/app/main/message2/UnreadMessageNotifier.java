/*
 * Reduces a loaded list of message counts to a single unread flag and passes it to every listener
 * added through addListener. A null list, an empty list or a list whose counts are all zero or
 * below yields false.
 */
package com.dortatec.app.main.message2;

import com.dortatec.api.service.message.objects.MessageCount;
import com.dortatec.app.messages.center.MessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息提醒。
 */
public class UnreadMessageNotifier implements MessageView {
    private List<com.githang.android.snippet.d.a> listeners = new ArrayList<>();

    public void addListener(final com.githang.android.snippet.d.a listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onMessagesLoaded(List<MessageCount> data) {
        if (data != null) {
            boolean hasUnread = false;
            for (MessageCount messageCount : data) {
                // The first count above zero ends the scan: counts 0, 3, 5 give true after the
                // second entry, while 0, 0 give false.
                if (messageCount.count > 0) {
                    hasUnread = true;
                    break;
                }
            }

            notifyListeners(hasUnread);
        } else {
            notifyListeners(false);
        }
    }

    private void notifyListeners(boolean hasUnread) {
        for (com.githang.android.snippet.d.a listener : listeners) {
            listener.a(hasUnread);
        }
    }
}
