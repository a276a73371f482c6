/*
 * Drives ScanActivity.onScanned with decoded code texts and checks where the result goes, against
 * a stub server whose tables the tests can read and seed. A pay code for a park where the
 * logged-in account has one bill opens BillDetailActivity with that bill. Several bills there come
 * back as the activity's result. A code from another host shows a dialog and starts nothing. Each
 * outcome is awaited with Wait.until before it is asserted.
 */
package com.dortatec.app.scan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.app.R;
import com.dortatec.app.bill.detail.BillDetailActivity;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying by scanning a code: the decoded text goes where the scanner hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private ScanActivity scan;

    @Before
    public void setUp() {
        // Logging in first means the activity is built, and the scan handled, for this account.
        stub.logIn("13800138000");
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    @Test
    public void aParksPayCodeLeadsToMyBillThere() {
        scan.onScanned("https://scan-host.example/fee_charge/charge_fee?park_code=P001");

        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the first one
        // it finds in the array instead of asking again.
        Wait.until(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertEquals(BillDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("陕A12345", ((Bill) next[0].getParcelableExtra("extra-data")).number);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void severalBillsInTheScannedParkAreHandedBackWithoutThoseOfOtherParks() {
        // A second stay of the user's other vehicle, in the scanned park; its first stay is in P003.
        final Map<String, Object> stay = new HashMap<>(stub.server.state.find("bills", "id", "B0002"));
        stay.put("id", "B0004");
        stay.put("park_code", "P001");
        stub.server.state.table("bills").add(stay);

        scan.onScanned("https://scan-host.example/fee_charge/charge_fee?park_code=P001");

        // With several bills no screen is started; the activity finishes with a result instead.
        Wait.until(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        final ArrayList<SimpleBill> bills = shadowOf(scan).getResultIntent().getParcelableArrayListExtra("extra-data");
        // Two: the seeded P001 bill plus the copy, while B0002, still in P003, is left out.
        assertEquals(2, bills.size());
        for (SimpleBill bill : bills) {
            assertEquals("P001", bill.park.code);
        }
    }

    @Test
    public void aCodeFromAnotherHostIsNotRecognized() {
        scan.onScanned("https://pay.other.example/fee_charge/charge_fee?park_code=P001");

        // Only an AlertDialog that is showing ends the wait.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(scan.getString(R.string.msg_scan_qr_code_unrecognized),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Null means no screen was started for the foreign host.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
