package com.dortatec.app.account.center;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.account.AccountService;
import com.dortatec.api.service.account.info.Profile;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

interface AccountInfoPresenter extends BasePresenter<AccountInfoView> {

    void loadAccountInfo();

    class AccountInfoPresenterImpl extends BasePresenter.Impl<AccountInfoView> implements AccountInfoPresenter {

        private static final AccountService accountService = ServiceFactory.create(AccountService.class);

        protected AccountInfoPresenterImpl(AccountInfoView accountInfoView) {
            super(accountInfoView);
        }

        @Override
        public void loadAccountInfo() {
            accountService.getProfile(NullParams.INSTANCE)
                    .compose(getLifecycle())
                    .subscribe(new ResultSubscriber<DataResponse<Profile>>(true) {
                        @Override
                        protected void onSuccess(DataResponse<Profile> b) {
                            AppSession.setAccountInfo(b.data);
                            getView().showAccountInfo(b.data);
                        }
                    }.toSubscriber().bindTo(this));
        }
    }

}
