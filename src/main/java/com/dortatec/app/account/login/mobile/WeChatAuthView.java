/*
 * Callbacks for the three WeChat authorization outcomes. WeChatAuthViewBase shows a warning on
 * cancel and an error on denial through its context. It leaves onAuthSucceeded abstract, so each
 * screen decides what to do with the code.
 */
package com.dortatec.app.account.login.mobile;

import android.content.Context;

import com.dortatec.app.R;
import com.dortatec.app.support.LifecycleCallback;
import com.dortatec.app.support.MessageProxy;

public interface WeChatAuthView extends LifecycleCallback {
    /**
     * 授权成功
     */
    void onAuthSucceeded(final String code);

    /**
     * 用户取消了授权
     */
    void onAuthCancelled();

    /**
     * 授权被拒绝或失败
     */
    void onAuthDenied();

    static abstract class WeChatAuthViewBase extends LifecycleCallback.ContextLifecycleCallback implements WeChatAuthView {

        protected WeChatAuthViewBase(final Context context) {
            super(context);
        }

        @Override
        public void onAuthCancelled() {
            MessageProxy.showWarning(getContext(), R.string.we_chat_auth_cancelled);
        }

        @Override
        public void onAuthDenied() {
            MessageProxy.showError(getContext(), R.string.we_chat_auth_denied);
        }
    }
}
