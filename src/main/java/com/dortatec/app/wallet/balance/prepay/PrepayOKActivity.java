/*
 * Shows a finished recharge: the pay type name and the amount passed in by PayPrepayActivity,
 * formatted through TextFormat.MoneyFormatter. A single button closes the screen.
 */
package com.dortatec.app.wallet.balance.prepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;

public class PrepayOKActivity extends BaseActivity {

    private TextView typeView;
    private TextView accountView;
    private Button finishButton;

    private int amount;
    private String payTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_prepay_detail);
        setContentView(R.layout.activity_prepay_ok);

        typeView = (TextView) findViewById(R.id.type);
        accountView = (TextView) findViewById(R.id.account);
        finishButton = (Button) findViewById(R.id.finish);

        parseIntent(new BaseActivity.IntentConsumer() {
            @Override
            public void consume(Intent data) {
                // The amount arrives already scaled by 100 in payPrepay, for example 5000 for 50
                // entered, and is 0 if the extra is absent. The pay type name is null if its extra
                // is missing.
                amount = data.getIntExtra("extra-data", 0);
                payTypeName = data.getStringExtra("extra-type");
            }
        });

        typeView.setText(payTypeName);
        accountView.setText(TextFormat.MoneyFormatter.formatAmount(amount));

        setActionBarBack(false);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
