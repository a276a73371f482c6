/*
 * Holds the mobile and SMS code for a reset request and handles the request's success. On success
 * it saves the mobile to account storage, shows a success message and finishes the host activity.
 * Progress display comes from the TargetProgressCallback base, which is bound to a
 * LoadingFragment.
 */
package com.dortatec.app.account.login.resetpassword;

import com.dortatec.app.R;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.LoadingFragment;

/**
 * 重置密码 V
 *
 */
interface ResetPasswordView extends ProgressCallback {

    String getMobile();

    void setNewPassword(String mobile);

    String getSmsCode();

    void setSmsCode(String smsCode);

    /**
     * 重置成功
     */
    void onResetSuccess();

    class ResetPasswordViewImpl extends ProgressCallback.TargetProgressCallback implements ResetPasswordView {

        /**
         * Both fields start out null and are filled by setNewPassword and setSmsCode before the
         * presenter reads them.
         */
        private String mobile;
        private String smsCode;

        public ResetPasswordViewImpl(final LoadingFragment target) {
            super(target);
        }

        public String getMobile() {
            return mobile;
        }

        public void setNewPassword(String mobile) {
            this.mobile = mobile;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        @Override
        public void onResetSuccess() {
            // The saved mobile is the one used for this reset; finishing the target's activity
            // then closes the whole reset screen.
            new AccountStorage(getContext()).saveMobile(mobile);
            MessageProxy.showSuccess(getContext(), R.string.msg_reset_password_success);
            getTarget().getActivity().finish();
        }
    }
}
