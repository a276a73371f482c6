package com.dortatec.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.messages.MessagePushReceiver;
import com.dortatec.app.records.RecordDetailActivity;
import com.dortatec.app.records.RecordSearchActivity;
import com.dortatec.app.support.SessionHelper;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.tencent.android.tpush.XGPushTextMessage;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home: a push message becomes a notification that opens it, and
 * on a phone that knows its location each of its tabs shows what the stub server holds for the
 * logged-in user; a record opens its detail, and the search finds records by plate and entry time.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        final AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(34.2235);
        fix.setLongitude(108.9480);
        fix.setCity("西安市");
        AMapLocationClient.setTestLocation(fix);
    }

    @After
    public void tearDown() {
        ListCache.clearAll();
        AMapLocationClient.setTestLocation(null);
        MessagePushReceiver.resetPushType();
    }

    @Test
    public void pushOpensTheOlderHomeWhoseTabsShowTheServersData() {
        final XGPushTextMessage message = new XGPushTextMessage();
        message.setContent("{\"title\":\"停车缴费\",\"msg\":\"陕A12345 有待缴账单\",\"type\":2}");
        new MessagePushReceiver().onTextMessage(app, message);

        final List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("停车缴费", shadowOf(notifications.get(0)).getContentTitle().toString());
        final Intent intent = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // Logged out, push type 2 opens the payment tab on paying by plate.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(((RadioButton) home.findViewById(R.id.payment)).isChecked());
        assertTrue(home.findViewById(R.id.pay_this).isShown());

        // The user logs in as the login screens do.
        stub.logIn("13800138000");
        SessionHelper.onLogin(home);
        Wait.until(() -> !ListCache.get(Vehicle.class).isEmpty() && AppSession.getWallet() != null);

        home.findViewById(R.id.nearby).performClick();
        waitForRow(home, "小寨赛格停车场");
        assertEquals("西安市", ((TextView) home.findViewById(R.id.location_text)).getText().toString());

        // Records of the first verified vehicle; a record opens its detail.
        home.findViewById(R.id.record).performClick();
        final View row = waitForRow(home, "小寨赛格停车场");
        assertTrue(texts(row).contains("12.00") && texts(row).contains("支付成功"));
        final ListView records = (ListView) row.getParent();
        records.performItemClick(row, records.getPositionForView(row), 0);
        final Intent detailIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, detailIntent).setup().get();
        assertEquals(((TextView) row.findViewById(R.id.time)).getText().toString(), text(detail, R.id.parking_in_time));
        assertFalse(text(detail, R.id.parking_out_time).isEmpty());
        assertEquals("支付成功", text(detail, R.id.payment_state));

        // The search: the plate and a range of entry times that holds only the record of two days ago.
        // Its result refreshes the list, which the pull-to-refresh starts only once the last refresh
        // has closed its header, as it has when a user comes back from the search.
        View frame = records;
        while (!(frame instanceof PtrFrameLayout)) {
            frame = (View) frame.getParent();
        }
        final PtrFrameLayout ptr = (PtrFrameLayout) frame;
        Wait.until(() -> !ptr.isRefreshing() && ptr.getHeaderView().getBottom() <= 0);
        home.findViewById(R.id.bar_left).performClick();
        final Intent searchIntent = shadowOf(home).getNextStartedActivity();
        final RecordSearchActivity search = Robolectric.buildActivity(RecordSearchActivity.class, searchIntent).setup().get();
        final long now = System.currentTimeMillis();
        ((TextView) search.findViewById(R.id.start_date)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - 3000 * 60000L)));
        ((TextView) search.findViewById(R.id.start_time)).setText(new SimpleDateFormat("HH:mm").format(new Date(now - 3000 * 60000L)));
        ((TextView) search.findViewById(R.id.end_date)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - 2800 * 60000L)));
        ((TextView) search.findViewById(R.id.end_time)).setText(new SimpleDateFormat("HH:mm").format(new Date(now - 2800 * 60000L)));
        search.findViewById(R.id.commit).performClick();
        shadowOf(home).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Wait.until(() -> records.getAdapter().getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount() == 1);
        assertTrue(texts(waitForRow(home, "钟楼地下停车场")).contains("20.00"));

        home.findViewById(R.id.profile).performClick();
        Wait.until(() -> texts(home.findViewById(R.id.wallet)).contains("￥100.00"));

        // Back on the payment tab with the vehicles known: the user's unpaid bills.
        home.findViewById(R.id.payment).performClick();
        assertTrue(texts(waitForRow(home, "陕A12345")).contains("钟楼地下停车场"));
    }

    /**
     * Waits until the list shown in the home's container has a row with the text, and returns that
     * row.
     */
    private static View waitForRow(final MainActivity home, final String text) {
        final List<View> found = new ArrayList<>();
        Wait.until(() -> {
            for (View list : views(home.findViewById(R.id.container), ListView.class)) {
                if (list.isShown()) {
                    final ListView listView = (ListView) list;
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        final List<String> row = texts(listView.getChildAt(i));
                        for (String t : row) {
                            if (t.contains(text)) {
                                found.add(listView.getChildAt(i));
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        });
        return found.get(0);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        final List<String> texts = new ArrayList<>();
        for (View v : views(view, TextView.class)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static List<View> views(View view, Class<?> type) {
        final List<View> views = new ArrayList<>();
        if (type.isInstance(view)) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return views;
    }
}
