/*
 * Shows the payment-failed screen, where onClick handles two buttons by view id. Both buttons
 * close the screen, and the home-page button clears BillLifecycle first.
 */
package com.dortatec.app.bill.payresult;

import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.bill.BillLifecycle;
import com.dortatec.widget.BaseActivity;

/**
 * 支付失败
 */
public class PayFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pay_failed);
        setContentView(R.layout.activity_pay_failure);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Paying again just closes this screen, returning to the activity beneath it in the
            // back stack.
            case R.id.pay_again:
                finish();
                break;
            case R.id.back_home_page:
                BillLifecycle.clear();
                finish();
                break;
        }
    }
}
