/*
 * Drives the plate keyboard, the bill detail, the pay screen, the pay result and bill feedback
 * under Robolectric against the stub server, logged in as the seeded user. Flows go from plate
 * input to detail to pay to result: each next screen is built from the intent the previous one
 * started, which nextStarted polls for. Money is asserted both as shown text and as server rows
 * for users, bills, pay records and feedback, with amounts stored in hundredths of a yuan. The
 * list cache is cleared before each test, and the PayTask test status is reset after each one,
 * because both are shared across tests.
 */
package com.dortatec.app.bill;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.bill.detail.BillDetailActivity;
import com.dortatec.app.bill.feedback.BillFeedbackResultActivity;
import com.dortatec.app.bill.feedback.SubmitBillFeedbackActivity;
import com.dortatec.app.bill.input.InputVehicleActivity;
import com.dortatec.app.bill.paybill.PayBillActivity;
import com.dortatec.app.bill.payresult.PaySuccessActivity;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.keyboard.engine.KeyAction;
import com.dortatec.keyboard.engine.KeyEntry;
import com.dortatec.keyboard.view.KeyView;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.dortatec.widget.MessageDialog;
import com.dortatec.widget.RefreshListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bills by plate, bill detail, paying (wallet and a third-party channel), the pay result and bill
 * feedback against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cached vehicle lists would otherwise carry over between tests. The add-to-my-vehicles
        // check depends on whether that cache has been filled.
        ListCache.clearAll();
        stub.logIn("13800138000");
    }

    @After
    public void tearDown() {
        // Sets the PayTask test result status to one fixed value after every test, so no test
        // inherits a status from the one before.
        PayTask.setTestResultStatus("6001");
    }

    @Test
    public void aPlateTypedOnTheKeyboardFindsItsBill() {
        final InputVehicleActivity input = Robolectric.buildActivity(InputVehicleActivity.class).setup().get();
        // typePlate presses each character's key, then the OK key, on the keyboard sheet.
        typePlate(input, "陕A12345");
        input.findViewById(R.id.pay_this).performClick();

        final Intent detail = nextStarted(input);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The found bill travels to the detail screen as the extra-data parcelable.
        final Bill bill = detail.getParcelableExtra("extra-data");
        assertEquals("陕A12345", bill.number);
        // 125 minutes at 5 yuan an hour after 15 free minutes.
        assertEquals(1500, bill.charge.unpaid);
    }

    @Test
    public void anUnknownPlateHasNoBill() {
        final InputVehicleActivity input = Robolectric.buildActivity(InputVehicleActivity.class).setup().get();
        typePlate(input, "陕Z99999");
        input.findViewById(R.id.pay_this).performClick();

        // An unknown plate only raises the no-bill toast and starts no screen.
        Wait.until(() -> app.getString(R.string.msg_vehicle_no_bill).equals(toastText()));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void billDetailShowsTheFeesAndOffersToAddAPlateNotYetMine() {
        final BillDetailActivity detail = detail("京N12345");
        // The park name sits inside a compound view, so justified reads its inner value field.
        assertEquals("国贸三期停车场", justified(detail, R.id.park_name));
        // 300 minutes at 10 yuan an hour after 15 free minutes.
        assertEquals("50.00", ((TextView) detail.findViewById(R.id.unpaid)).getText().toString());
        Wait.until(() -> detail.findViewById(R.id.add_to_my_vehicles).getVisibility() == View.VISIBLE);

        // One of my plates is not offered again.
        final BillDetailActivity mine = detail("陕A12345");
        // The detail screen hides the offer only once my vehicles are cached. The looper is then
        // idled, so the visibility change has run before it is read.
        Wait.until(() -> !ListCache.get(com.dortatec.api.service.vehicle.objects.Vehicle.class).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, mine.findViewById(R.id.add_to_my_vehicles).getVisibility());
    }

    @Test
    public void payingFromTheWalletPaysTheBillAndShowsTheTimeToLeave() {
        final PayBillActivity pay = payScreen("陕A12345");
        // The pay screen shows the same 15.00 that the detail fetched.
        assertEquals("15.00", ((TextView) pay.findViewById(R.id.pay_charge)).getText().toString());
        pay(pay, PayType.WALLET_PAY);

        final Intent result = nextStarted(pay);
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        // Wallet payment takes 1500 from 10000, leaving 8500. The bill records 1500 paid, and the
        // pay record is marked paid with the wallet channel.
        assertEquals(8500, number(user(), "balance"));
        assertEquals(1500, number(bill("B0001"), "paid"));
        final Map<String, Object> record = stub.server.state.find("pay_records", "bill_id", "B0001");
        assertEquals("paid", record.get("state"));
        assertEquals(PayType.WALLET_PAY.value, number(record, "channel"));

        final PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, result).setup().get();
        final TextView countDown = success.findViewById(R.id.count_down);
        // The countdown must be visible with text, and that text must not be the invalid
        // placeholder string.
        Wait.until(() -> countDown.getVisibility() == View.VISIBLE && countDown.getText().length() > 0);
        assertEquals(app.getString(R.string.tip_pay_success_and_leave),
                ((TextView) success.findViewById(R.id.count_down_tip)).getText().toString());
        assertTrue(!app.getString(R.string.invalid_minute_second).equals(countDown.getText().toString()));
        // A verified plate of mine: the tip offers my bills.
        assertEquals(app.getString(R.string.check_bill), ((TextView) success.findViewById(R.id.left_button)).getText().toString());
    }

    @Test
    public void aCancelledAlipayPaymentLeavesTheBillUnpaid() {
        final PayBillActivity pay = payScreen("陕A12345");
        pay(pay, PayType.ALIPAY_PAY);

        Wait.until(() -> "用户取消".equals(toastText()));
        // The order sent to Alipay uses the bill id plus -1 as out_trade_no, the same id as the
        // pending pay record. Cancelling leaves the bill unpaid and the balance at 10000.
        assertTrue(PayTask.getLastTestOrderInfo().contains("out_trade_no=B0001-1"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, number(bill("B0001"), "paid"));
        assertEquals("pending", stub.server.state.find("pay_records", "id", "B0001-1").get("state"));
        assertEquals(10000, number(user(), "balance"));
    }

    @Test
    public void aWalletShortOfTheFeeIsRefused() {
        // A balance of 100 is below the 1500 fee, so the wallet payment is refused and nothing
        // changes.
        user().put("balance", 100);
        final PayBillActivity pay = payScreen("陕A12345");
        pay(pay, PayType.WALLET_PAY);

        Wait.until(() -> "账户余额不足".equals(toastText()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, number(bill("B0001"), "paid"));
        assertEquals(100, number(user(), "balance"));
    }

    @Test
    public void aFeeThatGrewSinceItWasShownIsConfirmedBeforePaying() {
        final PayBillActivity pay = payScreen("陕A12345");
        // An hour more in the park: 4 started hours instead of 3.
        bill("B0001").put("in_time", ((Number) bill("B0001").get("in_time")).longValue() - 3600);
        pay(pay, PayType.WALLET_PAY);

        // The dialog naming the new fee appears before any pay record is created.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.format_charge_change, "20.00"),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertTrue(stub.server.state.filter("pay_records", "bill_id", "B0001").isEmpty());

        // Confirming pays the new fee: 10000 minus 2000 leaves 8000.
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(PaySuccessActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        assertEquals(8000, number(user(), "balance"));
    }

    @Test
    public void feedbackOnABillIsSentOnceThenShown() {
        final BillDetailActivity detail = detail("陕A12345");
        detail.findViewById(R.id.bar_right).performClick();
        final Intent submitIntent = nextStarted(detail);
        assertEquals(SubmitBillFeedbackActivity.class.getName(), submitIntent.getComponent().getClassName());

        // Not laid out, so that the list's pull-down animation (which only ends as time passes)
        // does not start: the list is loaded as the pull does.
        final SubmitBillFeedbackActivity submit = Robolectric.buildActivity(SubmitBillFeedbackActivity.class, submitIntent)
                .create().start().resume().get();
        ((RefreshListFragment<?>) submit.getSupportFragmentManager().getFragments().get(0)).loadPage(1, 20);
        final ListView issues = findList(submit.getWindow().getDecorView());
        // Waits until the list has at least one data row beyond its headers and footers.
        Wait.until(() -> issues.getCount() > issues.getHeaderViewsCount() + issues.getFooterViewsCount());
        final int first = issues.getHeaderViewsCount();
        // Clicks the first data row (with a null view), which selects that issue. The server
        // stores it as issue 1.
        issues.performItemClick(null, first, issues.getItemIdAtPosition(first));
        ((EditText) submit.findViewById(R.id.edit_area)).setText("出口抬杆后又落下");
        submit.findViewById(R.id.commit).performClick();

        Wait.until(submit::isFinishing);
        final Map<String, Object> feedback = stub.server.state.find("bill_feedbacks", "record_id", "B0001");
        assertEquals("P001", feedback.get("park_code"));
        assertEquals("出口抬杆后又落下", feedback.get("description"));
        assertEquals(1, ((Number) ((List<?>) feedback.get("issues")).get(0)).intValue());

        // With feedback now stored, the same bar button opens the result screen instead of the
        // submit form.
        detail.findViewById(R.id.bar_right).performClick();
        final Intent resultIntent = nextStarted(detail);
        assertEquals(BillFeedbackResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        final BillFeedbackResultActivity shown = Robolectric.buildActivity(BillFeedbackResultActivity.class, resultIntent).setup().get();
        final String content = ((TextView) shown.findViewById(R.id.feedback_content)).getText().toString();
        assertTrue(content, content.contains("已缴费但无法出场") && content.contains("出口抬杆后又落下"));
    }

    /** The bill detail as finding the plate's bill opens it. */
    private static BillDetailActivity detail(String plate) {
        final InputVehicleActivity input = Robolectric.buildActivity(InputVehicleActivity.class).setup().get();
        typePlate(input, plate);
        input.findViewById(R.id.pay_this).performClick();
        final BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, nextStarted(input)).setup().get();
        // The detail is ready only once its pay button exists and is enabled.
        Wait.until(() -> detail.findViewById(R.id.pay) != null && detail.findViewById(R.id.pay).isEnabled());
        return detail;
    }

    /** The pay screen as the bill detail's pay button opens it. */
    private static PayBillActivity payScreen(String plate) {
        final BillDetailActivity detail = detail(plate);
        detail.findViewById(R.id.pay).performClick();
        final PayBillActivity pay = Robolectric.buildActivity(PayBillActivity.class, nextStarted(detail)).setup().get();
        // The pay screen's wallet has loaded into AppSession before it is returned.
        Wait.until(() -> AppSession.getWallet() != null);
        return pay;
    }

    private static void pay(PayBillActivity pay, PayType type) {
        final ListView list = pay.findViewById(R.id.pay_type_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared by identity against the PayType constant; the pay type is
            // selected first, then payment is confirmed.
            if (list.getItemAtPosition(i) == type) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
        pay.findViewById(R.id.confirm_pay).performClick();
    }

    private static void typePlate(InputVehicleActivity input, String plate) {
        // Idling first lets the keyboard fragment attach, so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        final View sheet = input.getSupportFragmentManager().findFragmentByTag("plate-keyboard").getView();
        for (int i = 0; i < plate.length(); i++) {
            // Idling after each key lets each press be handled before the next one.
            findKey(sheet, String.valueOf(plate.charAt(i)), null).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        findKey(sheet, null, KeyAction.OK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findKey(View view, String text, KeyAction action) {
        if (view instanceof KeyView) {
            final KeyEntry key = ((KeyView) view).getKeyEntry();
            // A non-null text matches a key's text; otherwise the key's action must equal the one
            // given.
            if (text != null ? text.equals(key.text) : key.action == action) {
                return view;
            }
        }
        // Searches depth-first and returns the first match. It returns null when no key matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = findKey(((ViewGroup) view).getChildAt(i), text, action);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Returns the first ListView found depth-first, or null if there is none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String justified(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.value)).getText().toString();
    }

    private static String toastText() {
        // Returns null before any toast, so Wait conditions stay false instead of throwing.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static Intent nextStarted(Activity from) {
        final Intent[] next = new Intent[1];
        // Polls until an intent is started. getNextStartedActivity consumes it, so a later call
        // sees only newer starts.
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private Map<String, Object> user() {
        return stub.server.state.userByMobile("13800138000");
    }

    private Map<String, Object> bill(String id) {
        return stub.server.state.find("bills", "id", id);
    }

    private static int number(Map<String, Object> row, String field) {
        // Server values may be any Number type, so they are read through Number before intValue.
        return ((Number) row.get(field)).intValue();
    }
}
