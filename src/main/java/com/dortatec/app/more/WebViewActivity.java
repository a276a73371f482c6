/*
 * Shows a web page inside the app. Callers use show, which packs title, url and a checkUrl flag
 * into the launch Intent. onCreate hands the extras to onBundle, which either rejects the request
 * with a message and finish, or calls loadPage. onBundle, ensureLoadingDialog and loadPage are
 * protected, so subclasses can change each step.
 */
package com.dortatec.app.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.BaseActivity;

import java.net.URI;

public class WebViewActivity extends BaseActivity {
    protected WebView webView;
    private String title;
    private String url;

    /**
     * Resolves the title resource and always asks for the host check.
     */
    public static void show(final Context context, final int titlte, final String url) {
        show(context, context.getString(titlte), url, true);
    }

    public static void show(final Context context, final String title, final String url, final boolean checkUrl) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("checkUrl", checkUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webview);

        // parseIntent from BaseActivity gets a consumer that forwards the Intent's extras to
        // onBundle.
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(final Intent intent) {
                onBundle(intent.getExtras());
            }
        });
    }

    protected void onBundle(final Bundle bundle) {
        if (bundle == null) {
            finish();
            return;
        }

        // Defaults to false, so an Intent without the flag skips the host check.
        final boolean checkUrl = bundle.getBoolean("checkUrl", false);

        url = bundle.getString("url");
        title = bundle.getString("title");

        // An empty url closes the screen with the same message as a rejected host. A non-empty url
        // is parsed with URI.create, which throws IllegalArgumentException on invalid syntax.
        if (TextUtils.isEmpty(url)) {
            ensureLoadingDialog();
            return;
        }

        // 只允许加载指定域名的地址
        if (checkUrl && !isAllowedHost(URI.create(url).getHost())) {
            // Reached when checking is on and the host fails isAllowedHost, for example a page on
            // another domain.
            ensureLoadingDialog();
        } else {
            loadPage(url, title);
        }
    }

    // 域名本身或其子域名才允许加载
    private static boolean isAllowedHost(final String host) {
        // For example, "sub.<domain>" passes through the dot suffix, while "x<domain>" fails
        // because it neither equals the domain nor ends with "." plus the domain. A null host, as
        // from a relative url, also fails.
        return host != null && (host.equals("carlot.example") || host.endsWith(".carlot.example"));
    }

    protected void ensureLoadingDialog() {
        MessageProxy.showMessage(this, "请求地址不正确");
        finish();
    }

    protected void loadPage(final String url, final String title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 判断网络是否可用，不可用时使用缓存
        if (WangApplication.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // The network state is read once per load. Offline, cached copies are served even when
            // stale, so pages viewed before stay readable.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning false lets this WebView load clicked links itself, rather than passing
                // them to another app.
                return false;
            }
        });
    }
}
