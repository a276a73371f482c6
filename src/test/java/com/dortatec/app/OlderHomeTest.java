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
import com.dortatec.app.support.SessionHelper;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.tencent.android.tpush.XGPushTextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home (jobs 6, 31, 54, 63): a push message becomes a notification that opens it, and
 * each of its tabs shows what the stub server holds for the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ListCache.clearAll();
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

        // Records of the first verified vehicle.
        home.findViewById(R.id.record).performClick();
        assertTrue(waitForRow(home, "小寨赛格停车场").contains("12.00"));

        home.findViewById(R.id.profile).performClick();
        Wait.until(() -> texts(home.findViewById(R.id.wallet)).contains("￥100.00"));

        // Back on the payment tab with the vehicles known: the user's unpaid bills.
        home.findViewById(R.id.payment).performClick();
        assertTrue(waitForRow(home, "陕A12345").contains("钟楼地下停车场"));
    }

    /**
     * Waits until the list shown in the home's container has a row with the text, and returns the
     * texts of that row.
     */
    private static List<String> waitForRow(final MainActivity home, final String text) {
        final List<List<String>> found = new ArrayList<>();
        Wait.until(() -> {
            for (View list : views(home.findViewById(R.id.container), ListView.class)) {
                if (list.isShown()) {
                    final ListView listView = (ListView) list;
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        final List<String> row = texts(listView.getChildAt(i));
                        for (String t : row) {
                            if (t.contains(text)) {
                                found.add(row);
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
