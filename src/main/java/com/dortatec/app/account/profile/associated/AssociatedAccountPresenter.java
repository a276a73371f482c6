/*
 * Calls the user API for the linked-accounts screen. loadAssociatedAccounts fetches the list
 * through getProfile and hands its items to the view; bindWeChat sends a WeChat auth code to bind.
 * Both show loading first and run under the presenter's lifecycle. After a successful bind, the
 * view's onBindClick triggers a reload, and the success path has no hideProgress call of its own.
 */
package com.dortatec.app.account.profile.associated;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.objects.AssociatedAccount;
import com.dortatec.api.service.user.params.LoginWeChatParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

/**
 * 关联账号 P
 *
 */
interface AssociatedAccountPresenter extends BasePresenter<AssociatedAccountView> {

    void loadAssociatedAccounts();

    void bindWeChat(String code);

    class AssociatedAccountPresenterImpl extends BasePresenter.Impl<AssociatedAccountView>
            implements AssociatedAccountPresenter {

        private static final UserApi userApi = ServiceFactory.create(UserApi.class);

        protected AssociatedAccountPresenterImpl(final AssociatedAccountView view) {
            super(view);
        }

        @Override
        public void loadAssociatedAccounts() {
            // The view is handed to CompleteResultSubscriber here. bindWeChat instead uses a plain
            // ResultSubscriber and hides progress itself in onError and onFailure.
            getView().showLoading();
            userApi.getProfile(NullParams.INSTANCE).compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<PageResponse<AssociatedAccount>>(getView()) {
                        @Override
                        protected void onSuccess(final PageResponse<AssociatedAccount> response) {
                            // The items may be null, and showAccounts leaves the row unchanged in
                            // that case.
                            AssociatedAccountPresenterImpl.this.getView().showAccounts(response.items);
                        }
                    }.toSubscriber().bindTo(this));
        }

        @Override
        public void bindWeChat(String code) {
            getView().showLoading();
            userApi.bindWeChat(new LoginWeChatParams().code(code)).compose(getLifecycle())
                    .subscribe(new ResultSubscriber<ApiResponse>() {
                        @Override
                        protected void onSuccess(final ApiResponse response) {
                            // Progress is not hidden here; the reload that onBindClick starts
                            // shows loading again.
                            AssociatedAccountPresenterImpl.this.getView().onBindClick();
                        }

                        @Override
                        public void onError(final Throwable e) {
                            // Both error paths run the base handling first, then hide the loading
                            // that bindWeChat showed.
                            super.onError(e);
                            AssociatedAccountPresenterImpl.this.getView().hideProgress();
                        }

                        @Override
                        protected void onFailure(final String apiCode, final String message) {
                            super.onFailure(apiCode, message);
                            AssociatedAccountPresenterImpl.this.getView().hideProgress();
                        }

                    }.toSubscriber().bindTo(this));
        }

    }
}
