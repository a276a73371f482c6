/*
 * Opens the in-app web page for the common questions help topic, titled from its string resource.
 */
package com.dortatec.app.setting;

import android.view.View;

import com.dortatec.app.R;

/**
 * 帮助：常见问题.
 */
class CommonClickListener implements View.OnClickListener {

    private final UsageActivity activity;

    CommonClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(activity, R.string.label_usage_common, "https://api.carlot.example:1443/app/v2/help/question.html");
    }
}
