/*
 * Screen that shows an unpaid bill, lets a logged-in user pick a coupon, and pays the bill through
 * the pay types the bill allows. Before paying, ensureLoadingDialog re-prices the bill, and
 * onRefreshSuccess then starts the payment, asking for confirmation first when the unpaid amount
 * has changed. Choosing a coupon also re-prices the bill but only redraws the page. After a
 * successful payment the vehicle may be bound through AddVehiclePresenter, and the success screen
 * then opens with any share-coupon data. The bill field holds the latest refreshed bill and drives
 * the amount, pay types and buttons.
 */
package com.dortatec.app.bill.paybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.BillMessageInfo;
import com.dortatec.api.service.bill.objects.PaymentType;
import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.bill.BillLifecycle;
import com.dortatec.app.bill.ShareCouponParams;
import com.dortatec.app.bill.choosecoupon.ChooseCouponActivity;
import com.dortatec.app.bill.payresult.PayFailureActivity;
import com.dortatec.app.bill.payresult.PaySuccessActivity;
import com.dortatec.app.payment.PayTypeActivity;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class PayBillActivity extends PayTypeActivity implements PayBillView {

    /**
     * Request code matched in onActivityResult to recognise the coupon chooser's result.
     */
    private static final int REQ_CHOOSE_COUPON = 5176;

    /**
     * Set from the payment response and passed to the success screen; it is null when the response
     * offers no coupon to share.
     */
    private ShareCouponParams shareCouponParams;
    private BillRequestPresenter billPresenter;
    private Bill bill;
    /**
     * Any completed add-vehicle step, whether it succeeded or not, leads to the success screen.
     */
    private final PayBillListener listener =
            new PayBillListener.PayBillListenerAdapter(this) {
                @Override
                public void onPaymentDone(boolean succeeded) {
                    gotoPaySuccess();
                }
            };
    private final AddVehiclePresenter vehiclePresenter =
            new AddVehiclePresenter.AddVehiclePresenterImpl(listener);

    private Coupon coupon;

    private View stubView;
    private TextView couponText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bill is read from the intent before super.onCreate, so it is already set for any
        // base-class setup.
        parseIntent(new BaseActivity.IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                bill = intent.getParcelableExtra("extra-data");
            }
        });
        super.onCreate(savedInstanceState);

        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.stub_pay_bill_coupon);
        stubView = viewStub.inflate();
        couponText = (TextView) stubView.findViewById(R.id.coupon);

        initPayTypeOrder();

        billPresenter = new BillRequestPresenter.BillRequestPresenterImpl(this);

        BillLifecycle.register(this);
    }

    @Override
    protected void onDestroy() {
        // 销毁Bill状态监听
        BillLifecycle.unregister(this);
        super.onDestroy();
    }

    private void initPayTypeOrder() {
        // Coupons can be chosen only when logged in; otherwise the row shows a login hint and
        // ignores taps.
        if (AppSession.isLoggedIn()) {
            showAvailableCoupons();
            stubView.setClickable(true);
            stubView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChooseCoupon();
                }
            });
        } else {
            couponText.setText(R.string.available_after_login);
            stubView.setClickable(false);
        }

        refreshPage();

        showChargeAmount(getChargeAmount());
    }

    private void openChooseCoupon() {
        Intent intent = new Intent(this, ChooseCouponActivity.class);
        intent.putExtra("extra-data", coupon);
        startActivityForResult(intent, REQ_CHOOSE_COUPON);
    }

    private int getChargeAmount() {
        return bill.charge.unpaid;
    }

    /**
     * Re-prices the bill with checkCharge false, which makes onRefreshSuccess go on to
     * createPayment.
     */
    @Override
    protected void ensureLoadingDialog() {
        refreshBill(bill, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_CHOOSE_COUPON:
                if (resultCode == RESULT_OK) {
                    // An OK result without data means the user cleared the coupon.
                    if (data == null) {
                        coupon = null;
                    } else {
                        coupon = data.getParcelableExtra("extra-data");
                    }
                    showCouponDiscount();
                    // With checkCharge true the page is redrawn with the new price, but no payment
                    // starts.
                    refreshBill(bill, true);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void showCouponDiscount() {
        if (coupon == null) {
            showAvailableCoupons();
        } else {
            String discount;
            // Each coupon type is shown in its own unit: TIME as formatted hours, MONEY as a
            // formatted amount and TIMES as a count. Any other type shows an empty discount.
            switch (coupon.type) {
                case TIME:
                    discount = TextFormat.CountFormatter.formatHours((double) coupon.value) + "小时";
                    break;
                case MONEY:
                    discount = TextFormat.MoneyFormatter.formatAmount(coupon.value);
                    break;
                case TIMES:
                    discount = coupon.value + "次";
                    break;
                default:
                    discount = "";
                    break;
            }
            couponText.setText(getString(R.string.format_has_discounted, discount));
        }
    }

    private void showAvailableCoupons() {
        BalanceInfo info = AppSession.getWallet();
        couponText.setText(String.format(getString(R.string.u_coupon_available),
                info == null ? 0 : info.coupon));
    }

    private void refreshPage() {
        int amount = getChargeAmount();
        showChargeAmount(amount);

        updatePayTypes();
        updatePayButton(amount);

        // The pay-type list is hidden when nothing is owed, for example when a coupon covers the
        // whole bill. The coupon row follows the bill's couponEnabled flag.
        setListVisible(amount > 0);
        setCouponViewVisible(bill.couponEnabled);
    }

    private void updatePayButton(int amount) {
        // Confirm stays usable with nothing owed if a coupon is chosen. For example, unpaid 0 with
        // a coupon enables it, and createPayment then pays with WALLET_PAY.
        setConfirmEnabled(amount > 0 || coupon != null);
    }

    private void updatePayTypes() {
        // Pay types are added in the fixed order checked below, keeping only those the bill
        // enables.
        PaymentType types = bill.paymentType;
        List<PayType> payTypes = new ArrayList<>();
        if (types.weixin) {
            payTypes.add(PayType.WECHAT_PAY);
        }
        if (types.alipay) {
            payTypes.add(PayType.ALIPAY_PAY);
        }
        if (types.unionPay) {
            payTypes.add(PayType.UNION_PAY);
        }
        if (types.quickPay) {
            payTypes.add(PayType.QUICK_PAY);
        }
        if (types.wallet) {
            payTypes.add(PayType.WALLET_PAY);
        }
        updatePayTypes(payTypes);
    }

    private void setCouponViewVisible(boolean visible) {
        stubView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refreshBill(Bill bill, boolean checkCharge) {
        showLoading(R.string.msg_refreshing_bill);
        billPresenter.refreshBill(checkCharge, bill, coupon);
    }

    private void createPayment(Bill bill) {
        showLoading(R.string.msg_payment_create);
        // A pay type is taken from the selection only when money is owed; a fully covered bill is
        // sent as WALLET_PAY.
        PayType type = getChargeAmount() > 0 ? getSelectedPayType() : PayType.WALLET_PAY;
        billPresenter.createPayment(bill, coupon, type);
    }

    @Override
    protected boolean canPay() {
        return getChargeAmount() > 0;
    }

    @Override
    public void onWallet(BalanceInfo info) {
        super.onWallet(info);
        showCouponDiscount();
    }

    @Override
    public void onSuccess(PayType type, String thirdPayId, String payId) {
        // When the intent asks for it, the paid vehicle number is bound to the account first, and
        // the listener then opens the success screen.
        if (getIntent().getBooleanExtra("extra-data2", false)) {
            vehiclePresenter.addVehicle(bill.number);
        } else {
            gotoPaySuccess();
        }
    }

    @Override
    public void onFailure(PayType payType, String errorMessage) {
        startActivity(new Intent(this, PayFailureActivity.class));
    }

    // PayBill view callback
    @Override
    public void onRefreshSuccess(boolean checkCharge, Bill bill) {
        showLoading(false);
        // 支付前更新金额与之前不一致时需弹框提示
        if (!checkCharge) {
            int charge = bill.charge.unpaid;
            // Compared against the bill still held in this.bill; for example, 500 before and 600
            // now shows the dialog.
            if (charge != getChargeAmount()) {
                String amount = TextFormat.MoneyFormatter.formatPlainAmount(charge);
                MessageDialog dialog = new MessageDialog(this);
                dialog.setMessage(String.format(getString(R.string.format_charge_change), amount));
                // The click runs after this.bill has been replaced below, so the payment uses the
                // refreshed bill.
                dialog.setActionListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createPayment(PayBillActivity.this.bill);
                    }
                });
                dialog.show();
            } else {
                // Runs before this.bill is replaced, but the unpaid amounts match.
                createPayment(this.bill);
            }
        }
        // Stored after the comparison, so getChargeAmount above still returned the old amount.
        this.bill = bill;
        refreshPage();
    }

    @Override
    public void onRefreshFailed() {
        // Ends loading and recomputes the confirm button from the current amount and coupon.
        onComplete();
    }

    @Override
    public void onPayBillSuccess(BillMessageInfo info) {
        if (info.shareCoupon) {
            shareCouponParams = new ShareCouponParams(info.parkCode, info.message);
        } else {
            shareCouponParams = null;
        }

        handlePayResponse(info);
    }

    @Override
    public void onComplete() {
        showLoading(false);
        updatePayButton(getChargeAmount());
    }

    private void gotoPaySuccess() {
        startActivity(PaySuccessActivity.paySuccessIntent(PayBillActivity.this, bill, shareCouponParams));
    }
}
