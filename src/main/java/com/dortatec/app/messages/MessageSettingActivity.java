/*
 * Screen with a single toggle for push messages. The toggle starts from
 * AppSession.isPushEnabled(), and later flips go to ToggleChangedListener. A PushSettingCallback
 * is held in the package-visible settingsListener field.
 */
package com.dortatec.app.messages;

import android.os.Bundle;

import com.dortatec.api.ApiCallback;
import com.dortatec.app.R;
import com.dortatec.app.AppSession;
import com.dortatec.widget.TitleBarActivity;
import com.dortatec.widget.ToggleButton;

public class MessageSettingActivity extends TitleBarActivity {

    @com.github.yoojia.fast.c.a_2(a = R.id.toggle)
    ToggleButton mToggleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        setTitle("推送设置");
        com.github.yoojia.fast.c.b.a(this);
        // The initial state is applied before the change listener is attached, so setting it here
        // cannot reach ToggleChangedListener.
        if (AppSession.isPushEnabled()) {
            mToggleButton.setToggleOn();
        } else {
            mToggleButton.setToggleOff();
        }
        mToggleButton.setOnToggleChanged(new ToggleChangedListener(this));
    }

    final ApiCallback settingsListener = new PushSettingCallback(this);
}
