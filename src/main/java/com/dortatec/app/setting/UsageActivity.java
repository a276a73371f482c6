/*
 * Shows a menu of five usage-help rows: common, register, payment, cash back and invoice. onCreate
 * gives each row its own click-listener class, built with this activity.
 */
package com.dortatec.app.setting;

import android.os.Bundle;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.github.yoojia.fast.widget.TableTextFieldView;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

public class UsageActivity extends BaseActivity {

    /**
     * Each field is annotated with the view id of its row in activity_usage. The field is read
     * only in onCreate, after setContentView.
     */
    @a_2(a = R.id.common)
    TableTextFieldView mCommon;

    @a_2(a = R.id.register)
    TableTextFieldView mRegister;

    @a_2(a = R.id.payment)
    TableTextFieldView mPayment;

    @a_2(a = R.id.cash_back)
    TableTextFieldView mCashBack;

    @a_2(a = R.id.invoice)
    TableTextFieldView mInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);
        setTitle(R.string.label_usage);
        b.a(this);

        mCommon.setOnClickListener(new CommonClickListener(this));
        mPayment.setOnClickListener(new PaymentClickListener(this));
        mRegister.setOnClickListener(new RegisterClickListener(this));
        mCashBack.setOnClickListener(new CashBackClickListener(this));
        mInvoice.setOnClickListener(new InvoiceClickListener(this));
    }
}
