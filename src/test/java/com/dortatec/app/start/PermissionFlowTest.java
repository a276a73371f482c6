/*
 * Checks how StartActivity asks for the four permissions in ASKED and reacts to denials, reading
 * each request from Robolectric's ShadowActivity and feeding results back through
 * onRequestPermissionsResult. With rationale flags set, a denial raises a toast and a second
 * request is preceded by an explaining dialog. With no flags, the denial leads to the app's
 * details settings. Leaving before the splash delay must request and start nothing.
 */
package com.dortatec.app.start;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatec.app.R;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The permission flow on the app's splash, a PermissionActivity: denied, then explained and asked
 * again; denied for good, then sent to the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Index-aligned with DENIED, so onRequestPermissionsResult gets one result per permission at
     * the same position.
     */
    private static final String[] ASKED = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    /** The next permission request after the given one. */
    private static ShadowActivity.PermissionsRequest waitForRequest(final ShadowActivity splash,
                                                                    final ShadowActivity.PermissionsRequest after) {
        // Requests are compared by reference: null accepts the first one, and passing a previous
        // request only lets a new request object through, even one for the same permissions.
        Wait.until(() -> splash.getLastRequestedPermission() != null && splash.getLastRequestedPermission() != after);
        return splash.getLastRequestedPermission();
    }

    private static String toastText() {
        // The toast carries its own layout, so its message is read from the R.id.text view inside
        // it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void aDenialIsToldThenExplainedBeforeTheNextRequest() {
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        final ShadowActivity splash = shadowOf(activity);
        // The first request arrives some time after setup, so it is awaited instead of read at
        // once.
        final ShadowActivity.PermissionsRequest first = waitForRequest(splash, null);
        assertEquals(10086, first.requestCode);

        // Setting the rationale flag for each permission makes this an ordinary denial; the next
        // test leaves the flags unset, which turns the same denial into one for good.
        for (String permission : ASKED) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // The result is delivered directly, with the same request code the activity used.
        activity.onRequestPermissionsResult(10086, ASKED, DENIED);
        assertEquals(activity.getString(R.string.msg_you_denied_the_permission_request), toastText());

        // Asked again: the reason is shown first, and its button asks again.
        activity.requestStoragePermission();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passing the first request makes the wait skip it, so this is the new request sent by the
        // dialog's button.
        assertEquals(10086, waitForRequest(splash, first).requestCode);
    }

    @Test
    public void aDenialForGoodLeadsToTheSystemSettings() {
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        final ShadowActivity splash = shadowOf(activity);
        waitForRequest(splash, null);

        activity.onRequestPermissionsResult(10086, ASKED, DENIED);
        // Read without waiting: the dialog must already be up once the result has been handled.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission request itself went out as an activity for result too.
        final ShadowActivity.IntentForResult[] settings = new ShadowActivity.IntentForResult[1];
        // Each call takes one for-result start off the queue, so the loop passes over earlier
        // starts until it reaches the one with the settings action.
        Wait.until(() -> (settings[0] = splash.getNextStartedActivityForResult()) != null
                && Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings[0].intent.getAction()));
        assertEquals(10086, settings[0].requestCode);
    }

    @Test
    public void leavingTheSplashBeforeItsDelayAsksNothingAndOpensNothing() throws InterruptedException {
        final ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.pause().stop().destroy();
        // Past the splash's 2000 ms delay.
        Thread.sleep(2500);
        // Idling the main looper runs posted work that is due, so a callback still pending from
        // the destroyed splash would show up in the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
