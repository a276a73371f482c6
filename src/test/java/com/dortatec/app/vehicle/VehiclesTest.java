/*
 * Exercises the vehicle screens reached from PersonalCenterActivity by clicking through real
 * activities and fragments, then checking the stub server's vehicles table and stored files. Each
 * test starts with ListCache cleared, camera and storage granted, and MOBILE logged in; that
 * account holds two vehicles, 陕A12345 verified and 陕A88888 unverified with auto-pay off. Screens
 * are chained: a click queues a start, nextStarted or nextForResult takes it off the shadow's
 * queue, and the next activity is built from that intent. top finds the current step of
 * fragment-based flows, while vehiclesOfUser and vehicle read server rows for the assertions.
 */
package com.dortatec.app.vehicle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.account.center.PersonalCenterActivity;
import com.dortatec.app.account.vehicle.VehicleSuccessActivity;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.vehicle.bind.BindFlowActivity;
import com.dortatec.app.vehicle.bind.autopay.AutoPayFlowFragment;
import com.dortatec.app.vehicle.bind.input.FlowInputFragment;
import com.dortatec.app.vehicle.bind.verify.SkipVerifyFragment;
import com.dortatec.app.vehicle.list.VehicleListActivity;
import com.dortatec.app.vehicle.record.RecordDetailActivity;
import com.dortatec.app.vehicle.record.RecordListActivity;
import com.dortatec.app.vehicle.verify.VehicleVerifyActivity;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.takephoto.TakePhotoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Responses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Vehicles from the personal center: bind, my vehicles, verify, parking records,
 * and the binding rules (at most five vehicles, a plate bound by another user).
 */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    /**
     * The logged-in account; vehiclesOfUser selects rows by this mobile, so rows seeded under
     * another mobile stay outside it.
     */
    private static final String MOBILE = "13800138000";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before each test so no list entries kept by an earlier test carry into this one.
        ListCache.clearAll();
        // Covers the camera screen and the photo file that the verification test opens and writes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        stub.logIn(MOBILE);
    }

    private static Intent nextStarted(final Activity from) {
        // Waits until a start is queued; each call removes the intent it returns, so the one found
        // is kept in the array and returned.
        final Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static ShadowActivity.IntentForResult nextForResult(final Activity from) {
        // Same wait as nextStarted, but on the for-result queue, whose entries also carry the
        // request code.
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        // The same start is queued among the started activities too: take it off there.
        shadowOf(from).getNextStartedActivity();
        return next[0];
    }

    /** Starts a screen the personal center opens with the row of this id. */
    private Intent fromPersonalCenter(int rowId) {
        // A fresh center is built for each call, so its queue holds only the start caused by this
        // click.
        final PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(rowId).performClick();
        return nextStarted(center);
    }

    /** The fragment on top of a screen that adds one fragment per step. */
    private static Fragment top(FragmentActivity activity) {
        // The last fragment in the manager's list is taken as the one showing; on a screen with no
        // fragments the index is -1 and get throws.
        final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private List<String> vehiclesOfUser() {
        final List<String> numbers = new ArrayList<>();
        // Rows keep the table's order, so toString comparisons such as "[陕A12345, 陕A88888]" depend
        // on insertion order.
        for (Map<String, Object> row : stub.server.state.filter("vehicles", "mobile", MOBILE)) {
            numbers.add((String) row.get("number"));
        }
        return numbers;
    }

    private Map<String, Object> vehicle(String number) {
        // The first vehicles row whose number matches, wherever its owner.
        return stub.server.state.find("vehicles", "number", number);
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bindAPlateThroughInputAutoPayAndSkippedVerification() {
        final Intent intent = fromPersonalCenter(R.id.add_plate);
        assertEquals(BindFlowActivity.class.getName(), intent.getComponent().getClassName());
        final BindFlowActivity flow = Robolectric.buildActivity(BindFlowActivity.class, intent).setup().get();

        // The flow opens on its input step, the only fragment so far.
        final View input = top(flow).getView();
        ((TextView) input.findViewById(R.id.number)).setText("陕A66666");
        input.findViewById(R.id.next).performClick();
        Wait.until(() -> top(flow) instanceof AutoPayFlowFragment);
        // Passing the input step already stores the plate, with status 0, before any verification.
        assertEquals(0, ((Number) vehicle("陕A66666").get("status")).intValue());

        // The next button on the auto-pay step turns auto_pay on for the new row.
        top(flow).getView().findViewById(R.id.next).performClick();
        Wait.until(() -> top(flow) instanceof SkipVerifyFragment);
        assertEquals(true, vehicle("陕A66666").get("auto_pay"));

        // Skipping verification ends the flow: success screen, flow finishing, and RESULT_OK for
        // whoever started it.
        top(flow).getView().findViewById(R.id.skip).performClick();
        assertEquals(VehicleSuccessActivity.class.getName(), nextStarted(flow).getComponent().getClassName());
        assertTrue(flow.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
    }

    @Test
    public void myVehiclesListsThePlatesSwitchesAutoPayAndDeletesTheShownOne() {
        final Intent intent = fromPersonalCenter(R.id.my_vehicle);
        final VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        // Two pages, one per vehicle of the account; page 0 is the verified plate.
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        assertEquals(app.getString(R.string.had_verified), text(list, R.id.verify_state));

        // The second plate: not verified, auto-pay off; switching it on reaches the server.
        pager.setCurrentItem(1);
        assertEquals(app.getString(R.string.unverified_verify_now), text(list, R.id.verify_state));
        list.findViewById(R.id.auto_pay).performClick();
        // The wait is on the stored row, not on the switch, so the assertion is about server
        // state.
        Wait.until(() -> Boolean.TRUE.equals(vehicle("陕A88888").get("auto_pay")));

        // Tapping the plate asks to unbind it; confirming removes it from the account.
        pager.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both server and pager must drop to one; waiting on either alone could pass before the
        // other follows.
        Wait.until(() -> vehiclesOfUser().size() == 1 && pager.getAdapter().getCount() == 1);
        assertEquals("[陕A12345]", vehiclesOfUser().toString());
        assertEquals(app.getString(R.string.had_verified), text(list, R.id.verify_state));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void verifyingAVehicleUploadsTheLicencePhotoAndPutsItInValidation() throws Exception {
        final VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class,
                fromPersonalCenter(R.id.my_vehicle)).setup().get();
        final ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        // On the unverified second page, the verify row opens VehicleVerifyActivity for result.
        list.findViewById(R.id.verify_state_layout).performClick();
        final Intent verifyIntent = nextForResult(list).intent;
        assertEquals(VehicleVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());

        final VehicleVerifyActivity verify = Robolectric.buildActivity(VehicleVerifyActivity.class, verifyIntent).setup().get();
        final View form = top(verify).getView();
        form.findViewById(R.id.image_box).performClick();
        // The image box opens a popup menu; item 0 is chosen, which leads to TakePhotoActivity.
        final ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.menu_list);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);

        // The camera screen writes the photo where it was told to.
        final ShadowActivity.IntentForResult camera = nextForResult(verify);
        assertEquals(TakePhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(verify).getNextStartedActivity();
        // The camera screen is told through the output extra where to write; the test plays the
        // camera by writing the file there itself.
        final String path = camera.intent.getStringExtra("output");
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 30×20 RGB image encoded as JPEG by ImageIO; its bytes are kept to compare with
        // what the server stores.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        final byte[] photo = jpeg.toByteArray();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(photo);
        }
        // Hands the verify screen RESULT_OK for the camera intent, pointing at the same path, as
        // the camera screen would.
        shadowOf(verify).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("output", path));
        // The tip appears once a photo is in place.
        assertEquals(View.VISIBLE, form.findViewById(R.id.use_for_verify_tip).getVisibility());

        form.findViewById(R.id.next).performClick();
        final Intent success = nextStarted(verify);
        assertEquals(VehicleSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Built from the success intent to check the title it shows after a submission.
        assertEquals(app.getString(R.string.title_submit_success),
                text(Robolectric.buildActivity(VehicleSuccessActivity.class, success).setup().get(), R.id.title));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        final Map<String, Object> vehicle = vehicle("陕A88888");
        // Status goes from 0 to 1 on submission.
        assertEquals(1, ((Number) vehicle.get("status")).intValue());
        final String url = (String) vehicle.get("image_url");
        // The stored file is named by the part of image_url after the last slash, so a URL ending
        // in /a.jpg gives a.jpg; its bytes must equal the JPEG written above.
        assertArrayEquals(photo, stub.server.state.file(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void parkingRecordsOfAVehicleAndOneRecordsDetail() {
        final VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class,
                fromPersonalCenter(R.id.my_vehicle)).setup().get();
        Wait.until(() -> ((ViewPager) list.findViewById(R.id.view_pager)).getAdapter().getCount() == 2);
        // park_record opens RecordListActivity for result.
        list.findViewById(R.id.park_record).performClick();
        final Intent recordsIntent = nextForResult(list).intent;
        assertEquals(RecordListActivity.class.getName(), recordsIntent.getComponent().getClassName());

        final RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class, recordsIntent).setup().get();
        final ListView rows = (ListView) records.findViewById(android.R.id.list);
        // Waits on the fragment's own item count, three records, before reading rows from the
        // list's adapter.
        Wait.until(() -> ((RefreshListFragment<?>) top(records)).getItems().size() == 3);
        // Newest first: the stay still going on, then two finished ones.
        final View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("钟楼地下停车场", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals(app.getString(R.string.outed), ((TextView) second.findViewById(R.id.out_state)).getText().toString());

        // Clicking that row, position 1, opens RecordDetailActivity for the same record.
        rows.performItemClick(second, 1, 1);
        final Intent detailIntent = nextStarted(records);
        assertEquals(RecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, detailIntent).setup().get();
        assertEquals("钟楼地下停车场", text(detail, R.id.park_name));
        // The entry and exit channels sit in JustifyItemView widgets and are read through their
        // inner TextView.
        assertEquals("东入口", ((com.dortatec.widget.JustifyItemView) detail.findViewById(R.id.parking_in_channel)).getTextView().getText().toString());
        assertEquals("西出口", ((com.dortatec.widget.JustifyItemView) detail.findViewById(R.id.parking_out_channel)).getTextView().getText().toString());
        assertEquals(app.getString(R.string.outed), text(detail, R.id.out_state));
    }

    @Test
    public void aPlateOfAnotherUserAndASixthVehicleAreRefused() {
        // Another account already holds this plate.
        stub.server.state.table("vehicles").add(Responses.map("mobile", "13900000000", "number", "陕C77777",
                "status", 0, "auto_pay", false, "is_lock", false));
        final BindFlowActivity flow = Robolectric.buildActivity(BindFlowActivity.class).setup().get();
        final View input = top(flow).getView();

        ((TextView) input.findViewById(R.id.number)).setText("陕C77777");
        input.findViewById(R.id.next).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该车牌已被其他用户绑定", latestToast());
        // The refusal leaves this account's two vehicles as they were.
        assertEquals("[陕A12345, 陕A88888]", vehiclesOfUser().toString());

        // Three more rows bring the account to five vehicles.
        for (String number : new String[]{"陕D00001", "陕D00002", "陕D00003"}) {
            stub.server.state.table("vehicles").add(Responses.map("mobile", MOBILE, "number", number,
                    "status", 0, "auto_pay", false, "is_lock", false));
        }
        // Reset so the wait below passes only on a toast from this second attempt, not the earlier
        // refusal.
        ShadowToast.reset();
        ((TextView) input.findViewById(R.id.number)).setText("陕D00004");
        input.findViewById(R.id.next).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("每个账号最多绑定5辆车", latestToast());
        // Still five vehicles, and the flow stays on the input step.
        assertEquals(5, vehiclesOfUser().size());
        assertTrue(top(flow) instanceof FlowInputFragment);
    }
}
