/*
 * Prompt screen asking the user to sign in. It inflates fragment_need_login and attaches a
 * LoginClickListener to its login/register button.
 */
package com.dortatec.app.state;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.dortatec.app.R;
import com.dortatec.widget.LoadingFragment;

public class NeedLoginFragment extends LoadingFragment {

    @a_2(a = R.id.login_register)
    private Button mLoginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the root's layout_* attributes in the XML are ignored.
        return inflater.inflate(R.layout.fragment_need_login, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        b.a(this, view);
        // The listener receives this fragment, so it can reach the fragment's activity when the
        // button is clicked.
        mLoginButton.setOnClickListener(new LoginClickListener(this));
    }
}
