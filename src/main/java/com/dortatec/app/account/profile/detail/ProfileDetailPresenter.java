/*
 * Loads the profile and updates the avatar through AccountService. loadProfile stores the fetched
 * Profile in AppSession before handing it to the view, so the cache that ProfileActivity reads on
 * start matches the screen. uploadAvatar sends the given path as AvatarParams and, on success,
 * calls onUpdateSuccess, which in ProfileActivity triggers another loadProfile.
 */
package com.dortatec.app.account.profile.detail;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.account.info.Profile;
import com.dortatec.api.service.account.AccountService;
import com.dortatec.api.service.account.params.AvatarParams;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

/**
 * 个人资料 P
 *
 */
interface ProfileDetailPresenter extends BasePresenter<ProfileDetailView> {
	
	void loadProfile();
	
	void uploadAvatar(String filePath);
	
	class ProfileDetailPresenterImpl extends BasePresenter.Impl<ProfileDetailView> implements ProfileDetailPresenter {
		
		private static final AccountService accountService = ServiceFactory.create(AccountService.class);
		
		protected ProfileDetailPresenterImpl(final ProfileDetailView view) {
			super(view);
		}
		
		@Override
		public void uploadAvatar(String filePath) {
			// This subscriber is given the view, while loadProfile uses a plain ResultSubscriber
			// and never calls showLoading.
			accountService.updateAvatar(new AvatarParams(filePath)).compose(getLifecycle())
						  .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
							  @Override
							  protected void onSuccess(final ApiResponse response) {
								  ProfileDetailPresenterImpl.this.getView().onUpdateSuccess();
							  }
						  }.toSubscriber().bindTo(this));
		}
		
		@Override
		public void loadProfile() {
			accountService.getProfile(NullParams.INSTANCE)
						  .compose(getLifecycle())
						  .subscribe(new ResultSubscriber<DataResponse<Profile>>() {
							  @Override
							  protected void onSuccess(final DataResponse<Profile> response) {
								  // The session is updated before the view, so the next start of
								  // the profile screen shows this data from the cache.
								  AppSession.setAccountInfo(response.data);
								  ProfileDetailPresenterImpl.this.getView().showProfile(response.data);
							  }
						  }.toSubscriber().bindTo(this));
		}
	}
	
}
