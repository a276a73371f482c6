/*
 * Ends the registration flow once the profile request is over: it hides the loading indicator,
 * opens MainActivity and finishes this screen. A failure first runs the parent's handling, which
 * receives the reportFailure flag, and then calls onRefreshed for the same exit.
 */
package com.dortatec.app.account.register;

import com.dortatec.api.ApiResponse;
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

    /**
     * The log-in has already succeeded, so a failed balance request still enters the app.
     */
    @Override
    public void onFailure(ApiResponse response) {
        super.onFailure(response);
        onRefreshed();
    }

    @Override
    protected void onRefreshed() {
        activity.showLoading(false);
        activity.startActivity(MainActivity.class);
        activity.finish();
    }
}
