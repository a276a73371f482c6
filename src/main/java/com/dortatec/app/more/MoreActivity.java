/*
 * Builds the settings screen. onCreate wires the check-for-updates row and sets the version label,
 * and onClick routes the other rows by view id to the usage, feedback or about screens. Feedback
 * is gated on the session, so signed-out users are sent to login first.
 */
package com.dortatec.app.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.more.feedback.FeedbackActivity;
import com.dortatec.app.support.IntentHelper;
import com.dortatec.app.support.VersionChecker;
import com.dortatec.widget.BaseActivity;

/**
 * 设置界面
 */
public class MoreActivity extends BaseActivity {
    private TextView versionView; // 显示版本信息

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.label_more);
        setContentView(R.layout.activity_setting);

        // 检查更新
        findViewById(R.id.check_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The check is started from a user tap, with true passed as VersionChecker's flag.
                VersionChecker.check(true);
            }
        });

        versionView = (TextView) findViewById(R.id.version);
        final String tag = "Official".equals("Official") ? "" : "-Official";
        // format_v takes two arguments: the version string and a suffix tag.
        versionView.setText(getString(R.string.format_v, "4.6.0", tag));
    }

    /**
     * Nothing in this class registers this method, so the rows reach it through the layout's
     * android:onClick attribute. Ids not matched by a case do nothing.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.usage:
                IntentHelper.start(this, UsageActivity.class);
                break;

            case R.id.feedback:
                // 判断用户是否已登录，没有登录先登录
                if (AppSession.isLoggedIn()) {
                    IntentHelper.start(this, FeedbackActivity.class);
                } else {
                    // Signed-out users get the closable login screen instead, and the feedback
                    // screen is not started on this path.
                    final Intent intent = LoginMobileActivity.loginWithClosableIntent(this);
                    startActivity(intent);
                }
                break;

            case R.id.about_us:
                IntentHelper.start(this, AboutDortaTecActivity.class);
                break;
        }
    }
}
