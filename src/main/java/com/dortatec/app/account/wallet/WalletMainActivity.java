/*
 * Wallet home screen with rows for balance, cards, automatic payment, coupons and invoices, each
 * opening through its own click listener. The balance row is filled from AppSession when the
 * activity is created. Each time the stopped screen is shown again, onRestart sends a fresh
 * PROFILE request whose reply goes to WalletProfileListener.
 */
package com.dortatec.app.account.wallet;

import android.os.Bundle;

import com.github.yoojia.fast.a.f;
import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.github.yoojia.fast.widget.TableTextFieldView;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.AppSession;
import com.dortatec.app.account.profile.ProfileRefreshListener;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;

public class WalletMainActivity extends BaseActivity {

    @a_2(a = R.id.balance)
    TableTextFieldView mBalanceField;

    @a_2(a = R.id.cards)
    private TableTextFieldView mCardsField;

    @a_2(a = R.id.auto_pay)
    private TableTextFieldView mAutoPayField;

    @a_2(a = R.id.coupons)
    private TableTextFieldView mCouponsField;

    @a_2(a = R.id.invoice)
    private TableTextFieldView mInvoiceField;

    private final f mRequestHelper = new f();

    private ProfileRefreshListener mProfileListener = new WalletProfileListener(this, false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_main);
        setTitle(R.string.title_wallet);

        b.a(this);

        // This is the session value at creation time; the network request is made only from
        // onRestart.
        mBalanceField.setText("￥" + TextFormat.MoneyFormatter.formatAmount(AppSession.getBalance()));
        mBalanceField.setOnClickListener(new OpenBalanceClick(this));
        mCardsField.setOnClickListener(new OpenCardsClick(this));
        mAutoPayField.setOnClickListener(new OpenAutoPayClick(this));
        mCouponsField.setOnClickListener(new OpenCouponsClick(this));
        mInvoiceField.setOnClickListener(new OpenInvoiceClick(this));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refresh the profile when coming back to this screen
        ApiRequest request = ApiRequest.send(ApiUrls.PROFILE, mProfileListener);
        mRequestHelper.a(this, request);
    }

}
