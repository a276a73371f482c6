/*
 * Form for adding a bank card. The card number must be filled and match the bank card pattern, and
 * the reserved mobile must be filled and match the mobile pattern, with failures sent to
 * ValidationErrorHandler. The validator is handed to CommitClickListener for the submit. Results
 * from any started activity go to UnionPayHelper.handleResult with a BindResultCallback. The
 * commit button is re-enabled each time the screen resumes.
 */
package com.dortatec.app.account.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.github.yoojia.fireeye.StaticPattern;
import com.dortatec.api.ApiCallback;
import com.dortatec.app.R;
import com.dortatec.app.support.UnionPayHelper;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.BaseActivity;

public class CreditCardBindActivity extends BaseActivity {

    // 表单数据
    @com.github.yoojia.fast.c.a_2(a = R.id.credit_card)
    EditText mCreditCard;

    @com.github.yoojia.fast.c.a_2(a = R.id.mobile)
    EditText mMobile;

    @com.github.yoojia.fast.c.a_2(a = R.id.commit)
    Button mCommitButton;

    final ApiCallback submitListener = new BindResponseListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes on to UnionPayHelper whatever the requestCode or resultCode; the base
        // method is not called.
        UnionPayHelper.handleResult(data, this,
                new BindResultCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_bind);
        setTitle(R.string.title_add_credit_card);
        com.github.yoojia.fast.c.b.a(this);
        final com.github.yoojia.fireeye.a_2 formValidator =
                new com.github.yoojia.fireeye.a_2(this, new ValidationErrorHandler(this));
        // Each field gets a required rule and a format rule, each with its own message string.
        formValidator.a(mCreditCard,
                StaticPattern.Required.setMessage(R.string.valid_credit_card_required),
                StaticPattern.BankCard.setMessage(R.string.valid_credit_card_invalid));
        formValidator.a(mMobile,
                StaticPattern.Required.setMessage(R.string.valid_reserved_mobile_required),
                StaticPattern.Mobile.setMessage(R.string.valid_mobile_invalid));
        mCommitButton.setOnClickListener(new CommitClickListener(this, formValidator));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button is usable again whenever the user comes back to this
        // screen, whatever state it was left in.
        mCommitButton.setEnabled(true);
    }

}
