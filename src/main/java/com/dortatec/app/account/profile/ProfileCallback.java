/*
 * After the balance is refreshed, updates the profile fragment's user info, but only while the
 * fragment has a view.
 */
package com.dortatec.app.account.profile;

/**
 * 取回余额后刷新“我的”页面.
 */
class ProfileCallback extends AccountInfoCallback {

    private final ProfileFragment fragment;

    ProfileCallback(ProfileFragment fragment, boolean reportFailure) {
        super(reportFailure);
        this.fragment = fragment;
    }

    @Override
    protected void onRefreshed() {
        // getView() is null before the view is created or after it is destroyed. In that case the
        // UI update is skipped, but the session wallet has already been updated.
        if (fragment.getView() != null) {
            fragment.updateUserInfo();
        }
    }
}
