/*
 * Makes onRefreshed abstract again, so every subclass must supply the refresh action.
 */
package com.dortatec.app.account.profile;

/**
 * 账户信息（余额）的回调.
 */
abstract class AccountInfoCallback extends ProfileRefreshListener {

    AccountInfoCallback(boolean reportFailure) {
        super(reportFailure);
    }

    @Override
    protected abstract void onRefreshed();
}
