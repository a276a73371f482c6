/*
 * First reset step. It runs mobile verification through MobileVerifyFragment and, on success,
 * passes the mobile and SMS code to ResetPasswordActivity for the new-password step.
 */
package com.dortatec.app.account.login;

import com.dortatec.app.R;
import com.dortatec.app.account.MobileVerifyFragment;
import com.dortatec.app.support.MessageProxy;

public class ResetPasswordActivity$ResetFirstFragment extends MobileVerifyFragment {

    @Override
    protected void onVerifySuccess(String mobile, String smsCode) {
        ((ResetPasswordActivity) getActivity()).showResetPasswordFragment(mobile, smsCode);
    }

    @Override
    protected void onSendStateChanged(boolean sent) {
        // When sending reports success, checkMobile runs; otherwise the user is told the mobile
        // does not exist.
        if (sent) {
            checkMobile();
        } else {
            MessageProxy.showMessage(getActivity(), R.string.msg_mobile_not_exists);
        }
    }
}
