/*
 * Collects the cardholder's name and identity number, plus expiry and CVN2 for credit cards, and
 * submits them with the card and mobile data passed in the launching intent. The card type from
 * the intent decides which fields are shown and which presenter call is made. A tap on commit
 * sends nothing unless validator.a() returns true. Otherwise it shows a loading state and hands
 * off to the presenter, which calls back onBindCardSuccess to open the success screen and
 * onComplete to clear the loading state.
 */
package com.dortatec.app.wallet.bankcard.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.a.a.b.b;
import com.a.a.b.d;
import com.a.a.b.j;
import com.a.a.b.n;
import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.wallet.bankcard.AddCardSuccessActivity;
import com.dortatec.widget.BaseActivity;

public class CardVerifyActivity extends BaseActivity implements CardVerifyView {

    private BankCardType cardType;
    /**
     * Built at field initialisation with this activity as its view, before onCreate sets up any
     * widgets; the presenter uses its view only once a bind request is made.
     */
    private BindCardPresenter presenter = new BindCardPresenter.BindCardPresenterImpl(this);
    private EditText cardholderInput;
    private EditText identityInput;
    private View validThruBox;
    private EditText validThruInput;
    private View cvn2Box;
    private EditText cvn2Input;
    private Button commitButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.title_verify_information);
        setContentView(R.layout.activity_verify_card);

        cardholderInput = (EditText) findViewById(R.id.cardholder);
        identityInput = (EditText) findViewById(R.id.identity);
        validThruBox = findViewById(R.id.valid_thru_box);
        validThruInput = (EditText) validThruBox.findViewById(R.id.valid_thru);
        cvn2Box = findViewById(R.id.cvn2_box);
        cvn2Input = (EditText) findViewById(R.id.cvn2);
        commitButton = (Button) findViewById(R.id.commit);

        // Read under the key "extra-data2". Any value other than DEBIT_CARD, including null when
        // the extra is absent, takes the credit-card path here and in ensureLoadingDialog.
        cardType = (BankCardType) getIntent().getSerializableExtra("extra-data2");
        final b validator = new b();
        validator.a(cardholderInput, new n[]{});
        validator.a(identityInput, new n[]{});
        // Debit cards hide the expiry and CVN2 boxes; only the non-debit branch passes those two
        // inputs to validator.a.
        if (cardType == BankCardType.DEBIT_CARD) {
            validThruBox.setVisibility(View.GONE);
            cvn2Box.setVisibility(View.GONE);
        } else {
            validator.a(validThruInput, new n[]{});
            validator.a(cvn2Input, new n[]{});
        }
        // Whatever message the callback receives is shown to the user through MessageProxy.
        validator.a(new j() {
            @Override public void a(d method, String message) {
                MessageProxy.showMessage(CardVerifyActivity.this, message);
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The request is sent only when validator.a() returns true.
                if (validator.a()) {
                    ensureLoadingDialog();
                }
            }
        });
    }

    /**
     * The card and mobile data come from the intent extras "extra-data" and "extra-mobile", not
     * from this form, so either is null if the launcher did not set it. The loading state starts
     * before the request and is cleared in onComplete.
     */
    private void ensureLoadingDialog() {
        final String requestData = getIntent().getStringExtra("extra-data");
        final String mobileData = getIntent().getStringExtra("extra-mobile");
        final String cardholder = cardholderInput.getText().toString();
        final String identity = identityInput.getText().toString();
        showLoading(R.string.msg_requesting);

        if (cardType == BankCardType.DEBIT_CARD) {
            presenter.bindDebitCard(requestData, mobileData, cardholder, identity);
        } else {
            // Expiry and CVN2 are read only on the credit path, since their boxes are hidden for
            // debit cards.
            final String validThru = validThruInput.getText().toString();
            final String cvn2 = cvn2Input.getText().toString();
            presenter.bindCreditCard(requestData, mobileData, cardholder, identity, validThru, cvn2);
        }
    }

    @Override public void onBindCardSuccess() {
        // Opens the success screen without passing any data to it.
        startActivity(new Intent(this, AddCardSuccessActivity.class));
    }

    @Override public void onComplete() {
        // Clears the loading state started in ensureLoadingDialog.
        showLoading(false);
    }
}
