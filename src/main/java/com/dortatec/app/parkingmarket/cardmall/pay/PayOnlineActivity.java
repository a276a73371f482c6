/*
 * Payment screen for buying a card: it reads PayInfo from the launching intent, offers the payment
 * types in PAY_TYPES, and asks PayCardPresenter to create the order when payment starts. The
 * created order goes to the base class's handlePayResponse, and on a successful payment the stored
 * order number and PayInfo are forwarded to PaySuccessActivity. It registers with
 * MarketHelperCompat in onCreate and unregisters in onDestroy.
 */
package com.dortatec.app.parkingmarket.cardmall.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortatec.api.service.parkingmarket.objects.OrderResult;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.app.parkingmarket.cardmall.paysuccess.PaySuccessActivity;
import com.dortatec.app.payment.PayTypeActivity;

import java.util.Arrays;

public class PayOnlineActivity extends PayTypeActivity {

    private static final PayType[] PAY_TYPES = {
            PayType.WECHAT_PAY, PayType.ALIPAY_PAY, PayType.UNION_PAY, PayType.QUICK_PAY, PayType.WALLET_PAY,
    };
    /**
     * Declared before presenter because field initializers run in order; placed after it,
     * presenter would be built with a null callback.
     */
    private final PayCardView callback = new PayCardView() {
        @Override
        public void onOrderCreated(OrderResult orderResult) {
            // Kept so onSuccess can pass the order number on to the success screen.
            orderId = orderResult.orderNumber;
            PayOnlineActivity.this.handlePayResponse(orderResult);
        }

        @Override
        public void onComplete() {
            showLoading(false);
        }
    };
    private final PayCardPresenter presenter = new PayCardPresenter.PayCardPresenterImpl(callback);
    private PayInfo payInfo;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the PayInfo stored under the key that show() writes.
        payInfo = getIntent().getParcelableExtra("extra-data");

        showChargeAmount(payInfo.f);

        updatePayTypes(Arrays.asList(PAY_TYPES));

        MarketHelperCompat.register(this);
    }

    @Override
    protected void ensureLoadingDialog() {
        // The loading indicator is hidden again by the callback's onComplete once the request
        // ends.
        showLoading(R.string.msg_requesting);
        // PayInfo fields are passed positionally to pay's parameters, together with the payment
        // type currently selected in the base screen.
        presenter.pay(payInfo.b, payInfo.e, payInfo.c, payInfo.a, getSelectedPayType());
    }

    /**
     * 显示Activity
     *
     * @param activity 上下文Activity
     * @param payInfo  支付信息{@link PayInfo}
     */
    public static void show(Activity activity, PayInfo payInfo) {
        final Intent intent = new Intent(activity, PayOnlineActivity.class);
        intent.putExtra("extra-data", payInfo);
        activity.startActivity(intent);
    }

    /**
     * 支付成功
     */
    @Override
    public void onSuccess(PayType payType, String s, String s1) {
        // Set before super.onSuccess so the result is already in place should the activity finish
        // there; the launching screen then sees RESULT_OK.
        setResult(RESULT_OK);

        final Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("extra-data", payInfo);
        // Both keys match what PaySuccessActivity reads in its parseIntent consumer.
        intent.putExtra("extra-data2", orderId);
        startActivity(intent);

        super.onSuccess(payType, s, s1);
    }

    @Override
    protected void onDestroy() {
        MarketHelperCompat.unregister(this);
        super.onDestroy();
    }
}
