/*
 * Exercises the wallet screens end to end against a stub server that StubServerRule starts for
 * each test, with the seeded user logged in by mobile. A test opens a screen by clicking rows from
 * a fresh personal center (open), by following the intent the current screen starts (follow), or
 * by building it straight from an intent (show). Wait.until and listOf run the main looper until
 * background requests have filled the views. Assertions read both the views and the stub's state
 * maps, whose amounts are in hundredths: a balance of 10000 shows as "100.00".
 */
package com.dortatec.app.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.app.R;
import com.dortatec.app.account.center.PersonalCenterActivity;
import com.dortatec.app.bill.choosecoupon.ChooseCouponActivity;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.wallet.autopay.AutoPaySettingActivity;
import com.dortatec.app.wallet.balance.detail.BalanceDetailActivity;
import com.dortatec.app.wallet.balance.list.BalanceListActivity;
import com.dortatec.app.wallet.balance.prepay.PayPrepayActivity;
import com.dortatec.app.wallet.balance.prepay.PrepayInputActivity;
import com.dortatec.app.wallet.balance.prepay.PrepayOKActivity;
import com.dortatec.app.wallet.bankcard.AddCardSuccessActivity;
import com.dortatec.app.wallet.bankcard.add.BankCardInputActivity;
import com.dortatec.app.wallet.bankcard.detail.BankCardDetailActivity;
import com.dortatec.app.wallet.bankcard.list.BankCardListActivity;
import com.dortatec.app.wallet.bankcard.verify.CardVerifyActivity;
import com.dortatec.app.wallet.coupon.list.CouponListActivity;
import com.dortatec.app.wallet.ibean.MyIBeanActivity;
import com.dortatec.app.wallet.main.WalletMainActivity;
import com.dortatec.app.wallet.payrecord.detail.PayRecordDetailActivity;
import com.dortatec.app.wallet.payrecord.list.PayRecordListActivity;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.dortatec.widget.JustifyItemView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet from the personal center: wallet home, top up, balance records,
 * auto-pay limit, bank cards, pay records, iBeans, coupons, choosing a coupon while paying and
 * sharing one; and the rules: a wrong card number is refused, a coupon below its minimum is not
 * offered.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The seeded user's mobile: setUp logs in with it, and tests look the user up by it in the
     * stub's state.
     */
    private static final String MOBILE = "13800138000";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the list cache so that no test starts with lists cached under the one before.
        ListCache.clearAll();
        stub.logIn(MOBILE);
    }

    @After
    public void tearDown() {
        // Puts back the Alipay result status and the WeChat test state, both set through static
        // calls, so a test that changes them cannot affect the next one.
        PayTask.setTestResultStatus("6001");
        WXAPIFactory.resetTest();
    }

    private static Intent nextStarted(final Activity from) {
        // A one-slot array holds the intent because the lambda cannot assign a local.
        // getNextStartedActivity removes the intent it returns, so each start is handed out only
        // once.
        final Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen that a row (by id) of the personal center, then of the wallet, leads to. */
    private <T extends Activity> T open(Class<T> screen, int... rowIds) {
        Activity from = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        for (int i = 0; i < rowIds.length; i++) {
            from.findViewById(rowIds[i]).performClick();
            // Every click but the last leads to the wallet home, and the last leads to screen. So
            // open(X, R.id.my_wallet, R.id.recharge) goes personal center, wallet, X, while a
            // single id opens X straight from the personal center.
            final Class<? extends Activity> next = i == rowIds.length - 1 ? screen : WalletMainActivity.class;
            from = show(next, nextStarted(from));
        }
        assertEquals(screen, from.getClass());
        return screen.cast(from);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        final Intent intent = nextStarted(from);
        // Checks that the started intent targets the expected class before building that screen
        // from it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return show(screen, intent);
    }

    /** Starts a screen. */
    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.value)).getText().toString();
    }

    private static String justified(Activity activity, int id) {
        return ((JustifyItemView) activity.findViewById(id)).getTextView().getText().toString();
    }

    /** The text of a view (by id) in each row of a list, headers and footers left out. */
    private static List<String> column(ListView list, int id) {
        final List<String> texts = new ArrayList<>();
        // Adapter positions count headers first and footers last, so the loop runs from the header
        // count up to rows(list).
        for (int i = list.getHeaderViewsCount(); i < rows(list); i++) {
            // Each row is built fresh from the adapter, so the result does not depend on which
            // rows are laid out.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static ListView listOf(Activity activity, int minRows) {
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Waits until the list has an adapter and at least minRows rows besides headers and
        // footers, that is, until the stub's answer has been loaded.
        Wait.until(() -> list.getAdapter() != null && rows(list) - list.getHeaderViewsCount() >= minRows);
        return list;
    }

    private static int rows(ListView list) {
        // The count of adapter rows without footers; headers are still included.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String latestToast() {
        // The toast's text is read from the R.id.text view inside the toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private Map<String, Object> card(String number) {
        return stub.server.state.find("bank_cards", "number", number);
    }

    @Test
    public void walletHomeShowsBalanceIBeansCardsAndTheAutoPayLimit() {
        // 5000 hundredths is the 50.00 the wallet must show as the auto-pay limit.
        stub.server.state.userByMobile(MOBILE).put("balance_limit", 5000);
        final WalletMainActivity wallet = open(WalletMainActivity.class, R.id.my_wallet);
        // The balance, the limit and the card count arrive from the stub after the screen starts,
        // hence the wait.
        Wait.until(() -> text(wallet, R.id.balance).equals("100.00") && row(wallet, R.id.auto_pay_limit).equals("50.00")
                && row(wallet, R.id.cards).equals("1张"));
        assertEquals("30", row(wallet, R.id.ibeans));

        wallet.findViewById(R.id.auto_pay_limit).performClick();
        assertEquals(AutoPaySettingActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }

    @Test
    public void topUpThroughAlipayGrowsTheBalanceOnceTheChannelReportsItPaid() {
        // With this status, the Alipay test pay task lets the payment succeed; tearDown puts the
        // earlier status back.
        PayTask.setTestResultStatus("9000");
        final PrepayInputActivity input = open(PrepayInputActivity.class, R.id.my_wallet, R.id.recharge);
        ((TextView) input.findViewById(R.id.input)).setText("50");
        // Typing 50 checks the matching preset button.
        assertTrue(((RadioButton) input.findViewById(R.id.prepay_50)).isChecked());
        input.findViewById(R.id.next).performClick();

        // The pay screen is started for a result; its intent is taken from that queue, and the
        // screen is built from it.
        final ShadowActivity.IntentForResult forResult = shadowOf(input).getNextStartedActivityForResult();
        shadowOf(input).getNextStartedActivity();
        final PayPrepayActivity pay = show(PayPrepayActivity.class, forResult.intent);
        final ListView types = (ListView) pay.findViewById(R.id.pay_type_list);
        // Picks the first pay type, which the done screen names as Alipay.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        pay.findViewById(R.id.confirm_pay).performClick();

        final PrepayOKActivity done = follow(pay, PrepayOKActivity.class);
        assertEquals("支付宝支付", text(done, R.id.type));
        assertEquals("50.00", text(done, R.id.account));
        // The pay screen reports success to the input screen through its result code.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Paid in the app, but the balance grows only with the channel's notice to the server.
        final Map<String, Object> user = stub.server.state.userByMobile(MOBILE);
        // The balance is still 10000 (100.00): the app's success alone does not change the
        // server's balance.
        assertEquals(10000, ((Number) user.get("balance")).intValue());
        // Takes the out_trade_no value from the order info Alipay was given: from
        // "a=1&out_trade_no=T7&b=2", the group is "T7".
        final String order = PayTask.getLastTestOrderInfo().replaceAll(".*out_trade_no=([^&]+).*", "$1");
        Wallets.notifyPaid(stub.server.state, order);
        // 10000 + 5000 = 15000, that is 100.00 plus the 50.00 top-up, and a balance record now
        // carries the order.
        assertEquals(15000, ((Number) user.get("balance")).intValue());
        assertEquals(order, stub.server.state.find("balance_records", "request_order", order).get("request_order"));
    }

    @Test
    public void balanceRecordsAndTheDetailOfOne() {
        final BalanceListActivity records = open(BalanceListActivity.class, R.id.my_wallet, R.id.balance_record);
        final ListView list = listOf(records, 2);
        // The current balance, 100.00, belongs to the first row. The 50.00 parking payment took it
        // down from the 150.00 left after the top-up.
        assertEquals("[停车缴费, 余额充值]", column(list, R.id.name).toString());
        assertEquals("[余额: 100.00, 余额: 150.00]", column(list, R.id.balance).toString());

        // Clicking position 0 opens the detail of the parking payment, as the assertions below
        // check.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final BalanceDetailActivity detail = follow(records, BalanceDetailActivity.class);
        assertEquals("停车缴费", text(detail, R.id.name));
        assertEquals("-50.00", text(detail, R.id.used));
        assertEquals(3, ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void theAutoPayLimitIsReadAndChanged() {
        // 3000 hundredths must check the 30 yuan button once loaded.
        stub.server.state.userByMobile(MOBILE).put("balance_limit", 3000);
        final AutoPaySettingActivity setting = open(AutoPaySettingActivity.class, R.id.my_wallet, R.id.auto_pay_limit);
        Wait.until(() -> ((RadioButton) setting.findViewById(R.id.yuan_30)).isChecked()
                && text(setting, R.id.auto_pay_vehicles).equals("1辆车已开通自动支付"));

        ((RadioButton) setting.findViewById(R.id.yuan_100)).setChecked(true);
        // Checking the 100 button alone sends the change: the stub's limit becomes 10000 with no
        // other click.
        Wait.until(() -> ((Number) stub.server.state.userByMobile(MOBILE).get("balance_limit")).intValue() == 10000);
    }

    @Test
    public void addVerifyMakeDefaultAndRemoveABankCard() {
        // The card added here. The refused one in aWrongCardNumberIsRefused differs from it only
        // in the last digit.
        final String number = "6228480012345678903";
        final BankCardInputActivity input = open(BankCardInputActivity.class, R.id.add_bank_card);
        ((TextView) input.findViewById(R.id.card_number)).setText(number);
        ((TextView) input.findViewById(R.id.mobile)).setText(MOBILE);
        input.findViewById(R.id.send_verify_code).performClick();
        // The stub records the SMS code it sent, and the test types it in as a user would.
        Wait.until(() -> stub.server.state.smsCode(MOBILE) != null);
        ((TextView) input.findViewById(R.id.verify_code)).setText(stub.server.state.smsCode(MOBILE));
        input.findViewById(R.id.next).performClick();

        final CardVerifyActivity verify = follow(input, CardVerifyActivity.class);
        // The CVN2 box is hidden for this card, so only the holder name and identity number are
        // entered.
        assertEquals(View.GONE, verify.findViewById(R.id.cvn2_box).getVisibility());
        ((TextView) verify.findViewById(R.id.cardholder)).setText("王小明");
        ((TextView) verify.findViewById(R.id.identity)).setText("610102199001011234");
        verify.findViewById(R.id.commit).performClick();
        follow(verify, AddCardSuccessActivity.class);
        // A card added this way is not made default.
        assertEquals(false, card(number).get("is_default"));

        final BankCardListActivity cards = open(BankCardListActivity.class, R.id.my_wallet, R.id.cards);
        final RecyclerView list = (RecyclerView) cards.findViewById(R.id.list);
        // Waits until the adapter holds three items before any is clicked.
        Wait.until(() -> list.getAdapter().getItemCount() == 3);

        // Position 1 opens the new card, as the default checks on number below show.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        final BankCardDetailActivity detail = follow(cards, BankCardDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.to_enable).getVisibility());
        detail.findViewById(R.id.to_enable).performClick();
        Wait.until(() -> detail.findViewById(R.id.has_enabled).getVisibility() == View.VISIBLE);
        // Making the new card default takes the flag from the seeded card 6222020200112233446.
        assertEquals(true, card(number).get("is_default"));
        assertEquals(false, card("6222020200112233446").get("is_default"));

        detail.findViewById(R.id.unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(detail::isFinishing);
        assertNull(card(number));
        // With the default card removed, the seeded card is default again.
        assertEquals(true, card("6222020200112233446").get("is_default"));
    }

    @Test
    public void aWrongCardNumberIsRefused() {
        final BankCardInputActivity input = open(BankCardInputActivity.class, R.id.add_bank_card);
        ((TextView) input.findViewById(R.id.card_number)).setText("6228480012345678904");
        ((TextView) input.findViewById(R.id.mobile)).setText(MOBILE);
        input.findViewById(R.id.send_verify_code).performClick();
        Wait.until(() -> stub.server.state.smsCode(MOBILE) != null);
        ((TextView) input.findViewById(R.id.verify_code)).setText(stub.server.state.smsCode(MOBILE));
        input.findViewById(R.id.next).performClick();

        // The refusal comes back as a toast, and no next screen is started.
        Wait.until(() -> ShadowToast.getLatestToast() != null && latestToast().equals("暂不支持该卡类型"));
        assertNull(shadowOf(input).getNextStartedActivity());
        // Only the seeded card remains under this mobile.
        assertEquals(1, stub.server.state.filter("bank_cards", "mobile", MOBILE).size());
    }

    @Test
    public void payRecordsAndTheDetailOfOne() {
        final PayRecordListActivity records = open(PayRecordListActivity.class, R.id.pay_record);
        final ListView list = listOf(records, 2);
        // Both rows are parking payments for the same plate, charged 10.00 and 50.00.
        assertEquals("[停车缴费-陕A12345, 停车缴费-陕A12345]", column(list, R.id.purpose).toString());
        assertEquals("[10.00, 50.00]", column(list, R.id.charge).toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final PayRecordDetailActivity detail = follow(records, PayRecordDetailActivity.class);
        assertEquals("10.00", text(detail, R.id.paid));
        // The detail of the first row splits the 10.00 paid into a 13.00 charge less a 3.00
        // coupon.
        assertEquals("13.00", justified(detail, R.id.charge));
        assertEquals("-3.00", justified(detail, R.id.coupon_discounted));
        assertEquals("快捷支付", justified(detail, R.id.pay_type));
        assertEquals("大雁塔北广场停车场", justified(detail, R.id.park_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.share_coupon).getVisibility());
    }

    @Test
    public void aPaidParkingSharesItsCouponThroughWeChat() {
        WXAPIFactory.setTestWeChat(true, true);
        final PayRecordListActivity records = open(PayRecordListActivity.class, R.id.pay_record);
        final ListView list = listOf(records, 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final PayRecordDetailActivity detail = follow(records, PayRecordDetailActivity.class);

        detail.findViewById(R.id.share_coupon).performClick();
        // Runs the main looper so the share dialog is shown before its button is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_to_friends).performClick();
        Wait.until(() -> {
            // Waits until the stub holds a share for pay record B9002-1 that is marked sent.
            final Map<String, Object> share = stub.server.state.find("coupon_shares", "record", "B9002-1");
            return share != null && Boolean.TRUE.equals(share.get("sent"));
        });
        final SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastTestRequest();
        final String code = (String) stub.server.state.find("coupon_shares", "record", "B9002-1").get("code");
        // The web page sent to WeChat ends with the share code the stub issued, which ties the
        // message to its share record.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("code=" + code));
    }

    @Test
    public void iBeanRecords() {
        final MyIBeanActivity beans = open(MyIBeanActivity.class, R.id.my_wallet, R.id.ibeans);
        final ListView list = listOf(beans, 2);
        assertEquals("[首次缴费, 注册奖励]", column(list, R.id.message).toString());
    }

    @Test
    public void myCouponsAreTheUnusedOnes() {
        final CouponListActivity coupons = open(CouponListActivity.class, R.id.my_wallet, R.id.coupons);
        final ListView list = listOf(coupons, 2);
        final List<String> names = column(list, R.id.name);
        assertTrue(names.contains("停车代金券") && names.contains("2小时停车券"));
        // These two seeded coupons are left out of the list.
        assertFalse(names.contains("新用户代金券") || names.contains("春节代金券"));
    }

    @Test
    public void choosingACouponWhilePayingReturnsIt() {
        // The cast picks the Parcelable overload of putExtra, since a bare null would match
        // several of them; no coupon is passed in.
        final Intent intent = new Intent(app, ChooseCouponActivity.class).putExtra("extra-data", (Coupon) null);
        final ChooseCouponActivity choose = show(ChooseCouponActivity.class, intent);
        final ListView list = listOf(choose, 2);
        assertEquals("[停车代金券, 2小时停车券]", column(list, R.id.name).toString());

        final int first = list.getHeaderViewsCount();
        // Positions include headers, so first is the first coupon row. Clicking it finishes the
        // screen with that coupon, C001, in the result.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        assertTrue(choose.isFinishing());
        final Coupon chosen = shadowOf(choose).getResultIntent().getParcelableExtra("extra-data");
        assertEquals("C001", chosen.id);
    }

    @Test
    public void aCouponBelowItsMinimumIsNotOfferedUntilTheBillReachesIt() {
        final Intent intent = new Intent(app, ChooseCouponActivity.class).putExtra("extra-data", (Coupon) null);
        ListView list = listOf(show(ChooseCouponActivity.class, intent), 2);
        // The open bills come to 15.00 at most; the coupon needs 30.00.
        assertFalse(column(list, R.id.name).contains("满30元减20元"));

        // in_time is in seconds: now less 36000 s puts the bill's entry ten hours back. The
        // reopened list then offers the 30.00 coupon, so the bill total follows the entry time.
        stub.server.state.find("bills", "id", "B0001").put("in_time", System.currentTimeMillis() / 1000 - 10 * 3600);
        // A new screen built from the same intent must now load three rows.
        list = listOf(show(ChooseCouponActivity.class, intent), 3);
        assertTrue(column(list, R.id.name).contains("满30元减20元"));
    }
}
