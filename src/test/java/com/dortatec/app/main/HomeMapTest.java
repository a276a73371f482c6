/*
 * Drives the launch path and the home map under Robolectric, with the JUnit rule's server
 * answering the screens' calls and AMapLocationClient.setTestLocation supplying any device fix.
 * Each test builds activities, waits until the map's markers or the next started intent show up,
 * and then asserts on them. nextStarted pulls the next started intent, and map() reaches
 * MainActivity's map view. parkCodes and bills read the markers' MarkerTag objects back into
 * sorted sets of strings, so the assertions do not depend on marker order. The test fix and the
 * CameraController singleton live outside any one test, so the tests reset them before or after
 * building MainActivity.
 */
package com.dortatec.app.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.start.NewUpgradeActivity;
import com.dortatec.app.start.StartActivity;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.storage.LocationStorage;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path and the home map.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {

    /**
     * Each test gets a fresh rule, and logIn on it makes the screens built afterwards run as that
     * user.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    /**
     * The test location is static on AMapLocationClient, so it is cleared after every test;
     * otherwise a fix set by one test would reach the next test's map.
     */
    @After
    public void noFix() {
        AMapLocationClient.setTestLocation(null);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens' permission checks pass and the flows go on without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Intent nextStarted(final android.app.Activity from) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen. The one-element array lets the lambda keep the intent it polled.
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static AMap map(MainActivity home) {
        // Reads MainActivity's mMapView field directly.
        return home.mMapView.getMap();
    }

    /** The codes of the parks drawn on the map. */
    private static Set<String> parkCodes(AMap map) {
        // A TreeSet sorts and drops duplicates, so two markers for one park count once and the
        // order of the markers does not matter.
        final Set<String> codes = new TreeSet<>();
        for (Marker marker : map.getTestMarkers()) {
            // Markers without a MarkerTag, and tags whose park field is not a Park (such as bill
            // lists), are skipped.
            final Object tagged = marker.getObject() instanceof MarkerTag ? ((MarkerTag) marker.getObject()).park : null;
            if (tagged instanceof Park) {
                codes.add(((Park) tagged).staticInfo.code);
            }
        }
        return codes;
    }

    /** The bills drawn on the map, as "plate:charge". */
    @SuppressWarnings("unchecked")
    private static Set<String> bills(AMap map) {
        final Set<String> bills = new TreeSet<>();
        for (Marker marker : map.getTestMarkers()) {
            // The object is cast straight to MarkerTag here; on bill markers its park field holds
            // a List of SimpleBill rather than a Park.
            final Object tagged = ((MarkerTag) marker.getObject()).park;
            if (tagged instanceof List) {
                for (SimpleBill bill : (List<SimpleBill>) tagged) {
                    // Each bill becomes number:charge, for example "陕A88888:300".
                    bills.add(bill.number + ":" + bill.charge);
                }
            }
        }
        return bills;
    }

    @Test
    public void launcherLeadsThroughTheGuideOnceToTheHomeMapWithNearbyParks() {
        // Started with the launcher intent of the app's own package, as a launcher would start it.
        final StartActivity splash = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // On this first launch the splash goes on to the guide.
        final Intent guideIntent = nextStarted(splash);
        assertEquals(NewUpgradeActivity.class.getName(), guideIntent.getComponent().getClassName());

        final NewUpgradeActivity guide = Robolectric.buildActivity(NewUpgradeActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.enter).performClick();
        final Intent homeIntent = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), homeIntent.getComponent().getClassName());

        // No location fix: the camera goes to the default point and the parks around it come in.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, homeIntent).setup().get();
        // Waits for any park marker, then checks that the five expected parks are among them;
        // others may also be drawn.
        Wait.until(() -> !parkCodes(map(home)).isEmpty());
        assertTrue(parkCodes(map(home)).containsAll(Arrays.asList("P001", "P002", "P003", "P004", "P005")));

        // The guide of this version is shown once: the next launch goes straight home.
        final StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This splash is built with no intent. Skipping the guide relies on the pass through it
        // earlier in this same test.
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void homeMapShowsTheLoggedInUsersBills() {
        // Logged in before MainActivity is built, so the screen loads this user's bills.
        stub.logIn("13800138000");

        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for at least one bill marker; the assertion below then demands exactly these two.
        Wait.until(() -> !bills(map(home)).isEmpty());
        // 125 minutes at 5 yuan an hour after 15 free minutes, and 40 minutes at 3 yuan an hour.
        assertEquals(new TreeSet<>(Arrays.asList("陕A12345:1500", "陕A88888:300")), bills(map(home)));
        // The count view shows the number of bills, 2 here.
        assertEquals("2", ((TextView) home.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void anExpiredSessionGoesBackToTheSmsLogin() {
        // The token goes into both storage and AppSession, so the screen starts logged in with a
        // session the test expects the server to reject.
        new AccountStorage(app).saveSession("expired-session");
        AppSession.setToken("expired-session");

        Robolectric.buildActivity(MainActivity.class).setup();
        final Intent[] next = new Intent[1];
        // Other started screens are consumed and skipped, because the wait only ends at
        // LoginMobileActivity.
        Wait.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && LoginMobileActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // The session is cleared in both places: AppSession is logged out and storage returns
        // null.
        assertFalse(AppSession.isLoggedIn());
        assertEquals(null, new AccountStorage(app).loadSession());
    }

    @Test
    public void withoutAFixTheMapFallsBackToTheSavedPositionElseTheDefault() {
        // With no fix and no saved position, the camera goes to the default point at zoom 4.1.
        final MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The waits compare zoom and, further down, latitude with ==. The assertions after them
        // use a 1e-6 tolerance.
        Wait.until(() -> map(first).getCameraPosition().zoom == 4.1f);
        assertEquals(34.3414282171, map(first).getCameraPosition().target.latitude, 1e-6);
        assertEquals(108.9397307003, map(first).getCameraPosition().target.longitude, 1e-6);
        // The first screen is finished before a position is saved, so the second screen starts
        // fresh.
        first.finish();

        final Location saved = new Location("gps");
        saved.setLatitude(34.2610);
        saved.setLongitude(108.9400);
        // saveUserGps is static. The second screen centres on this saved point and keeps the zoom
        // of 4.1.
        LocationStorage.saveUserGps(saved);
        final MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> map(second).getCameraPosition().target.latitude == 34.2610);
        assertEquals(108.9400, map(second).getCameraPosition().target.longitude, 1e-6);
        assertEquals(4.1f, map(second).getCameraPosition().zoom, 1e-6);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void afterAParkCardTheMapStillShowsTheParksInView() {
        final AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(34.2610);
        fix.setLongitude(108.9400);
        // The fix is set before MainActivity is built, so the first camera move uses it and P001
        // near it loads.
        AMapLocationClient.setTestLocation(fix);
        // The camera controller lives as long as the process: this one starts as a new process would.
        CameraController.getInstance().setMode(CameraController.MODE_FREE);
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> parkCodes(map(home)).contains("P001"));
        // The park card shows, and hides at a tap on the map.
        for (Marker marker : map(home).getTestMarkers()) {
            // Every marker with a MarkerTag is clicked; afterwards the card names 钟楼地下停车场.
            if (marker.getObject() instanceof MarkerTag) {
                map(home).clickTestMarker(marker);
            }
        }
        assertEquals("钟楼地下停车场", ((TextView) home.findViewById(R.id.park_name)).getText().toString());
        // The main looper is idled before the map tap so the card's posted work finishes, and
        // again after the tap so the card is hidden before the location steps.
        shadowOf(Looper.getMainLooper()).idle();
        map(home).clickTestMap(new LatLng(34.25, 108.95));
        shadowOf(Looper.getMainLooper()).idle();

        // Located at 小寨, then dragged to 大雁塔: each time the park there shows.
        fix.setLatitude(34.2230);
        // The same AMapLocation object is changed in place, so the location button's next request
        // gets the new point.
        fix.setLongitude(108.9470);
        // The location button recentres on the new fix, and P002 there loads.
        home.findViewById(R.id.location).performClick();
        Wait.until(() -> parkCodes(map(home)).contains("P002"));
        // Moving the camera to a new point at zoom 16 makes the map load the parks in that view,
        // here P003.
        map(home).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.2220, 108.9640), 16f));
        Wait.until(() -> parkCodes(map(home)).contains("P003"));
    }
}
