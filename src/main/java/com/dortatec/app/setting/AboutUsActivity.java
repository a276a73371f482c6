/*
 * Shows the about screen: a hard-coded app version string, a website link and a contact phone
 * link. The links are built from HTML anchor markup, so they show as styled text rather than raw
 * markup.
 */
package com.dortatec.app.setting;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.github.yoojia.fast.c.b;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        setTitle("关于我们");

        // The three views are read from the layout set just above, so setContentView must run
        // first.
        final TextView appVersion = (TextView) b.a(R.id.version, this);
        final TextView webSite = (TextView) b.a(R.id.website, this);
        final TextView contact = (TextView) b.a(R.id.contact, this);

        appVersion.setText("2.5.2");
        webSite.setText(Html.fromHtml("<a href=\"http://www.app-site.example\">www.app-site.example</a>"));
        contact.setText(Html.fromHtml("<a href=\"wtai://wp/mc;[400-555-0100]\">400-555-0100</a>"));
    }
}
