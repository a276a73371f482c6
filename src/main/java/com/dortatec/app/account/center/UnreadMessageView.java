package com.dortatec.app.account.center;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.message.objects.MessageCount;
import com.dortatec.app.R;
import com.dortatec.app.messages.center.MessageView;

import java.util.List;

interface UnreadMessageView extends MessageView {

    void bindActivity(Activity activity);

    class UnreadMessageViewImpl implements UnreadMessageView {

        private Activity activity;
        private TextView unreadText;
        private View redPoint;

        @Override
        public void bindActivity(Activity activity) {
            this.activity = activity;
            this.unreadText = (TextView) activity.findViewById(R.id.unread_message);
            this.redPoint = activity.findViewById(R.id.red_point);
        }

        @Override
        public void onMessagesLoaded(List<MessageCount> messages) {
            if (messages != null) {
                int unread = 0;
                for (MessageCount count : messages) {
                    unread += count.count;
                }
                if (unread > 0) {
                    unreadText.setText(activity.getString(R.string.format_unread_msg, unread));
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    unreadText.setText(null);
                    redPoint.setVisibility(View.GONE);
                }
            }
        }

    }

}
