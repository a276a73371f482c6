/*
 * Lists help topics. Each tapped row opens WebViewActivity with a title resource and a fixed help
 * page address, and the row-to-page mapping lives only in the switch below.
 */
package com.dortatec.app.more;

import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

public class UsageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);
        setTitle(R.string.label_usage);
    }

    /**
     * Every case uses the show overload that takes an int title, which always turns on the host
     * check. Each address must therefore stay on the allowed domain, or the page is refused and
     * the screen closes.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.common:
                WebViewActivity.show(this, R.string.label_usage_common, "https://api.carlot.example:1443/app/v2/help/question.html");
                break;
            case R.id.register:
                WebViewActivity.show(this, R.string.label_usage_register, "https://api.carlot.example:1443/app/v2/help/register.html");
                break;
            case R.id.payment:
                WebViewActivity.show(this, R.string.label_usage_payment, "https://api.carlot.example:1443/app/v2/help/payment.html");
                break;
            case R.id.cash_back:
                WebViewActivity.show(this, R.string.label_usage_cash_back, "https://api.carlot.example:1443/app/v2/help/withdraw.html");
                break;
            case R.id.invoice:
                WebViewActivity.show(this, R.string.label_usage_invoice, "https://api.carlot.example:1443/app/v2/help/invoice.html");
                break;
        }
    }
}
