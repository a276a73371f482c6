/*
 * Shows the about screen: a version line built from a fixed version string, plus a website row and
 * a customer-service row whose taps hand the text they display to other activities. All wiring
 * happens once in onCreate, and each click handler reads its text view at tap time, so it follows
 * whatever the layout shows.
 */
package com.dortatec.app.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.githang.android.snippet.content.a_2;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

/**
 * 显示版本信息的Activity
 */
public class AboutDortaTecActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle(R.string.title_about_parking_wang);

        final TextView versionView = (TextView) findViewById(R.id.version);
        final View websiteBox = findViewById(R.id.website_box);
        final View customerServiceBox = findViewById(R.id.customer_service_box);
        final TextView websiteView = (TextView) findViewById(R.id.website);
        final TextView customerServiceView = (TextView) findViewById(R.id.customer_service);

        final String version = "4.6.0";
        // The fixed version string fills the placeholder of the format_version resource, for
        // example "4.6.0" becomes part of the shown label.
        final String versionText = getString(R.string.format_version, version);
        versionView.setText(versionText);

        // 将最近更新提交Hash写入版本
        if (!"Official".equals("Official")) {
            versionView.append(" (build 78f537a)");
        }

        websiteBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://" + websiteView.getText()));
                startActivity(intent);
            }
        });

        customerServiceBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service text is passed to a_2.a, and the Intent it returns is
                // started.
                startActivity(a_2.a(customerServiceView.getText().toString()));
            }
        });
    }
}
