/*
 * A screen where a user binds a mobile number. It reuses the mobile-and-code form of
 * AbstractMobileVerifyActivity with its own layout and title. Pressing next sends the mobile and
 * code to the presenter, which is released in onDestroy.
 */
package com.dortatec.app.account.login.bindmobile;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.account.verifymobile.AbstractMobileVerifyActivity;

/**
 * <pre>
 * 绑定手机号
 * </pre>
 */
public class BindMobileActivity extends AbstractMobileVerifyActivity {
    private final BindMobileView view = new BindMobileView.BindMobileViewImpl(this);
    private final BindMobilePresenter presenter = new BindMobilePresenter.BindMobilePresenterImpl(view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_bind_mobile);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    /**
     * Gives the base class the R.id.bind view id from this layout.
     */
    @Override
    protected int ensureLoadingDialog() {
        return R.id.bind;
    }

    @Override
    protected void onNextClicked() {
        presenter.checkSmsCode(getMobile(), getVerifyCode());
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
