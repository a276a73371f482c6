/*
 * Reads the page address and title from the starting Intent and passes them to the web view screen
 * to load.
 */
package com.dortatec.app.setting;

import android.content.Intent;

import com.dortatec.widget.BaseActivity;

/**
 * 读出网页界面的参数并加载网页.
 */
class WebViewCallback implements BaseActivity.IntentConsumer {

    private final WebViewActivity activity;

    WebViewCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void consume(Intent intent) {
        final String url = intent.getStringExtra("url");
        // A missing address throws an exception instead of loading nothing; the title may still be
        // null.
        if (url == null) {
            throw new IllegalArgumentException();
        }
        activity.loadPage(url, intent.getStringExtra("title"));
    }
}
