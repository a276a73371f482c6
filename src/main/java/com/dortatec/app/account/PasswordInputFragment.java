package com.dortatec.app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.a.a.b.n;
import com.a.a.b.p;
import com.a.a.b.x;
import com.dortatec.app.R;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.LoadingFragment;

abstract class PasswordInputFragment extends LoadingFragment {

    private EditText passwordInput;
    private EditText confirmInput;
    private Button commitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_password_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        passwordInput = (EditText) view.findViewById(R.id.password);
        confirmInput = (EditText) view.findViewById(R.id.password_confirm);
        commitButton = (Button) view.findViewById(R.id.commit);

        final com.a.a.b.b validator = new com.a.a.b.b();
        validator.a(new ValidationErrorHandler(getContext()));
        validator.a(passwordInput,
                new n[]{p.a().a(getString(R.string.valid_login_password_required))});
        validator.a(confirmInput, new n[]{p.a().a(getString(R.string.valid_again_password_required)),
                new n() {
                    @Override
                    protected boolean test(String value) {
                        return value.equals(x.a(passwordInput));
                    }
                }.a(getString(R.string.valid_again_password_different))});

        int hint = getArguments().getInt("password_hint", 0);
        if (hint != 0) {
            passwordInput.setHint(hint);
        }

        commitButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (validator.a()) {
                                                    onPasswordSubmitted(x.a(passwordInput));
                                                }
                                            }
                                        }
        );
    }

    protected abstract void onPasswordSubmitted(String password);

}
