/*
 * Shows a balance menu with three table rows: the balance list, prepay and cash back. onCreate
 * sets the layout before the annotated fields are used. It then gives each row its own click
 * listener, each built with this activity.
 */
package com.dortatec.app.account.wallet;

import android.os.Bundle;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.github.yoojia.fast.widget.TableTextFieldView;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

public class BalanceMainActivity extends BaseActivity {

    @a_2(a = R.id.balance_list)
    private TableTextFieldView mBalanceListField;

    @a_2(a = R.id.pre_pay)
    private TableTextFieldView mPrePay;

    @a_2(a = R.id.cash_back)
    private TableTextFieldView mToCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_balance);
        setContentView(R.layout.activity_balance_main);
        b.a(this);

        mBalanceListField.setOnClickListener(new OpenBalanceListClick(this));
        mToCash.setOnClickListener(new OpenCashBackClick(this));
        mPrePay.setOnClickListener(new OpenPrepayClick(this));
    }
}
