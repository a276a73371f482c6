/*
 * Screen for editing the nickname. The input is pre-filled from the launching intent's
 * "extra-data" string. The action bar's save button passes a non-empty value to the presenter,
 * which reports back through the view wrapper. Cancel finishes the screen without setting a
 * result.
 */
package com.dortatec.app.account.profile.nickname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

/**
 * 修改昵称Activity.
 */
public class ModifyNicknameActivity extends BaseActivity {

    /**
     * Built in a field initializer with this activity, so the presenter below can receive it at
     * construction; this field must stay declared above the presenter or the presenter would be
     * given null.
     */
    private final ModifyNicknameView view = new ModifyNicknameView.ModifyNicknameViewImpl(this);
    private final NicknamePresenter presenter = new NicknamePresenter.NicknamePresenterImpl(view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);

        final EditText nicknameInput = (EditText) findViewById(R.id.nickname);
        nicknameInput.setText(getIntent().getStringExtra("extra-data"));

        setTitle(R.string.title_nickname);

        setActionBarLeftText(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setActionBarRightText(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = nicknameInput.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so an empty field does
                // nothing while a value of only spaces is still submitted.
                if (!TextUtils.isEmpty(nickname)) {
                    submitNickname(nickname);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the base activity's own teardown runs.
        presenter.destroy();
        super.onDestroy();
    }

    private void submitNickname(String nickname) {
        presenter.changeNickname(nickname);
    }
}
