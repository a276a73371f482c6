/*
 * Screen for withdrawing balance: a numeric input with a balance hint, and a confirm button whose
 * click goes to CashBackConfirmClick.
 */
package com.dortatec.app.account.wallet;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.github.yoojia.fast.widget.TableInputFieldView;
import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

/**
 * 余额提现
 */
public class CashBackActivity extends BaseActivity {

    @a_2(a = R.id.cash_back)
    TableInputFieldView mInput;

    @a_2(a = R.id.confirm)
    private Button mConfirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_back);
        setTitle(R.string.title_cash_back);

        b.a(this);

        // The format resource must hold a string placeholder such as %s for this literal,
        // otherwise String.format throws.
        final String hint = String.format(getString(R.string.format_available_balance), "1389");
        mInput.getEditText().setHint(hint);
        // The number class plus the decimal flag allows only digits and a decimal point, with no
        // sign.
        mInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mConfirmButton.setOnClickListener(new CashBackConfirmClick(this));
    }

}
