/*
 * Base for activity-bound upload views: showLoading shows the activity's loading dialog with the
 * committing message, and subclasses supply the rest of UploadView.
 */
package com.dortatec.app.account.profile.detail;

import com.dortatec.app.R;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.upload.UploadView;
import com.dortatec.widget.BaseActivity;

/**
 * 个人资料 V Base
 *
 */
abstract class ProfileDetailViewBase extends ProgressCallback.ActivityProgressCallback implements UploadView {
	
	ProfileDetailViewBase(final BaseActivity activity) {
		super(activity);
	}
	
	@Override
	public void showLoading() {
		getActivity().showLoading(R.string.msg_committing);
	}
}
