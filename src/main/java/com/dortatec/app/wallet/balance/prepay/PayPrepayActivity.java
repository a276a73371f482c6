/*
 * Drives a prepaid-balance recharge. It reads the amount from the launching intent and offers
 * three pay types. In ensureLoadingDialog it asks the presenter to create a recharge order for the
 * selected type. The created order comes back through onCreateRechargeSuccess and goes to
 * handlePayResponse. onSuccess then reports RESULT_OK to the caller, opens PrepayOKActivity and
 * closes this screen.
 */
package com.dortatec.app.wallet.balance.prepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortatec.api.service.wallet.objects.RechargeOrder;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.R;
import com.dortatec.app.payment.PayTypeActivity;
import com.dortatec.widget.BaseActivity;

import java.util.Arrays;

public class PayPrepayActivity extends PayTypeActivity implements PrepayView {

    /**
     * This is the amount as carried in the intent extra, already multiplied by 100 in payPrepay,
     * and it stays 0 if the extra is missing.
     */
    private int amount;

    private PrepayPresenter presenter;

    /**
     * The presenter is built in the constructor, before onCreate, and holds this activity as its
     * view.
     */
    public PayPrepayActivity() {
        presenter = new PrepayPresenter.PrepayPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(new BaseActivity.IntentConsumer() {
            @Override
            public void consume(Intent data) {
                amount = data.getIntExtra("extra-data", 0);
            }
        });
        updatePayTypes(Arrays.asList(PayType.ALIPAY_PAY, PayType.WECHAT_PAY, PayType.UNION_PAY));
        showChargeAmount(amount);
    }

    @Override
    protected void ensureLoadingDialog() {
        initPayTypeOrder();
    }

    private void initPayTypeOrder() {
        showLoading(R.string.msg_payment_create);
        presenter.createRecharge(amount, getSelectedPayType());
    }

    /**
     * The entered amount is scaled by 100 before it is sent, so 50 becomes 5000. Request code 5178
     * is the one PrepayInputActivity.onActivityResult checks for.
     */
    public static void payPrepay(Activity context, int amount) {
        final Intent data = new Intent(context, PayPrepayActivity.class);
        data.putExtra("extra-data", amount * 100);
        context.startActivityForResult(data, 5178);
    }

    @Override
    public void onSuccess(PayType payType, String payUrl, String hintTextFromServer) {
        // RESULT_OK is set before finish so that the input screen closes as well, leaving the
        // success page on top.
        setResult(Activity.RESULT_OK);

        final Intent data = new Intent(this, PrepayOKActivity.class);
        data.putExtra("extra-type", payType.payName);
        // The scaled amount is passed on unchanged, for example 5000 for an entry of 50.
        data.putExtra("extra-data", amount);
        startActivity(data);

        finish();
    }

    @Override
    public void onComplete() {
        // Hides the loading indicator shown in initPayTypeOrder.
        showLoading(false);
    }

    @Override
    public void onCreateRechargeSuccess(RechargeOrder rechargeOrder) {
        handlePayResponse(rechargeOrder);
    }
}
