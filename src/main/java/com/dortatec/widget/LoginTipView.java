/*
 * Shows a login prompt strip. The constructor inflates the content, centres it vertically, and
 * applies the common horizontal padding and the background. It also wires the register text to
 * open the closable mobile-login screen.
 */
package com.dortatec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;

public class LoginTipView extends RelativeLayout implements View.OnClickListener {
    private TextView registerView;

    public LoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_login_tip, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_common);
        setPadding(padding, 0, padding, 0);

        registerView = (TextView) findViewById(R.id.login_register);
        registerView.setOnClickListener(this);

        setBackgroundResource(R.color.bg_login_tip_view);
    }

    @Override
    public void onClick(View v) {
        // Only registerView is given this listener in this class.
        getContext().startActivity(LoginMobileActivity.loginWithClosableIntent(getContext()));
    }
}
