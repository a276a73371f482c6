/*
 * Tests the screens behind the personal center's "more" entry, mostly as a logged-in user reached
 * through openMore. Each screen is built from the intent the previous screen started. nextStarted
 * both consumes that intent and checks its target class. Feedback is checked on screen and in the
 * server's feedbacks table, help pages by the web view's last loaded URL, and version and links by
 * views, toasts and the data of started intents.
 */
package com.dortatec.app.more;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.account.center.PersonalCenterActivity;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.more.feedback.FeedbackActivity;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.tencent.mid.api.MidService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More: feedback sent and listed, help pages in the web view and its allow-list,
 * about and the version check, and the rule that feedback needs a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void logIn() {
        stub.logIn("13800138000");
    }

    private static Intent nextStarted(final Activity from, Class<?> expected) {
        final Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The class is asserted before returning, so a wrong screen fails here with both class
        // names.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The more screen, opened from the personal center by a logged-in user. */
    private MoreActivity openMore() {
        // Logged in before the personal center is built, so the more screen opens as this user.
        logIn();
        final PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.more).performClick();
        return Robolectric.buildActivity(MoreActivity.class, nextStarted(center, MoreActivity.class)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String latestToast() {
        // Toasts here use a custom view, so the text is read from its R.id.text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void feedbackIsSentForThisDeviceAndListed() {
        final MoreActivity more = openMore();
        more.findViewById(R.id.feedback).performClick();
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                nextStarted(more, FeedbackActivity.class)).setup().visible().get();

        ((TextView) feedback.findViewById(R.id.input)).setText("入口的指示牌不清楚");
        // Sending adds the entry to the list once the server answers.
        feedback.findViewById(R.id.send).performClick();
        final ListView list = (ListView) feedback.findViewById(R.id.list);
        // Waits for exactly one item. The row view is then built straight from the adapter, so no
        // layout is needed.
        Wait.until(() -> list.getAdapter().getCount() == 1);
        final TextView content = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content);
        assertEquals("入口的指示牌不清楚", content.getText().toString());
        // After a send the input is cleared and send is enabled again.
        assertEquals("", text(feedback, R.id.input));
        assertTrue(feedback.findViewById(R.id.send).isEnabled());

        // Server records are filtered by the device id from MidService, not by the user.
        final List<Map<String, Object>> records = stub.server.state.filter("feedbacks", "device_id", MidService.getMid(app));
        assertEquals(1, records.size());
        assertEquals("入口的指示牌不清楚", records.get(0).get("content"));
    }

    @Test
    public void aHelpPageOnTheAllowedHostLoadsAndOneElsewhereIsRefused() {
        final MoreActivity more = openMore();
        more.findViewById(R.id.usage).performClick();
        final UsageActivity usage = Robolectric.buildActivity(UsageActivity.class, nextStarted(more, UsageActivity.class)).setup().get();

        usage.findViewById(R.id.common).performClick();
        final WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                nextStarted(usage, WebViewActivity.class)).setup().get();
        // The common-questions entry opens this URL, with 常见问题 as the title.
        assertEquals("https://api.carlot.example:1443/app/v2/help/question.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("常见问题", text(page, R.id.title));

        // A help page elsewhere, opened the same checked way (as the vehicle list opens auto-pay help).
        WebViewActivity.show(usage, R.string.label_usage, "https://api.carpark.example:1443/app/v2/help/autopay.html");
        final WebViewActivity refused = Robolectric.buildActivity(WebViewActivity.class,
                nextStarted(usage, WebViewActivity.class)).setup().get();
        // A page on another host is refused: a toast, the screen finishing, and no URL loaded in
        // the web view.
        assertEquals("请求地址不正确", latestToast());
        assertTrue(refused.isFinishing());
        assertNull(shadowOf((WebView) refused.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersionAndTheCheckFindsItUpToDate() {
        final MoreActivity more = openMore();
        // The more screen shows V4.6.0, and the about screen below shows 版本 4.6.0.
        assertEquals("V4.6.0", text(more, R.id.version));
        more.findViewById(R.id.check_version).performClick();
        // The version check's answer is read as the latest toast right after the click, with no
        // wait.
        assertEquals(app.getString(R.string.msg_version_latest), latestToast());

        more.findViewById(R.id.about_us).performClick();
        final AboutDortaTecActivity about = Robolectric.buildActivity(AboutDortaTecActivity.class,
                nextStarted(more, AboutDortaTecActivity.class)).setup().get();
        assertEquals("版本 4.6.0", text(about, R.id.version));
        about.findViewById(R.id.website_box).performClick();
        // The website and customer-service boxes start their intents at once; their data strings
        // are the site URL and a tel: URI.
        assertEquals("http://www.app-site.example", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.customer_service_box).performClick();
        assertEquals("tel:400-555-0100", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackAsksAnAnonymousUserToLogInFirst() {
        // Without logIn the user is anonymous.
        final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.feedback).performClick();
        final Intent login = nextStarted(more, LoginMobileActivity.class);
        // The login screen is started with request-login set to true.
        assertTrue(login.getBooleanExtra("request-login", false));
    }
}
