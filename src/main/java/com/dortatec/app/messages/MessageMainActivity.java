/*
 * Hosts the push-message list layout under a title bar titled for push messages, with a settings
 * text action handled by SettingClickListener.
 */
package com.dortatec.app.messages;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.TitleBarActivity;

public class MessageMainActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list);
        setTitle(R.string.label_push_messages);
        setTextAction(true, R.string.action_setting, new SettingClickListener(this));
    }

}
