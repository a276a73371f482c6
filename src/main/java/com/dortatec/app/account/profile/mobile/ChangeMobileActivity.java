/*
 * Changes the account's mobile number. ChangeMobileForm holds the old-number and new-number inputs
 * and runs SMS verification through MobileVerifyPresenter. ChangeMobilePresenter submits the old
 * number, the new number and the code. On success the new number is stored in AppSession and
 * AccountStorage, and the activity finishes with RESULT_OK.
 */
package com.dortatec.app.account.profile.mobile;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.verifymobile.MobileVerifyPresenter;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.SimpleTextWatcher;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.InfoDialogFragment;

public class ChangeMobileActivity extends BaseActivity implements ChangeMobileView {

    /**
     * Declared before verifyPresenter because field initializers run in order and verifyPresenter
     * is built with this form; declared later, the form would be passed as null.
     */
    private ChangeMobileForm mobileForm = new ChangeMobileForm() {
        @Override
        protected int getNextButtonId() {
            return R.id.modify;
        }

        @Override
        protected void onSendCodeClicked() {
            // Sending a code first queries the new number instead of sending an SMS straight away.
            verifyPresenter.queryMobile(getNewMobile());
        }

        @Override
        protected void onNextClicked() {
            // onComplete clears this loading indicator again.
            ChangeMobileActivity.this.showLoading(R.string.msg_requesting);
            changePresenter.changeMobile(
                    mobileForm.getOldMobile(),
                    mobileForm.getNewMobile(),
                    verifyCodeInput.getText().toString()
            );
        }

        // The flag chooses the outcome: true shows the mobile-exists dialog and calls onSmsFailed,
        // and false asks verifyPresenter to send the SMS code to the new number.
        @Override
        public void setLoading(boolean loading) {
            if (loading) {
                // 手机号码已存在
                InfoDialogFragment.newInstance(getString(R.string.msg_mobile_exists))
                        .showDialog(getSupportFragmentManager());
                onSmsFailed();
            } else {
                // 手机号码不存在
                verifyPresenter.sendSmsCode(mobileForm.getNewMobile());
            }
        }

        @Override
        public void onSmsCodeSent() {
            // The base form's handling runs before focus moves to the code field.
            super.onSmsCodeSent();
            MessageProxy.showSuccess(ChangeMobileActivity.this, R.string.msg_send_sms_code_success);
            verifyCodeInput.requestFocus();
        }
    };

    private final MobileVerifyPresenter verifyPresenter = new MobileVerifyPresenter.Impl(mobileForm);

    private final ChangeMobilePresenter changePresenter = new ChangeMobilePresenter.ChangeMobilePresenterImpl(this);

    private EditText verifyCodeInput;
    private View modifyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_change_mobile);
        setContentView(R.layout.activity_change_mobile);
        mobileForm.bindViews(getWindow().getDecorView());
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        modifyButton = findViewById(R.id.modify);
        modifyButton.setEnabled(false);
        // All three inputs share this watcher, so any edit re-checks the whole form. Both numbers
        // need at least 11 characters and the code at least 4; for example, an 11-character code
        // of 3 characters, even with two 11-character numbers, keeps the button disabled.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mobileForm.getOldMobile().length() >= 11
                        && mobileForm.getMobile().length() >= 11
                        && verifyCodeInput.getText().length() >= 4) {
                    modifyButton.setEnabled(true);
                } else {
                    modifyButton.setEnabled(false);
                }
            }
        };
        mobileForm.getOldMobileInput().addTextChangedListener(textWatcher);
        mobileForm.getNewMobileInput().addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onChangeMobileSuccess() {
        MessageProxy.showSuccess(this, R.string.msg_change_mobile_success);
        String mobile = mobileForm.getNewMobile();
        // The session and the saved account are updated before finish, so the rest of the app sees
        // the new number.
        AppSession.setMobile(mobile);
        new AccountStorage(this).saveMobile(mobile);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onComplete() {
        showLoading(false);
    }

    @Override
    protected void onDestroy() {
        verifyPresenter.destroy();
        changePresenter.destroy();
        super.onDestroy();
    }
}
