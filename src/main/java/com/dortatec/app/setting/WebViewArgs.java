/*
 * Carries a web page title, address and close flag, and writes them into an outgoing Intent as the
 * "title", "url" and "close" extras.
 */
package com.dortatec.app.setting;

import android.content.Intent;

/**
 * 打开网页界面的参数：标题、地址，以及是否显示关闭.
 */
class WebViewArgs implements com.github.yoojia.fast.b.d.IntentHandler {

    private final String title;
    private final String url;
    private final boolean closeWindow;

    WebViewArgs(String title, String url, boolean closeWindow) {
        this.title = title;
        this.url = url;
        this.closeWindow = closeWindow;
    }

    @Override
    public void onIntent(Intent intent) {
        // WebViewCallback reads the "url" and "title" keys back, so these names must match on both
        // sides.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("close", closeWindow);
    }
}
