/*
 * Opens the in-app web page for the registration help topic, titled from its string resource.
 */
package com.dortatec.app.setting;

import android.view.View;

import com.dortatec.app.R;

/**
 * 帮助：注册.
 */
class RegisterClickListener implements View.OnClickListener {

    private final UsageActivity activity;

    RegisterClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(activity, R.string.label_usage_register, "https://api.carlot.example:1443/app/v2/help/register.html");
    }
}
