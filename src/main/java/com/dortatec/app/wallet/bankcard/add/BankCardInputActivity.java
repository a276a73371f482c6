/*
 * Binds a bank card from a card number, mobile and SMS code, driving BankCardAddPresenter through
 * send code, verify code and card type lookup. Both buttons first require validator.a() to return
 * true, and the next button also needs a code of at least four characters. A supported card type
 * opens CardVerifyActivity with the card number, type and mobile. BankCardType.ERROR shows an
 * error and stays here.
 */
package com.dortatec.app.wallet.bankcard.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.a.a.b.d;
import com.a.a.b.j;
import com.a.a.b.n;
import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.dortatec.app.R;
import com.dortatec.app.account.login.VerifyCodeButton;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.wallet.bankcard.verify.CardVerifyActivity;
import com.dortatec.widget.BaseActivity;

public class BankCardInputActivity extends BaseActivity implements BankCardAddView {

    private EditText cardNumberInput;
    private EditText mobileInput;
    private EditText verifyCodeInput;
    private VerifyCodeButton sendCodeButton;
    private View nextView;

    private BankCardAddPresenter presenter;

    /**
     * Built in the constructor so the presenter holds this activity as its view before onCreate.
     */
    public BankCardInputActivity() {
        presenter = new BankCardAddPresenter.BankCardAddPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_add_credit_card);
        setContentView(R.layout.activity_credit_card_bind);

        cardNumberInput = (EditText) findViewById(R.id.card_number);
        mobileInput = (EditText) findViewById(R.id.mobile);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        sendCodeButton = (VerifyCodeButton) findViewById(R.id.send_verify_code);
        nextView = findViewById(R.id.next);

        // Only the card number and mobile fields are passed to the validator, and the code field
        // is checked by length in the next button's handler instead.
        final com.a.a.b.b validator = new com.a.a.b.b();
        validator.a(cardNumberInput, new n[]{});
        validator.a(mobileInput, new n[]{});

        // 校验事件
        validator.a(new j() {
            @Override
            public void a(d pointer, String message) {
                // Each message handed to this handler is shown as a warning.
                MessageProxy.showWarning(BankCardInputActivity.this, message);
            }
        });

        sendCodeButton.bindInput(mobileInput);

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validator.a() returns false, no code is requested and the button state is
                // left unchanged.
                final boolean passed = validator.a();
                if (passed) {
                    requestSmsCode();
                }
            }
        });

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean passed = validator.a();
                if (passed) {
                    // Only the length is checked: "123" is refused with msg_verify_code, while
                    // "1234" or anything longer is submitted.
                    if (verifyCodeInput.getText().toString().length() < 4) {
                        MessageProxy.showWarning(BankCardInputActivity.this, R.string.msg_verify_code);

                    } else {
                        submitVerifyCode();
                    }
                }
            }
        });

    }

    private void requestSmsCode() {
        showLoading(true);
        // State 2 is set before the request, and the success and failure callbacks move the button
        // on to 3 or 4.
        sendCodeButton.setState(2);
        presenter.sendSmsCode(mobileInput.getText().toString());
    }

    private void submitVerifyCode() {
        // Loading stays shown across verification and the card type lookup, and is hidden by
        // onVerifySMSCodeFailure or onComplete.
        showLoading(true);
        final String mobile = mobileInput.getText().toString();
        final String code = verifyCodeInput.getText().toString();
        presenter.verifySmsCode(mobile, code);
    }

    @Override
    public void onSendSMSCodeSuccess() {
        MessageProxy.showSuccess(this, R.string.msg_send_sms_code_success);
        sendCodeButton.setState(3);
        // Focus moves to the code field so the received code can be typed straight away.
        verifyCodeInput.requestFocus();
    }

    @Override
    public void onSendSMSCodeFailure() {
        sendCodeButton.setState(4);
    }

    /**
     * A verify success does not hide the loading indicator, and the card type lookup continues
     * under it.
     */
    @Override
    public void onVerifySMSCodeSuccess() {
        // 验证后查询卡类型
        presenter.queryCardType(cardNumberInput.getText().toString());
    }

    @Override
    public void onVerifySMSCodeFailure() {
        showLoading(false);
    }

    @Override
    public void onCardType(BankCardType cardType) {
        // For ERROR the user stays on this screen with an error that the card type is not yet
        // supported.
        if (cardType == BankCardType.ERROR) {
            MessageProxy.showError(this, "暂不支持该卡类型");
        } else {
            // 进入卡验证页
            final Intent data = new Intent(this, CardVerifyActivity.class);
            // The card number, card type and mobile travel to CardVerifyActivity as extras. This
            // screen is not finished, so going back returns to it.
            data.putExtra("extra-data", cardNumberInput.getText().toString());
            data.putExtra("extra-data2", cardType);
            data.putExtra("extra-mobile", mobileInput.getText().toString());
            startActivity(data);
        }
    }

    @Override
    public void onComplete() {
        showLoading(false);
    }
}
