/*
 * Screen for changing the login password, acting as its own presenter view. On commit it validates
 * three fields and refuses a new password equal to the current one. It then disables the button,
 * shows loading and hands both passwords to the presenter. On success it shows a message and calls
 * the application's notifyRestart. onComplete re-enables the button and hides loading.
 */
package com.dortatec.app.account.profile.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.forms.inputs.validation.InputTexts;
import com.forms.inputs.validation.InputValidator;
import com.forms.inputs.validation.ValidationRule;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.BaseActivity;

/**
 * 修改登录密码Activity.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    private EditText currentPasswordInput, newPasswordInput, repeatPasswordInput;
    private View commitButton;
    /**
     * Created with this activity as the view during field initialization, before onCreate has
     * found any widgets.
     */
    private ChangePasswordPresenter presenter = new ChangePasswordPresenter.ChangePasswordPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_change_password);
        setContentView(R.layout.activity_change_password);

        commitButton = findViewById(R.id.commit);

        currentPasswordInput = (EditText) findViewById(R.id.password_current);
        newPasswordInput = (EditText) findViewById(R.id.password_new);
        repeatPasswordInput = (EditText) findViewById(R.id.password_again);

        // Rules: current and new passwords are required; the repeat field is required and must
        // equal the new-password field. Failures are reported through ValidationErrorHandler on
        // this activity.
        final InputValidator validator = new InputValidator();
        validator.setErrorHandler(new ValidationErrorHandler(this));
        validator.add(currentPasswordInput, new ValidationRule[]{
                ValidationRule.required(getString(R.string.valid_current_password_required))});
        validator.add(newPasswordInput, new ValidationRule[]{
                ValidationRule.required(getString(R.string.valid_new_password_required))});
        validator.add(repeatPasswordInput, new ValidationRule[]{
                ValidationRule.required(getString(R.string.valid_again_password_required)),
                ValidationRule.equalsTo(newPasswordInput, getString(R.string.valid_again_password_different))});
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duplicate check runs only after every field rule passes, so an empty field
                // gets its own message and never reaches the comparison.
                if (validator.validate()) {
                    String current = InputTexts.getText(currentPasswordInput);
                    String password = InputTexts.getText(newPasswordInput);
                    // The comparison is exact and case-sensitive: current "abc123" with new
                    // "abc123" shows the warning and sends nothing, while "abc123" against
                    // "ABC123" is submitted.
                    if (current.equals(password)) {
                        MessageProxy.showWarning(ChangePasswordActivity.this, R.string.msg_password_not_change);
                        return;
                    }
                    submitPasswordChange(current, password);
                }
            }
        });
    }

    private void submitPasswordChange(String current, String password) {
        // The button stays disabled while the request is in flight; onComplete is the only place
        // in this class that enables it again.
        commitButton.setEnabled(false);
        showLoading(true);
        presenter.changePassword(current, password);
    }

    @Override
    public void onSuccess() {
        MessageProxy.showSuccess(this, R.string.msg_change_password_success);
        // Runs after the success message has been queued.
        WangApplication.notifyRestart();
    }

    @Override
    public void onComplete() {
        commitButton.setEnabled(true);
        showLoading(false);
    }
}
