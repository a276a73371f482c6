/*
 * Sends a nickname update to the account service and relays the request's stages to the view.
 * Progress is shown when the subscription starts, the saved callback runs on a successful
 * response, and onComplete runs when the stream completes. The service instance is static, so
 * every presenter instance shares it.
 */
package com.dortatec.app.account.profile.nickname;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.account.AccountService;
import com.dortatec.api.service.account.params.NicknameParams;
import com.dortatec.app.R;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

interface NicknamePresenter extends BasePresenter<ModifyNicknameView> {

    void changeNickname(String nickname);

    class NicknamePresenterImpl extends BasePresenter.Impl<ModifyNicknameView> implements NicknamePresenter {
        /**
         * Created once when the class is loaded and shared by all instances.
         */
        private static final AccountService accountService = ServiceFactory.create(AccountService.class);

        protected NicknamePresenterImpl(ModifyNicknameView view) {
            super(view);
        }

        @Override
        public void changeNickname(String nickname) {
            // The request is composed with the base presenter's lifecycle transformer before
            // subscribing, and the subscriber is bound to this presenter, whose destroy() the
            // activity calls in onDestroy.
            accountService.updateNickname(new NicknameParams(nickname))
                    .compose(getLifecycle())
                    .subscribe(new ResultSubscriber<ApiResponse>() {
                        @Override
                        public void onStart() {
                            // super.onStart runs first so the base subscriber's start handling
                            // happens before the progress message appears.
                            super.onStart();
                            getView().showProgress(R.string.msg_committing);
                        }

                        @Override
                        protected void onSuccess(ApiResponse response) {
                            getView().onNicknameSaved();
                        }

                        @Override
                        public void onCompleted() {
                            // This override does not call super.onCompleted, so completion here
                            // amounts to the view's onComplete call.
                            getView().onComplete();
                        }
                    }.toSubscriber().bindTo(this));
        }

    }
}
