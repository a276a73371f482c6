package com.dortatec.app.account.register;

import com.dortatec.app.MainActivity;
import com.dortatec.app.account.profile.ProfileRefreshListener;

/**
 * 账户余额取回后进入主界面.
 */
class ProfileLoadedListener extends ProfileRefreshListener {

    private final RegisterSuccessActivity activity;

    ProfileLoadedListener(RegisterSuccessActivity activity, boolean reportFailure) {
        super(reportFailure);
        this.activity = activity;
    }

    @Override
    protected void onRefreshed() {
        activity.showLoading(false);
        activity.startActivity(MainActivity.class);
        activity.finish();
    }
}
