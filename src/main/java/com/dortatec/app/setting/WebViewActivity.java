/*
 * Displays a single web page in a WebView. The start helpers launch the activity with a
 * WebViewArgs holding the title, URL and a closeWindow flag. onCreate passes a WebViewCallback to
 * parseIntent, and loadPage applies the title and loads the URL.
 */
package com.dortatec.app.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.github.yoojia.fast.b.d;
import com.github.yoojia.fast.c.b;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

public class WebViewActivity extends BaseActivity {

    /**
     * Resolves the title string resource and always passes closeWindow as true.
     */
    public static void start(Activity context, int title, String url) {
        start(context, context.getString(title), url, true);
    }

    public static void start(Activity context, String title, String url, boolean closeWindow) {
        d.a(context, WebViewActivity.class, new WebViewArgs(title, url, closeWindow));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        parseIntent(new WebViewCallback(this));
    }

    void loadPage(String url, String title) {
        // A null or empty title leaves the activity's current title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        final WebView webView = (WebView) b.a(this, R.id.webview);
        // JavaScript is turned off, so only the page's static content runs.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl(url);
    }
}
