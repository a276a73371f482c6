/*
 * The bind-mobile view, which finishes the login once binding succeeds. onBindSuccess persists the
 * token already held in AppSession along with the bound mobile. It then runs
 * SessionHelper.onLogin, opens MainActivity and ends with RESULT_OK.
 */
package com.dortatec.app.account.login.bindmobile;

import android.app.Activity;

import com.dortatec.app.AppSession;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.SessionHelper;
import com.dortatec.widget.BaseActivity;

interface BindMobileView extends ProgressCallback {

    void onBindSuccess(final String mobile);

    static class BindMobileViewImpl extends ProgressCallback.ActivityProgressCallback implements BindMobileView {
        public BindMobileViewImpl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onBindSuccess(final String mobile) {
            // 已完成了绑定手机号，登录本地账号信息
            new AccountStorage(getActivity()).saveSession(AppSession.getToken());

            AppSession.setMobile(mobile);
            SessionHelper.onLogin(getActivity());
            MainActivity.toMainActivity(getActivity());
            new AccountStorage(getActivity()).saveMobile(mobile);
            // RESULT_OK makes LoginMobileActivity finish too; any other result there clears the
            // token.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
