/*
 * Keeps the registration inputs that pass between the password fragment and the presenter, and
 * does the fragment-side work. It shows delayed loading on the target fragment. On success it
 * opens the success activity with the mobile under "extra-data" and the password under
 * "extra-data2", then finishes the host activity.
 */
package com.dortatec.app.account.register;

import android.content.Intent;

import com.dortatec.app.account.register.success.RegisterSuccessActivity;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.LoadingFragment;

@SuppressWarnings("ConstantConditions")
interface RegisterView extends ProgressCallback {

    String getMobile();

    void setMobile(String mobile);

    String getSmsCode();

    void setSmsCode(String smsCode);

    void setPassword(String password);

    void navigateToSuccess();

    class RegisterViewImpl extends TargetProgressCallback implements RegisterView {
        /**
         * Plain holders that stay null until the matching setter runs.
         */
        private String mobile;
        private String smsCode;
        private String password;

        public RegisterViewImpl(LoadingFragment target) {
            super(target);
        }

        @Override
        public String getMobile() {
            return mobile;
        }

        @Override
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public String getSmsCode() {
            return smsCode;
        }

        @Override
        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        @Override
        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public void showLoading() {
            getTarget().showDelayedLoading();
        }

        @Override
        public void navigateToSuccess() {
            // These keys must match what RegisterSuccessCallback.init reads.
            final Intent success = new Intent(getContext(), RegisterSuccessActivity.class)
                    .putExtra("extra-data", mobile)
                    .putExtra("extra-data2", password);
            getTarget().startActivity(success);
            // The host activity is finished after the launch, so back from the success screen does
            // not return to registration.
            getTarget().getActivity().finish();
        }
    }
}
