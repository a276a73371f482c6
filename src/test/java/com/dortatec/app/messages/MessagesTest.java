/*
 * Tests the message flows: opening the message center from the personal center, reading both tabs,
 * marking messages read, opening and sharing a promotion, receiving a push, and WeChat's callback.
 * Every test runs logged in as MOBILE. Screens with message tabs are built with show() instead of
 * setup() and waited on with settle(), and fragment() and shownTitles() poll the fragment manager
 * and the ListView until the screen has caught up. isRead checks read marks in the server's
 * message_reads table. WXAPIFactory and MessagePushReceiver keep static test state, which tearDown
 * resets.
 */
package com.dortatec.app.messages;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.account.center.PersonalCenterActivity;
import com.dortatec.app.messages.activity.ActivityDetailActivity;
import com.dortatec.app.messages.center.MessageCenterActivity;
import com.dortatec.app.messages.personal.PersonalMessageFragment;
import com.dortatec.app.messages.system.SystemMessageFragment;
import com.dortatec.app.wxapi.WXEntryActivity;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.ShareBottomSheet;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the message center's two tabs, read marks lowering the unread count,
 * the promotion detail with its WeChat share, a push broadcast reaching the receiver, and WeChat's
 * callback handing the share result back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MessagesTest {

    /**
     * Used both to log in and to filter the server's read marks, so the two always name the same
     * user.
     */
    private static final String MOBILE = "13800138000";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Logged in before each test, so every screen here runs as this user.
        stub.logIn(MOBILE);
    }

    @After
    public void tearDown() {
        // WXAPIFactory's test WeChat setup, its last request and queued responses, and the
        // receiver's pushType are static. Resetting them keeps one test's share or push out of the
        // next.
        WXAPIFactory.resetTest();
        MessagePushReceiver.resetPushType();
    }

    private static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        // Consumes the returned intent from the activity's queue of started screens.
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The fragment of this type that the screen shows, once it has its view. */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // A fragment only counts once it has a view, because callers search that view right away.
        // The list carries the match out of the lambda, and the lambda returns at the first match,
        // so the list holds one entry.
        final List<F> found = new ArrayList<>();
        Wait.until(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found.add(type.cast(fragment));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** The titles of the rows a message list shows, once it shows the given number. */
    private static List<String> shownTitles(RefreshListFragment<?> tab, int count) {
        // ListView children are only the rows laid out, so the count must fit the screen size set
        // on the class.
        final ListView list = (ListView) tab.getView().findViewById(android.R.id.list);
        final List<String> titles = new ArrayList<>();
        Wait.until(() -> {
            // Cleared on each poll, so titles from an earlier, partly loaded pass do not add up.
            titles.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                final TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
                // Children without an R.id.title view are skipped.
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
            // The wait ends only at exactly count titles; more or fewer keeps it waiting.
            return titles.size() == count;
        });
        return titles;
    }

    private boolean isRead(String id) {
        // True when any read row for MOBILE carries this message id.
        return stub.server.state.filter("message_reads", "mobile", MOBILE).stream().anyMatch(row -> id.equals(row.get("id")));
    }

    /**
     * Starts a screen as setup() does, but leaves the main looper to Wait: the message tabs'
     * pull-to-refresh header scrolls on a clock that only Wait moves on, so idling at once would
     * never end.
     */
    private static <A extends Activity> ActivityController<A> show(Class<A> type, Intent intent) {
        // The same steps as setup() up to resume; the two reflective lines below take the place of
        // visible().
        final ActivityController<A> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        final A activity = controller.get();
        // Activity.makeVisible adds mDecor to the window and shows it, so the field is set first.
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        return controller;
    }

    private MessageCenterActivity openMessageCenter(PersonalCenterActivity center) {
        center.findViewById(R.id.message_center).performClick();
        final Intent intent = nextStarted(center);
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        final MessageCenterActivity messages = show(MessageCenterActivity.class, intent).get();
        // Both tabs are settled before returning, so callers see loaded lists and a still header.
        // After this the shown personal messages count as read, as a test below checks.
        settle(fragment(messages, PersonalMessageFragment.class));
        settle(fragment(messages, SystemMessageFragment.class));
        return messages;
    }

    /** Waits until a tab has loaded and its pull-to-refresh header has stopped scrolling. */
    private static void settle(RefreshListFragment<?> tab) {
        final PtrFrameLayout ptr = (PtrFrameLayout) tab.getView().findViewById(R.id.load_more_list_view_ptr_frame);
        // All three conditions must hold at once: items loaded, no refresh running, and nothing
        // left on the main looper.
        Wait.until(() -> !tab.getItems().isEmpty() && !ptr.isRefreshing() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Opens the promotion of the system tab from the message center, and the WeChat share of it. */
    private ActivityController<ActivityDetailActivity> openPromotion() {
        final PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        final MessageCenterActivity messages = openMessageCenter(center);
        ((ViewGroup) messages.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        final SystemMessageFragment system = fragment(messages, SystemMessageFragment.class);
        // The click on child 1 of the tab layout selected the system tab, whose two rows are
        // checked here.
        assertEquals("[停车节, 系统升级公告]", shownTitles(system, 2).toString());
        final ListView list = (ListView) system.getView().findViewById(android.R.id.list);
        // Row 0 is 停车节. Its badge is already gone right after the click, before the detail screen
        // is built.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.badge).getVisibility());
        final Intent intent = nextStarted(messages);
        assertEquals(ActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail is built with show() too, so its looper work is left to Wait.
        return show(ActivityDetailActivity.class, intent);
    }

    @Test
    public void messageCenterShowsThePersonalAndTheSystemTab() {
        final PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        final MessageCenterActivity messages = openMessageCenter(center);
        final ViewGroup tabs = (ViewGroup) messages.findViewById(R.id.tab_layout);
        // Tab 0 is the personal tab and tab 1 the system tab.
        assertEquals("个人消息", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("系统消息", ((TextView) tabs.getChildAt(1)).getText().toString());

        // The personal tab shows first and lists these three titles in this order.
        assertEquals("[缴费成功, 车辆认证通过, 欢迎]",
                shownTitles(fragment(messages, PersonalMessageFragment.class), 3).toString());
        // Switching tabs by a click on child 1, as a user would.
        tabs.getChildAt(1).performClick();
        assertEquals("[停车节, 系统升级公告]", shownTitles(fragment(messages, SystemMessageFragment.class), 2).toString());
    }

    @Test
    public void shownPersonalMessagesAreMarkedReadAndTheUnreadCountGoesDown() {
        final ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        final PersonalCenterActivity center = controller.get();
        final TextView unread = (TextView) center.findViewById(R.id.unread_message);
        // Two personal and two system messages are unread.
        Wait.until(() -> "4条未读消息".equals(unread.getText().toString()));

        openMessageCenter(center);
        // Opening the center marks the shown personal messages p2 and p3 read. Both system rows
        // stay unread even though the system tab was loaded; only opening a promotion marks one
        // read (s2 below).
        Wait.until(() -> isRead("p2") && isRead("p3"));
        assertTrue(!isRead("s1") && !isRead("s2"));

        // Pausing and resuming makes the center read the count again: 4 unread minus the 2
        // personal messages read gives 2.
        controller.pause().resume();
        Wait.until(() -> "2条未读消息".equals(unread.getText().toString()));
    }

    @Test
    public void promotionDetailLoadsItsPageMarksItReadAndSharesItToWeChat() {
        // Set before the detail opens, so the share goes to the test WeChat and its request can be
        // read back.
        WXAPIFactory.setTestWeChat(true, true);
        final ActivityDetailActivity detail = openPromotion().get();
        final String url = "https://www.carlot.example/activity/parking-day.html";
        // The web view's last loaded URL is the promotion page.
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("停车节", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // Opening the detail marks its system message s2 read on the server.
        Wait.until(() -> isRead("s2"));

        detail.findViewById(R.id.bar_right).performClick();
        // The share sheet is a fragment on the detail screen. share_to_friends sends to a chat,
        // which is WXSceneSession below.
        fragment(detail, ShareBottomSheet.class).getView().findViewById(R.id.share_to_friends).performClick();
        Wait.until(() -> WXAPIFactory.getLastTestRequest() != null);
        final SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastTestRequest();
        // The request carries the scene, the page URL as a WXWebpageObject and the promotion's
        // title.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("停车节", req.message.title);

        // Closed above the message center, it goes back there rather than home.
        detail.finish();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aPushBroadcastReachesTheReceiverWhoseNotificationOpensTheHome() {
        // As the push service delivers a text message to the app's receiver.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("content", "{\"title\":\"停车节\",\"msg\":\"停车节期间缴费享优惠\",\"type\":1}"));
        // The broadcast is delivered on the main looper, so the looper is idled before
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle();

        final List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        // The notification title is the title field of the JSON content.
        assertEquals("停车节", shadowOf(notifications.get(0)).getContentTitle().toString());
        // Its content intent opens com.dortatec.app.MainActivity.
        assertEquals(com.dortatec.app.MainActivity.class.getName(),
                shadowOf(notifications.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // The JSON's type 1 ends up in the static pushType, which tearDown resets.
        assertEquals(1, MessagePushReceiver.pushType);
    }

    @Test
    public void aPushWithNoContentShowsNothing() {
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("content", ""));
        shadowOf(Looper.getMainLooper()).idle();

        // An empty content string posts no notification.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void weChatCallbackHandsTheShareResultBackToTheDetailScreen() {
        WXAPIFactory.setTestWeChat(true, true);
        final ActivityController<ActivityDetailActivity> controller = openPromotion();
        // shareTo is called directly, for the timeline scene.
        controller.get().shareTo(SendMessageToWX.Req.WXSceneTimeline);
        Wait.until(() -> WXAPIFactory.getLastTestRequest() != null);
        // The detail is paused and stopped, as when WeChat's screen covers the app.
        controller.pause().stop();

        // WeChat answers by starting the app's callback screen, which keeps the intent and closes.
        final SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A successful response, so the detail should report share_success.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Queued before the callback screen starts, so WXEntryActivity has a response to hand on.
        WXAPIFactory.queueTestResponse(resp);
        final Intent fromWeChat = new Intent().setClassName(app, WXEntryActivity.class.getName()).putExtra("_wxapi_command_type", 2);
        final WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        // The callback screen closes as soon as it is set up.
        assertTrue(entry.isFinishing());

        // Toasts are reset so that the latest one must come from the detail's return to the front.
        ShadowToast.reset();
        // Back at the front, the detail picks up the share result and toasts share_success.
        controller.restart().start().resume();
        assertEquals(app.getString(R.string.share_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // The stored result is expected to be cleared once the detail screen has used it.
        assertNull(WXEntryActivity.getResult());
    }
}
