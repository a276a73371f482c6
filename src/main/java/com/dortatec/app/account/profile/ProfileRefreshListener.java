/*
 * Balance refresh callback. On success it stores the parsed BalanceInfo in AppSession and then
 * calls onRefreshed. On failure it can show the server message using the application context.
 */
package com.dortatec.app.account.profile;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.AppSession;
import com.dortatec.app.WangApplication;
import com.dortatec.app.support.MessageProxy;

/**
 * 刷新账户余额：成功时更新会话中的钱包信息，然后 {@link #onRefreshed()}.
 */
public class ProfileRefreshListener implements ApiCallback {

    private final boolean reportFailure;

    /**
     * @param reportFailure 失败时是否提示
     */
    public ProfileRefreshListener(boolean reportFailure) {
        this.reportFailure = reportFailure;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // The wallet is stored before onRefreshed, so subclasses read the new balance from the
        // session.
        AppSession.setWallet(response.getData().toJavaObject(BalanceInfo.class));
        onRefreshed();
    }

    @Override
    public void onFailure(ApiResponse response) {
        // A failure leaves the session wallet unchanged and does not call onRefreshed.
        if (reportFailure) {
            MessageProxy.showError(WangApplication.app(), response.getMessage());
        }
    }

    /**
     * Does nothing by default. Subclasses override it to react after the wallet has been stored.
     */
    protected void onRefreshed() {
    }
}
