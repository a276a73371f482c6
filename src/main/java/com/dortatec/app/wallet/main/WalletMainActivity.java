/*
 * Wallet home screen wiring three view and presenter pairs: balance, coupon and IBean counts
 * through WalletView, the bank card count through BankCardCountView, and the automatic payment
 * limit through AutoPayLimitView. onCreate sets the layout, binds each view to it and shows the
 * balance cached in AppSession right away. onResume then refreshes balance, limit and cards from
 * the server each time the screen comes back. onClick routes item taps by view id to the matching
 * screen or to a dialog that offers to call the company phone.
 */
package com.dortatec.app.wallet.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.githang.android.snippet.content.IntentUtils;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.wallet.autopay.AutoPaySettingActivity;
import com.dortatec.app.wallet.balance.list.BalanceListActivity;
import com.dortatec.app.wallet.balance.prepay.PrepayInputActivity;
import com.dortatec.app.wallet.bankcard.list.BankCardListActivity;
import com.dortatec.app.wallet.bankcard.list.BankCardListPresenter;
import com.dortatec.app.wallet.coupon.list.CouponListActivity;
import com.dortatec.app.wallet.ibean.MyIBeanActivity;
import com.dortatec.widget.BaseActivity;

/**
 * 钱包首页。
 */
public class WalletMainActivity extends BaseActivity {

    /**
     * Views and presenters are created with the activity, but a view only finds its widgets when
     * its bind method runs in onCreate, after setContentView.
     */
    private final WalletView walletView = new WalletViewImpl();
    private final WalletBalancePresenter balancePresenter = new WalletBalancePresenter.WalletBalancePresenterImpl(walletView);

    private final BankCardCountView bankCardView = new BankCardCountView.BankCardCountViewImpl();
    private final BankCardListPresenter bankCardPresenter = new BankCardListPresenter.BankCardListPresenterImpl(bankCardView);

    private final AutoPayLimitView autoPayLimitView = new AutoPayLimitView.AutoPayLimitViewImpl();
    private final WalletCouponPresenter couponPresenter = new WalletCouponPresenter.WalletCouponPresenterImpl(autoPayLimitView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_wallet);
        setContentView(R.layout.activity_wallet_main);
        walletView.onCreate(this);
        // If nothing is cached yet, onWallet receives null and shows placeholders until the
        // balance request in onResume returns.
        walletView.onWallet(AppSession.getWallet());

        bankCardView.bindView(this);
        // onResume follows onCreate and loads the cards again as well.
        bankCardPresenter.loadCards();

        autoPayLimitView.bindView(this);
    }

    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.balance_record:// 余额账单
                startActivity(BalanceListActivity.class);
                break;
            case R.id.recharge:// 钱包充值
                startActivity(PrepayInputActivity.class);
                break;
            case R.id.coupons:// 优惠券
                startActivity(CouponListActivity.class);
                break;
            case R.id.cards: // 银行卡管理
                startActivity(BankCardListActivity.class);
                break;
            case R.id.ibeans:// iBEAN记录
                startActivity(MyIBeanActivity.class);
                break;
            case R.id.withdraw:// 提取现金
                // Withdrawal and invoice have no screen of their own. They show a dialog asking
                // the user to phone instead.
                showCallDialog(R.string.msg_please_call_phone_to_withdraw);
                break;
            case R.id.invoice:// 申请发票
                showCallDialog(R.string.msg_please_call_phone_to_apply_invoice);
                break;
            case R.id.auto_pay_limit: // 自动缴费设置
                startActivity(AutoPaySettingActivity.class);
                break;
        }
    }

    private void showCallDialog(int msgId) {
        // The positive button's label is the phone number string, and dialing uses that same
        // string, so changing the resource changes both.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(msgId).setPositiveButton(R.string.company_phone, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(IntentUtils.phoneIntent(getString(R.string.company_phone)));
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the recharge, card or auto-pay screens reloads
        // the values shown.
        balancePresenter.loadBalance();
        couponPresenter.loadCouponCount();
        bankCardPresenter.loadCards();
    }
}
