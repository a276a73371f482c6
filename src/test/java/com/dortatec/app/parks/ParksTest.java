/*
 * Drives the park screens under Robolectric: the city park list with paging, the city picker, name
 * search with its results, park detail, route planning and the navigation choice dialog. Each test
 * seeds what it needs through the stub server's tables or session, the static location and
 * route-search hooks and the shadowed location and package managers. It then builds the activity,
 * waits on its views and checks the started intents, results, dialogs and toasts. The helpers
 * below reach into adapters, fragment managers and shown dialogs, and idle the main looper after
 * each tap so posted work finishes before the next assertion.
 */
package com.dortatec.app.parks;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.api.service.park.ParkService;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.params.QueryParkParams;
import com.dortatec.app.R;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.cache.history.History;
import com.dortatec.app.parkingmarket.cardmall.list.CardListActivity;
import com.dortatec.app.parks.city.CityActivity;
import com.dortatec.app.parks.detail.ParkDetailActivity;
import com.dortatec.app.parks.list.ParkListActivity;
import com.dortatec.app.parks.list.ParkListFragment;
import com.dortatec.app.parks.route.RoutePlanActivity;
import com.dortatec.app.parks.search.SearchParkActivity;
import com.dortatec.app.parks.searchresult.SearchResultActivity;
import com.dortatec.app.support.LoadMoreFooter;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.dortatec.widget.ActionListDialog;
import com.dortatec.widget.RefreshListFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The park screens (list by city, city picker, search, detail, route plan, navigation
 * choice) against the stub server and the AMap stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ParksTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own rule
     * object and its own server state to change.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Used to build intents, read string resources and reach the shadowed system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The location and route result are set through static methods, so without this reset one
     * test's fix or route would carry into the next test.
     */
    @After
    public void resetStandIns() {
        AMapLocationClient.setTestLocation(null);
        RouteSearch.setTestResult(null);
    }

    @Test
    public void parkListShowsTheLocatedCityPageByPageAndMapReturnsTheFirstPark() {
        // 20 more parks in Xi'an, farther out than the seeded five: 25 in all, two pages.
        final List<Map<String, Object>> parks = stub.server.state.table("parks");
        // Each copy starts from the first seeded park and gets its own code, name and gps string,
        // the longitude then the latitude with two decimals.
        for (int i = 0; i < 20; i++) {
            final Map<String, Object> park = new HashMap<>(parks.get(0));
            park.put("code", "X" + i);
            park.put("name", "测试停车场" + i);
            // For example i = 0 gives "109.20,34.30" and i = 19 gives "109.39,34.30", all east of
            // the located point at 108.95, 34.24.
            park.put("gps", String.format(Locale.US, "%.2f,34.30", 109.20 + i * 0.01));
            parks.add(park);
        }
        // The list screen takes both its starting city and its distance ordering from this fix.
        locateAt(108.95, 34.24, "西安市");

        final Activity activity = openList(ParkListActivity.class, null);
        final ParkListFragment fragment = listFragment(activity);
        // The first page holds 20 of the 25 parks.
        Wait.until(() -> fragment.getItems().size() == 20);
        assertEquals("西安市", text(activity, R.id.select_city));

        clickLoadMore(activity);
        // The second page adds the remaining 5, giving 25.
        Wait.until(() -> fragment.getItems().size() == 25);
        // Index 24 is the last row. The park with i = 19 sits at longitude 109.39, the farthest
        // from the fix, so it ends a nearest-first list.
        assertEquals("测试停车场19", ((Park) fragment.getItems().get(24)).staticInfo.name);
        // A short page is the last: tapping the footer again loads nothing more.
        clickLoadMore(activity);
        // After the last page the footer shows the load-finished tip instead of loading again.
        assertEquals(activity.getString(R.string.tip_load_finish), text(activity, R.id.footer_text));

        click(activity.findViewById(R.id.map));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The map button closes the list with RESULT_OK and a "lng,lat" string with four decimals
        // in the "extra-data" extra.
        assertEquals("108.9470,34.2230", shadowOf(activity).getResultIntent().getStringExtra("extra-data"));
    }

    @Test
    public void parkListKeepsTheCityParksNearestFirst() {
        locateAt(108.95, 34.24, "西安市");

        final Activity activity = openList(ParkListActivity.class, null);
        final ParkListFragment fragment = listFragment(activity);
        Wait.until(() -> fragment.getItems().size() == 5);

        // Only the five seeded Xi'an parks, ordered by distance from 108.95, 34.24.
        assertEquals(Arrays.asList("小寨赛格停车场", "大雁塔北广场停车场", "钟楼地下停车场", "高新万达停车场", "西安北站停车场"),
                names(fragment.getItems()));
    }

    @Test
    public void choosingAHotCityShowsItsParksAndKeepsItInHistory() {
        locateAt(108.95, 34.24, "西安市");
        final Activity list = openList(ParkListActivity.class, null);
        final ParkListFragment fragment = listFragment(list);
        Wait.until(() -> fragment.getItems().size() == 5);
        // The list keeps its refresh state for a second at least.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(list.findViewById(R.id.select_city));
        final Intent pick = shadowOf(list).getNextStartedActivity();
        // Tapping the city label starts the city picker. It is then built by hand from that same
        // intent, so the intent can later be answered through receiveResult.
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        final Activity cities = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
        final ViewGroup headers = (ViewGroup) cities.findViewById(R.id.list);
        // The adapter is set once the city data arrives. Until then grid() would fail, so the wait
        // checks both the adapter and the hot city count.
        Wait.until(() -> ((ExpandableListView) headers).getExpandableListAdapter() != null && grid(headers, 2).getCount() == 5);
        final GridView hot = grid(headers, 2);
        // The hot grid comes up with position 4 checked. Tapping row 0 below therefore picks a
        // different city.
        assertEquals(4, hot.getCheckedItemPosition());

        tapRow(hot, 0);
        assertTrue(cities.isFinishing());
        final Intent chosen = shadowOf(cities).getResultIntent();
        assertEquals(1, ((City) chosen.getParcelableExtra("extra-data")).id);
        // A fresh History is read back from storage, which shows the choice was saved and not only
        // held in memory.
        final History history = new History(History.Type.CITY, 4);
        history.load();
        assertEquals("北京市", history.items.get(0));

        // Hands the picker's result intent back to the list, as if the picker had returned. The
        // list then reloads for the chosen city.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, chosen);
        Wait.until(() -> fragment.getItems().size() == 2);
        assertEquals("北京市", text(list, R.id.select_city));
        assertEquals(Arrays.asList("西单大悦城停车场", "国贸三期停车场"), names(fragment.getItems()));
    }

    @Test
    public void searchSuggestsNamesAndAResultRowOpensTheParkDetail() {
        final SearchParkActivity search = Robolectric.buildActivity(SearchParkActivity.class).setup().get();
        final ListView matches = (ListView) search.findViewById(R.id.match_list);
        searchBox(search).setText("西单");
        // The suggestion list only becomes visible once a name matches.
        Wait.until(() -> matches.getVisibility() == View.VISIBLE);
        assertEquals(1, matches.getCount());
        assertEquals("西单大悦城停车场", matches.getItemAtPosition(0));

        tapRow(matches, 0);
        final Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("西单大悦城停车场", results.getStringExtra("extra-data"));

        // The result screen is built from the intent the search screen started, so the query
        // reaches it unchanged.
        final Activity result = openList(SearchResultActivity.class, results);
        final ListView rows = (ListView) result.findViewById(android.R.id.list);
        // A count above zero alone is not enough: the wait also holds until row 0 is a Park and
        // not some other row.
        Wait.until(() -> rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0) instanceof Park);
        assertEquals(1, resultFragment(result).getItems().size());
        tapRow(rows, 0);
        final Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row passes the whole Park to the detail screen as a parcelable extra.
        assertEquals("P007", ((Park) detail.getParcelableExtra("extra-data")).staticInfo.code);
    }

    @Test
    public void anUnknownNameFindsNothing() {
        final SearchParkActivity search = Robolectric.buildActivity(SearchParkActivity.class).setup().get();
        final ListView matches = (ListView) search.findViewById(R.id.match_list);
        searchBox(search).setText("西单");
        Wait.until(() -> matches.getVisibility() == View.VISIBLE);
        searchBox(search).setText("西单火车站");
        // A query with no match hides the suggestion list again.
        Wait.until(() -> matches.getVisibility() == View.GONE);

        final Activity result = openList(SearchResultActivity.class,
                new Intent(app, SearchResultActivity.class).putExtra("extra-data", "西单火车站"));
        // findText only searches the view tree as it stands now, so the empty view with this text
        // must already exist, even if hidden.
        final TextView empty = findText(result.getWindow().getDecorView(), app.getString(R.string.search_empty_park));
        Wait.until(() -> empty.isShown());
        assertTrue(resultFragment(result).getItems().isEmpty());
    }

    @Test
    public void parkDetailOpensRoutePlanAndNavigationAndBuysCardsOnceLoggedIn() {
        final Park park = park("钟楼");
        final Activity detail = Robolectric.buildActivity(ParkDetailActivity.class,
                new Intent(app, ParkDetailActivity.class).putExtra("extra-data", park)).setup().get();
        assertEquals("钟楼地下停车场", text(detail, R.id.detail_park_name));

        click(detail.findViewById(R.id.route_plan));
        final Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("P001", ((Park) route.getParcelableExtra("extra-data")).staticInfo.code);

        // The map choices are only opened here, and no external map package is installed yet.
        assertEquals("内置地图", openMapChoices(detail).getItemAtPosition(0).toString());

        click(detail.findViewById(R.id.detail_buy_space));
        // Buying while logged out leads to the login screen. getNextStartedActivity pops that
        // intent, so the next check sees only the later start.
        assertEquals(LoginMobileActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login();
        click(detail.findViewById(R.id.detail_buy_space));
        assertEquals(CardListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routePlanDrawsTheFoundDrivingRoute() {
        final DriveStep step = new DriveStep();
        // LatLonPoint takes the latitude first, unlike locateAt, which takes the longitude first.
        // The route ends at latitude 34.261, longitude 108.94.
        step.setPolyline(Arrays.asList(new LatLonPoint(34.24, 108.95), new LatLonPoint(34.25, 108.945), new LatLonPoint(34.261, 108.94)));
        final DrivePath path = new DrivePath();
        // 2345.6 metres is shown below as "2.3" with the kilometre unit, that is 2.3456 km to one
        // decimal.
        path.setDistance(2345.6f);
        path.setSteps(Collections.singletonList(step));
        final DriveRouteResult found = new DriveRouteResult();
        found.setPaths(Collections.singletonList(path));
        RouteSearch.setTestResult(found);
        locateAt(108.95, 34.24, "西安市");

        final Activity activity = routePlan(park("钟楼"));
        final AMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        Wait.until(() -> !map.getTestPolylines().isEmpty());

        final Polyline line = map.getTestPolylines().get(0);
        assertEquals(3, line.getPoints().size());
        // The colour is compared as a raw ARGB int.
        assertEquals(0xFF25C4FF, line.getColor());
        assertEquals("钟楼地下停车场", text(activity, R.id.park_name));
        assertEquals("2.3", text(activity, R.id.distance));
        assertEquals(app.getString(R.string.kilo_meter), text(activity, R.id.unit));
    }

    @Test
    public void routePlanWithoutARouteSaysItFailed() {
        locateAt(108.95, 34.24, "西安市");

        final Activity activity = routePlan(park("钟楼"));
        Wait.until(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.msg_route_plan_failed), toastText());
        assertTrue(((MapView) activity.findViewById(R.id.map_view)).getMap().getTestPolylines().isEmpty());
    }

    @Test
    public void navigationOffersGpsSettingsWhenOffAndTheMapsWhenOn() {
        final Activity activity = routePlan(park("钟楼"));
        // GPS is switched off after the screen is built, so only the navigate tap sees it as off.
        setGps(false);

        click(activity.findViewById(R.id.navigate));
        assertEquals(app.getString(R.string.tip_open_gps_msg), gpsDialogMessage());
        // Accepting the dialog opens the system location source settings.
        click(gpsDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        setGps(true);
        final PackageInfo amapApp = new PackageInfo();
        amapApp.packageName = "com.autonavi.minimap";
        // Installing a package with this name makes the screen offer a second map choice, so the
        // list then holds two rows.
        shadowOf(app.getPackageManager()).installPackage(amapApp);

        ListView choices = openMapChoices(activity);
        assertEquals(2, choices.getCount());
        assertEquals("内置地图", choices.getItemAtPosition(0).toString());
        tapRow(choices, 0);
        // The navigation page keeps the last params it was given, so the end point's name and
        // coordinate can be checked after the tap.
        assertEquals("钟楼地下停车场", AmapNaviPage.getInstance().getLastTestParams().getEnd().getName());
        // The latitude is a double, so it is compared within 1e-6.
        assertEquals(34.261, AmapNaviPage.getInstance().getLastTestParams().getEnd().getCoordinate().latitude, 1e-6);

        choices = openMapChoices(activity);
        assertEquals("高德地图", choices.getItemAtPosition(1).toString());
        tapRow(choices, 1);
        // Choosing the second row hands off to the installed map package through an intent, with
        // the park latitude in its data URI.
        final Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", external.getPackage());
        assertTrue(external.getDataString().contains("lat=34.261"));
    }

    // ---- helpers

    private static void locateAt(double lng, double lat, String city) {
        // Builds a fix with the "gps" provider, then the location client hands it out to the
        // screens in place of a real location.
        final AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setCity(city);
        AMapLocationClient.setTestLocation(fix);
    }

    private void setGps(boolean enabled) {
        // Only the GPS provider is changed. The other providers keep the state the shadow gives
        // them.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    private void login() {
        stub.logIn("13800138000");
    }

    /** A park as the server describes it, found by part of its name. */
    private static Park park(String name) {
        // Queries page 1 with 20 per page and blocks for the single emitted response. get(0)
        // throws if the name matches no park.
        return ServiceFactory.create(ParkService.class)
                .queryPark(new QueryParkParams().searchName(name).page(1).perPage(20))
                .toBlocking().single().items.get(0);
    }

    private Activity routePlan(Park park) {
        return Robolectric.buildActivity(RoutePlanActivity.class,
                new Intent(app, RoutePlanActivity.class).putExtra("extra-data", park)).setup().get();
    }

    /** Opens a list screen. */
    private static <T extends Activity> T openList(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // fragments exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ParkListFragment listFragment(Activity activity) {
        return (ParkListFragment) onlyFragment(activity);
    }

    private static RefreshListFragment<?> resultFragment(Activity activity) {
        return (RefreshListFragment<?>) onlyFragment(activity);
    }

    private static Fragment onlyFragment(Activity activity) {
        // Takes the first fragment the support manager lists, so it relies on the list fragment
        // being first.
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    private static List<String> names(List<?> parks) {
        final List<String> names = new ArrayList<>();
        for (Object park : parks) {
            // Every item must be a Park, or the cast throws.
            names.add(((Park) park).staticInfo.name);
        }
        return names;
    }

    /** The grid of the n-th header (0 location, 1 history, 2 hot cities) of the city list. */
    private static GridView grid(ViewGroup cityList, int header) {
        final ListView list = (ListView) cityList;
        // Builds a fresh view for that adapter position rather than reading an on-screen child, so
        // it works even when the row is not laid out. The view carries the adapter's state, such
        // as the checked position.
        final View view = list.getAdapter().getView(header, null, list);
        return (GridView) view.findViewById(R.id.grid);
    }

    /** Taps the load-more footer under the list. */
    private static void clickLoadMore(Activity activity) {
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The footer is the adapter's last position, and the assertion below fails if it is not a
        // LoadMoreFooter.
        final int last = list.getAdapter().getCount() - 1;
        final View footer = list.getAdapter().getView(last, null, list);
        assertTrue(footer instanceof LoadMoreFooter);
        click(footer);
    }

    private static EditText searchBox(SearchParkActivity activity) {
        // The search box sits in the action bar's custom view, not in the activity's content view.
        return (EditText) activity.getSupportActionBar().getCustomView().findViewById(R.id.edit_search);
    }

    private ListView openMapChoices(Activity activity) {
        click(activity.findViewById(R.id.navigate));
        // The dialog fragment is shown after the tap, so the wait holds until it is resumed and
        // has a view.
        Wait.until(() -> dialogList(activity) != null);
        return dialogList(activity);
    }

    private static ListView dialogList(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // The first ActionListDialog that is both resumed and has a view wins. It returns null
            // while none does, which is what openMapChoices waits on.
            if (fragment instanceof ActionListDialog && fragment.isResumed() && fragment.getView() != null) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    /** The showing question whether to open the GPS settings. */
    private static AlertDialog gpsDialog() {
        AlertDialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last showing AlertDialog in the order Robolectric recorded them, and fails
            // the test when none is showing.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                shown = (AlertDialog) dialog;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    private static String gpsDialogMessage() {
        return ((TextView) gpsDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void tapRow(AbsListView list, int position) {
        // The same position is passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A tap; the looper then runs, as a tapped screen would, so the next tap is not debounced. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastText() {
        final Toast toast = ShadowToast.getLatestToast();
        // Reads the text view with R.id.text from the toast's view, so the toast has to carry a
        // view with that id.
        return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView findText(View view, String text) {
        // Depth-first search with an exact text match: the first match in child order is returned,
        // or null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
