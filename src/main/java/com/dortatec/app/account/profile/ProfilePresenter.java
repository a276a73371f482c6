/*
 * Loads the user's level info. The cached value from AppSession is shown at once; fresh data is
 * then requested from AccountService, stored back in AppSession and shown again. The view can
 * therefore receive onLevel twice, the first time with whatever the session holds.
 */
package com.dortatec.app.account.profile;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.account.info.LevelInfo;
import com.dortatec.api.service.account.AccountService;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

/**
 * 我的 P
 *
 */
public interface ProfilePresenter extends BasePresenter<ProfileView> {

    void loadProfile();

    class ProfilePresenterImpl extends BasePresenter.Impl<ProfileView> implements ProfilePresenter {

        /**
         * A single AccountService instance is shared by every presenter instance.
         */
        private static final AccountService accountService = ServiceFactory.create(AccountService.class);

        public ProfilePresenterImpl(ProfileView view) {
            super(view);
        }

        @Override
        public void loadProfile() {
            final LevelInfo account = AppSession.getAccount();
            getView().onLevel(account);

            accountService.getLevel(NullParams.INSTANCE)
                    .compose(getLifecycle())
                    .subscribe(new ResultSubscriber<DataResponse<LevelInfo>>() {
                        @Override
                        protected void onSuccess(final DataResponse<LevelInfo> response) {
                            // The session is updated before the view, so the cached value matches
                            // what the view shows.
                            AppSession.setAccount(response.data);
                            ProfilePresenterImpl.this.getView().onLevel(response.data);
                        }
                    }.toSubscriber().bindTo(this));
        }

    }

}
