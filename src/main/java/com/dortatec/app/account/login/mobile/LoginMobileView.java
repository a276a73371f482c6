/*
 * An SMS-login view that pairs the activity's loading dialog with disabling the commit button, and
 * turns a LoginSession into a completed login.
 */
package com.dortatec.app.account.login.mobile;

import com.dortatec.api.service.user.objects.LoginSession;
import com.dortatec.app.R;
import com.dortatec.app.support.ProgressCallback;

interface LoginMobileView extends ProgressCallback {
    void onLoginSuccess(LoginSession session);

    static class LoginMobileViewImpl extends LoginMobileViewBase implements LoginMobileView {

        public LoginMobileViewImpl(final LoginMobileActivity activity) {
            super(activity);
        }

        @Override
        public void showLoading() {
            getActivity().showLoading(R.string.tip_login_loading);
            // Disabled while loading and re-enabled in hideProgress, so the form cannot be
            // submitted again while a request is running.
            loginActivity.enabledCommitButton(false);
        }

        @Override
        public void hideProgress() {
            super.hideProgress();
            loginActivity.enabledCommitButton(true);
        }

        @Override
        public void onLoginSuccess(final LoginSession session) {
            // Only the session string of the LoginSession is used.
            super.completeLogin(session.session);
        }
    }
}
