/*
 * Profile screen that shows the saved mobile and links to password change and logout. The mobile
 * is re-read in onResume, so a number saved while another screen was on top appears on return.
 */
package com.dortatec.app.account.profile;

import android.os.Bundle;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.widget.BaseActivity;

public class AccountActivity extends BaseActivity {

    private TextView mMobileText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(R.string.label_my_profile);

        mMobileText = (TextView) com.github.yoojia.fast.c.b.a(R.id.mobile_phone_value, findViewById(R.id.mobile_phone_box));
        // The whole password_box and safe_logout views are the click targets, not only their inner
        // text.
        findViewById(R.id.password_box).setOnClickListener(new PasswordBoxClickListener(this));
        findViewById(R.id.safe_logout).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        final AccountStorage store = new AccountStorage(this);
        mMobileText.setText(store.getMobile());
    }
}
