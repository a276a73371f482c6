/*
 * Shows the user's linked accounts and lets them bind WeChat. Tapping the bind text starts WeChat
 * auth through the WeChat presenter, and the result is checked in onResume. A success code goes to
 * the account presenter's bindWeChat. When the bind succeeds, the presenter calls onBindClick,
 * which reloads the list.
 */
package com.dortatec.app.account.profile.associated;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.account.login.mobile.WeChatAuthPresenter;
import com.dortatec.app.account.login.mobile.WeChatAuthView;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.BaseActivity;

/**
 * 关联账号
 *
 */
public class AssociatedAccountActivity extends BaseActivity {

    /**
     * Field initializers run top to bottom. Each presenter is built after the view it wraps, and
     * this view reaches presenter, which is declared later, only inside a callback that runs after
     * construction.
     */
    private final WeChatAuthView weChatView
            = new WeChatAuthView.WeChatAuthViewBase(this) {
        @Override
        public void onAuthSucceeded(String code) {
            presenter.bindWeChat(code);
        }

        @Override
        public void onAuthCancelled() {
            MessageProxy.showWarning(AssociatedAccountActivity.this, R.string.we_chat_bind_cancelled);
        }
    };
    private final WeChatAuthPresenter weChatPresenter
            = new WeChatAuthPresenter.WeChatAuthPresenterImpl(weChatView);

    private final AssociatedAccountView view
            = new AssociatedAccountView.AssociatedAccountViewBase(this) {
        @Override
        void startWeChatAuth() {
            weChatPresenter.startAuth(AssociatedAccountActivity.this);
        }

        @Override
        public void onBindClick() {
            loadAccounts();
        }
    };

    private final AssociatedAccountPresenter presenter
            = new AssociatedAccountPresenter.AssociatedAccountPresenterImpl(view);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_associated_account);
        setContentView(R.layout.activity_associated_account);
        view.bindViews(getWindow().getDecorView());
        loadAccounts();
    }

    private void loadAccounts() {
        presenter.loadAssociatedAccounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // handleAuthResult runs on every resume, including the first one after onCreate.
        weChatPresenter.handleAuthResult();
    }

    @Override
    protected void onDestroy() {
        weChatPresenter.destroy();
        presenter.destroy();
        super.onDestroy();
    }

}
