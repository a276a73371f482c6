/*
 * Base screen for choosing how to pay. Subclasses fill the list through updatePayTypes, show the
 * amount through showChargeAmount, and are called in ensureLoadingDialog once the confirm click
 * has shown the loading dialog. handlePayResponse hands a RechargeOrder's tn to the UnionPay,
 * WeChat or Alipay helper. Their results come back through the PaymentCallback methods: via
 * onActivityResult for UnionPay and via onRestart for WeChat. The selected type is saved per
 * subclass when the screen is destroyed, and is moved to the front of the default order next time.
 */
package com.dortatec.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatec.api.json.Json;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.api.service.wallet.objects.RechargeOrder;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.support.AlipayHelper;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.PaymentCallback;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.UnionPayHelper;
import com.dortatec.app.support.WeChatHelper;
import com.dortatec.app.wallet.main.WalletBalancePresenter;
import com.dortatec.app.wallet.main.WalletView;
import com.dortatec.app.wxapi.WXPayEntryActivity;
import com.dortatec.widget.BaseActivity;
import com.squareup.moshi.JsonDataException;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 抽象类：支付类型选择页。
 * <p>
 * 子类实现{@link #ensureLoadingDialog()}方法，在确认支付时调用。
 * </p>
 * <p>
 * 可调用{@link #updatePayTypes(List)}方法更新PayType列表。
 * </p>
 */
public abstract class PayTypeActivity extends BaseActivity implements PaymentCallback, WalletView {

    /**
     * Default preference order used to choose the initial selection; it does not decide which
     * types are listed.
     */
    private static final PayType[] PAY_TYPES = new PayType[]{
            PayType.WECHAT_PAY,
            PayType.ALIPAY_PAY,
            PayType.UNION_PAY,
            PayType.QUICK_PAY,
            PayType.WALLET_PAY // 账户
    };

    /**
     * Created in onCreate and detached in onDestroy.
     */
    protected IWXAPI wxApi;
    private Button confirmButton;
    private ListView payTypeList;
    private PayTypeAdapter payTypeAdapter;
    private PayTypePreference payTypePreference;
    private TextView chargeView;
    /**
     * The types actually shown, backed by the adapter; it is empty until updatePayTypes is called.
     */
    private List<PayType> payTypeItems;
    /**
     * PAY_TYPES with the saved type moved to the front; it is used only by indexOfPayType.
     */
    private List<PayType> orderedPayTypes;


    /**
     * Default true. Subclasses can return false to skip the WeChat support check on confirm.
     */
    protected boolean canPay() {
        return true;
    }

    protected void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /**
     * Renders each PayType row with its name. Only the wallet row fills the mark with a balance.
     */
    private static class PayTypeAdapter extends com.githang.android.snippet.a.a<PayType, com.githang.android.snippet.a.a.b> {

        PayTypeAdapter(final Context context, final List<PayType> payTypes) {

            super(payTypes, new com.githang.android.snippet.a.b<PayType, com.githang.android.snippet.a.a.b>() {
                @Override
                public com.githang.android.snippet.a.a.b a(final int position, final ViewGroup parent) {
                    final View view = View.inflate(context, R.layout.view_pay_type, null);
                    final com.githang.android.snippet.a.a.b holder = new com.githang.android.snippet.a.a.b(context, view);
                    holder.a(R.id.pay_type_name);
                    holder.a(R.id.pay_type_mark);
                    holder.a(R.id.checkbox);
                    holder.setChoiceId(R.id.checkbox);
                    return holder;
                }

                @Override
                public void a(final int position, final com.githang.android.snippet.a.a.b holder, final PayType item) {
                    final TextView name = (TextView) holder.b(R.id.pay_type_name);
                    final TextView mark = (TextView) holder.b(R.id.pay_type_mark);

                    name.setText(item.payName);
                    if (item.equals(PayType.WALLET_PAY)) {
                        final BalanceInfo wallet = AppSession.getWallet();
                        // A missing wallet is shown as a balance of 0. The value is read from
                        // AppSession at bind time, so redrawing the list shows the latest balance.
                        mark.setText("（账户余额：" + TextFormat.MoneyFormatter.formatAmount(wallet == null ? 0 : wallet.balance) + "）");
                    } else {
                        mark.setText("");
                    }
                }
            });
        }
    }

    @SuppressWarnings("ConstantConditions")
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // When WeChat is selected but unsupported, an error is shown and loading is hidden.
            // Otherwise confirm is made unclickable, the check dialog is shown, and the subclass
            // continues in ensureLoadingDialog.
            if (canPay() && getSelectedPayType() == PayType.WECHAT_PAY
                    && !WeChatHelper.isSupported(wxApi)) {
                MessageProxy.showError(PayTypeActivity.this, R.string.msg_weixin_pay_not_support);
                showLoading(false);
            } else {
                confirmButton.setClickable(false);
                from(PayTypeActivity.this).showLoading(R.string.msg_payment_check);
                ensureLoadingDialog();
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payTypeItems = new ArrayList<>();
        // The preference key is the subclass's simple name, so each pay screen remembers its own
        // choice.
        payTypePreference = new PayTypePreference(this, getClass().getSimpleName());
        // This must run before any updatePayTypes call, because indexOfPayType reads
        // orderedPayTypes.
        initPayTypeOrder();

        setTitle(R.string.title_select_pay_type);
        setContentView(R.layout.activity_pay);

        chargeView = (TextView) findViewById(R.id.pay_charge);
        payTypeList = (ListView) findViewById(R.id.pay_type_list);
        confirmButton = (Button) findViewById(R.id.confirm_pay);
        payTypeAdapter = new PayTypeAdapter(this, payTypeItems);
        payTypeList.setAdapter(payTypeAdapter);
        confirmButton.setOnClickListener(confirmClickListener);

        wxApi = WeChatHelper.createApi(this);

        // 自动刷新Wallet余额
        if (AppSession.isLoggedIn()) {
            new WalletBalancePresenter.WalletBalancePresenterImpl(this).loadBalance();
        }
    }

    @Override
    public void onCreate(Activity activity) {
    }

    /**
     * Example: saved ALIPAY_PAY gives ALIPAY, WECHAT, UNION, QUICK, WALLET. With nothing saved,
     * PAY_TYPES order is kept.
     */
    private void initPayTypeOrder() {
        final PayType savedPayType = payTypePreference.getSavedPayType();
        orderedPayTypes = new ArrayList<>(Arrays.asList(PAY_TYPES));
        if (savedPayType != null) {
            // Removing before inserting keeps each type in the list once.
            orderedPayTypes.remove(savedPayType);
            orderedPayTypes.add(0, savedPayType);
        }
    }

    /**
     * Replaces the shown types but keeps the earlier selection when it is still listed, otherwise
     * picks by preference order.
     */
    protected void updatePayTypes(final List<PayType> payTypes) {
        // The old position is turned into a PayType before the list is cleared, since positions
        // refer to the old contents.
        final int previousItemIndex = payTypeList.getCheckedItemPosition();
        final PayType previousItem = previousItemIndex < 0 ? null : payTypeItems.get(previousItemIndex);

        payTypeItems.clear();
        payTypeItems.addAll(payTypes);
        payTypeAdapter.notifyDataSetChanged();

        selectPayType(previousItem);
    }

    private void selectPayType(final PayType previousItem) {
        payTypeList.setItemChecked(indexOfPayType(previousItem), true);
    }

    /**
     * Returns the type's position if it is listed, otherwise the first orderedPayTypes entry that
     * is listed. Example: items WALLET, UNION with default order gives 1. If nothing matches, it
     * returns 0 for a null type and -1 for a non-null type that is absent.
     */
    private int indexOfPayType(final PayType payType) {
        int index = 0;
        if (payType != null) {
            index = payTypeItems.indexOf(payType);
            if (index >= 0) {
                return index;
            }
        }
        for (PayType item : orderedPayTypes) {
            if (payTypeItems.contains(item)) {
                index = payTypeItems.indexOf(item);
                break;
            }
        }
        return index;
    }

    /**
     * The same formatted amount appears in the charge view and in the confirm button label.
     */
    protected void showChargeAmount(final int amount) {
        final String charge = TextFormat.MoneyFormatter.formatGroupedAmount(amount);
        chargeView.setText(charge);
        confirmButton.setText(getString(R.string.format_confirm_pay, charge));
    }

    /**
     * 点击确认支付并弹出加载框后调用。
     */
    protected abstract void ensureLoadingDialog();

    @Override
    protected void onDestroy() {
        // Save before teardown so the next screen of the same class starts with this type. Null is
        // ignored by PayTypePreference.
        payTypePreference.savePayType(getSelectedPayType());
        if (wxApi != null) {
            wxApi.detach();
        }
        super.onDestroy();
    }

    /**
     * Null when the list has no rows; otherwise the item at the checked position.
     */
    protected PayType getSelectedPayType() {
        return payTypeList.getCount() == 0
                ? null
                : (PayType) payTypeList.getItemAtPosition(payTypeList.getCheckedItemPosition());
    }

    protected void setListVisible(final boolean visible) {
        payTypeList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 处理微信支付后的回调
        final Intent intent = WXPayEntryActivity.getResult();
        if (intent != null) {
            setIntent(intent);
            wxApi.handleIntent(intent, new WeChatHelper.ResponseHandler(this));
        }
    }

    /**
     * Keeps confirm unclickable for as long as loading is shown, so a payment cannot be submitted
     * twice.
     */
    @Override
    public void showLoading(final boolean show) {
        // 加载时禁止点击确认按钮
        confirmButton.setClickable(!show);
        super.showLoading(show);
    }

    /**
     * An empty tn is treated as already paid and reported as success at once. Otherwise tn carries
     * the channel's payload: UnionPay gets it raw, WeChat parses it into WechatPayParams, and
     * Alipay parses it into AlipayParams and passes on the sign.
     */
    protected void handlePayResponse(final RechargeOrder response) {
        if (TextUtils.isEmpty(response.tn)) {
            onSuccess(response.channel, null, null);
        } else {
            // 响应未带支付渠道时，使用当前选中的支付类型
            final PayType orderPayType = response.channel == null ? getSelectedPayType() : response.channel;
            switch (orderPayType) {
                case UNION_PAY:
                    UnionPayHelper.pay(this, response.tn);
                    break;
                case WECHAT_PAY:
                    final PayReq payReq;
                    try {
                        // A parse failure is rethrown as an unchecked JsonDataException.
                        payReq = Json.fromJson(response.tn, WechatPayParams.class).toPayReq();
                    } catch (IOException e) {
                        throw new JsonDataException(e);
                    }
                    WeChatHelper.pay(wxApi, payReq);
                    break;
                case ALIPAY_PAY:
                    final AlipayParams alipayParams;
                    try {
                        alipayParams = Json.fromJson(response.tn, AlipayParams.class);
                    } catch (IOException e) {
                        throw new JsonDataException(e);
                    }
                    AlipayHelper.pay(this, this, alipayParams.sign);
                    break;
                // Channels with no helper, such as QUICK_PAY and WALLET_PAY, report success
                // without a further step.
                default:
                    onSuccess(response.channel, null, null);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every activity result goes to UnionPayHelper, with this activity as the payment
        // callback.
        UnionPayHelper.handleResult(data, this, this);
    }

    @Override
    public void onSuccess(final PayType channel, final String extra, final String sign) {
        MessageProxy.showSuccess(this, TextUtils.isEmpty(extra) ? "支付成功" : extra);
        // Only success closes the screen. Confirming, failure and cancel just show a message,
        // using a default text when extra is empty, so the user can try again.
        finish();
    }

    @Override
    public void onConfirming(final PayType channel, final String extra) {
        MessageProxy.showWarning(this, TextUtils.isEmpty(extra) ? "等待确认" : extra);
    }

    @Override
    public void onFailure(final PayType channel, final String extra) {
        MessageProxy.showError(this, TextUtils.isEmpty(extra) ? "支付失败" : extra);
    }

    @Override
    public void onCancel(final PayType channel, final String extra) {
        MessageProxy.showWarning(this, TextUtils.isEmpty(extra) ? "用户取消" : extra);
    }

    @Override
    public void onWallet(final BalanceInfo balanceInfo) {
        // Redraws the rows so the wallet row re-reads the balance from AppSession.
        payTypeAdapter.notifyDataSetChanged();
    }
}
