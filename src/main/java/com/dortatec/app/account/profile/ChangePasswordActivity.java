/*
 * Change-password form with three fields. Current and new passwords must be present and at least 6
 * long, and the repeat field must equal the new one. ChangePasswordCommitListener receives the
 * validator and the current and new fields. mApiCallback holds this activity for the server reply.
 */
package com.dortatec.app.account.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.yoojia.fireeye.ValuePattern;
import com.github.yoojia.fireeye.n;
import com.dortatec.api.ApiCallback;
import com.dortatec.app.R;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {

    Button mCommitButton;

    final ApiCallback mApiCallback = new ChangePasswordCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle(R.string.title_change_password);

        final View form = findViewById(R.id.form);

        mCommitButton = (Button) com.github.yoojia.fast.c.b.a(R.id.commit, this);
        final EditText passwordCurrent = (EditText) com.github.yoojia.fast.c.b.a(R.id.password_current, form);
        final EditText passwordNew = (EditText) com.github.yoojia.fast.c.b.a(R.id.password_new, form);
        final EditText passwordAgain = (EditText) com.github.yoojia.fast.c.b.a(R.id.password_again, form);

        final com.github.yoojia.fireeye.a_2 validator = new com.github.yoojia.fireeye.a_2(this, new ValidationErrorHandler(this));
        // Both the current and the new password use Required plus MinLength 6, each with its own
        // message. For example, "12345" passes Required but fails the length rule.
        validator.a(passwordCurrent,
                ValuePattern.Required.setMessage(R.string.valid_current_password_required),
                ValuePattern.MinLength.setValue(6L).setMessage(R.string.valid_current_password_length));
        validator.a(passwordNew,
                ValuePattern.Required.setMessage(R.string.valid_new_password_required),
                ValuePattern.MinLength.setValue(6L).setMessage(R.string.valid_new_password_length));
        // The repeat field must match passwordNew. For example, "abcdef" then "abcdeg" fails with
        // valid_again_password_different.
        validator.a(passwordAgain,
                ValuePattern.Required.setMessage(R.string.valid_again_password_required),
                ValuePattern.EqualsTo.lazy(new n(passwordNew)).setMessage(R.string.valid_again_password_different));
        // Only the current and new fields go to the listener; the repeat field is used only by
        // validation.
        mCommitButton.setOnClickListener(new ChangePasswordCommitListener(this, validator, passwordCurrent, passwordNew));
    }
}
