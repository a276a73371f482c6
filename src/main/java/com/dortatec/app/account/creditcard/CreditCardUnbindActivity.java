/*
 * Form for unbinding a bank card. onCreate sets the layout and title, then loadExtraData delivers
 * the card number to UnbindPageInit, which calls setupForm; only at that point are the fields
 * filled and validation set up. The card field shows a masked number and is locked. The reserved
 * mobile and the password are both required, the mobile also pattern-checked, and a ButtonEnabler
 * watches both inputs. The unmasked number goes to UnbindClickListener for the submit.
 */
package com.dortatec.app.account.creditcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.github.yoojia.fireeye.StaticPattern;
import com.dortatec.app.R;
import com.dortatec.app.support.ButtonEnabler;
import com.dortatec.app.support.MaskUtils;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.RetrieveCallback;
import com.dortatec.widget.TitleBarActivity;

public class CreditCardUnbindActivity extends TitleBarActivity {

    final com.dortatec.api.ApiCallback responseListener = new UnbindResponseListener(this);

    // 表单数据
    @com.github.yoojia.fast.c.a_2(a = R.id.credit_card)
    private EditText mCreditCar;

    @com.github.yoojia.fast.c.a_2(a = R.id.password)
    EditText mPassword;

    @com.github.yoojia.fast.c.a_2(a = R.id.mobile)
    EditText mMobile;

    // 提交按钮
    @com.github.yoojia.fast.c.a_2(a = R.id.commit)
    Button mCommitButton;

    com.github.yoojia.fireeye.a_2 fieldValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_unbind);
        setTitle(R.string.title_unbind_credit_card);
        // fieldValidator stays null until UnbindPageInit.onResult runs setupForm.
        loadExtraData(new UnbindPageInit(this));
    }

    private void setupForm(final String creditCar) {
        com.github.yoojia.fast.c.b.a(CreditCardUnbindActivity.this);
        // Only the masked form is displayed; UnbindClickListener still receives the raw creditCar.
        mCreditCar.setText(MaskUtils.maskBankCard(creditCar));
        mCreditCar.setEnabled(false);
        // Focus goes to the mobile field because the card field has just been disabled.
        mMobile.requestFocus();
        fieldValidator = new com.github.yoojia.fireeye.a_2(CreditCardUnbindActivity.this,
                new ValidationErrorHandler(this));
        fieldValidator.a(mMobile,
                StaticPattern.Required.setMessage(R.string.valid_reserved_mobile_required),
                StaticPattern.Mobile.setMessage(R.string.valid_mobile_invalid));
        fieldValidator.a(mPassword,
                StaticPattern.Required.setMessage(R.string.valid_this_count_password_required));
        final ButtonEnabler commitEnabler = new ButtonEnabler(mCommitButton);
        commitEnabler.addInput(mMobile);
        commitEnabler.addInput(mPassword);
        mCommitButton.setOnClickListener(new UnbindClickListener(this, creditCar));
    }

    /**
     * A static nested class with an explicit activity reference; nesting lets it call the private
     * setupForm.
     */
    static class UnbindPageInit implements RetrieveCallback<String> {

        private final CreditCardUnbindActivity activity;

        UnbindPageInit(CreditCardUnbindActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String data) {
            activity.setupForm(data);
        }
    }

}
