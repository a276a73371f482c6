/*
 * Confirms a finished prepay. It reads the amount and payment type from the launching intent,
 * shows them, and sends a PROFILE request whose reply goes to ProfileRefreshListener. The back
 * action and the finish button each go to their own handler, built with this activity.
 */
package com.dortatec.app.account.wallet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.account.profile.ProfileRefreshListener;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.TitleBarActivity;

/**
 * 充值成功界面
 */
public class PrepayOKActivity extends TitleBarActivity {

    @a_2(a = R.id.account)
    private TextView mAccount;

    @a_2(a = R.id.type)
    private TextView mType;

    @a_2(a = R.id.finish)
    private Button mFinish;

    int mAmount;
    String mTypeName;

    private ProfileRefreshListener mProfileListener = new ProfileRefreshListener(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepay_ok);
        setTitle(R.string.title_prepay_detail);

        setOnBackClickListener(new PrepayBackHandler(this));

        b.a(this);

        // The same extras as the current recharge success screen receives from PayPrepayActivity.
        mAmount = getIntent().getIntExtra("extra-data", 0);
        // A missing amount extra gives 0, which shows as the formatted zero. A missing type extra
        // gives null, which a TextView shows as empty text.
        mTypeName = getIntent().getStringExtra("extra-type");
        mType.setText(mTypeName);
        mAccount.setText("￥"+TextFormat.MoneyFormatter.formatAmount(mAmount));
        ApiRequest.send(ApiUrls.PROFILE, mProfileListener);
        setLeftButton(false, 0, null);

        mFinish.setOnClickListener(new PrepayFinishClick(this));
    }
}
