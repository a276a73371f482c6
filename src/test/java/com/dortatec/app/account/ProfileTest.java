/*
 * Exercises the personal center, the profile and the screens it opens, log-out and an expired
 * session, starting every test already logged in as the seeded user. Screens opened from a row are
 * rebuilt from the intent the tap started, and a result is handed back with receiveResult, so the
 * parent screen reacts as it would on return. Assertions compare the UI with the stub server's
 * rows and with AppSession and AccountStorage, polling with Wait.until, since loads are
 * asynchronous. restartedLogin covers both ways a session ends and checks what is cleared and what
 * is kept.
 */
package com.dortatec.app.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.account.center.PersonalCenterActivity;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.account.profile.associated.AssociatedAccountActivity;
import com.dortatec.app.account.profile.detail.ProfileActivity;
import com.dortatec.app.account.profile.level.UpgradeProgressActivity;
import com.dortatec.app.account.profile.member.MyMemberActivity;
import com.dortatec.app.account.profile.mobile.ChangeMobileActivity;
import com.dortatec.app.account.profile.nickname.ModifyNicknameActivity;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.storage.AccountStorage;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static com.dortatec.app.account.AccountTesting.MOBILE;
import static com.dortatec.app.account.AccountTesting.className;
import static com.dortatec.app.account.AccountTesting.logIn;
import static com.dortatec.app.account.AccountTesting.sendCode;
import static com.dortatec.app.account.AccountTesting.tap;
import static com.dortatec.app.account.AccountTesting.type;
import static com.dortatec.app.account.AccountTesting.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal center, the profile and its screens, log-out and an expired session.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The token is kept, so the mobile-change test can look the same session up on the server
        // after the number moves.
        token = logIn(stub.server, app);
    }

    @After
    public void tearDown() {
        WangApplication.unlockAppRestart();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ProfileActivity profile() {
        final ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The seeded nickname appearing shows that the profile has finished loading from the
        // server. The helpers that follow rely on this before tapping rows.
        Wait.until(() -> "老王".equals(text(profile, R.id.nickname)));
        return profile;
    }

    /** Taps a row of the screen and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // No wait here: the row must start its screen synchronously on the tap.
        // getNextStartedActivity consumes the intent, which is then used to build the screen.
        tap(from, row);
        final Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), className(next));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Waits for the log-in screen that the app opens after the session ends. */
    private Intent restartedLogin() {
        final Intent[] next = new Intent[1];
        // Polls the application's started intents, not those of one activity. Each poll consumes
        // one intent, so any intent for another screen is dropped until the log-in one appears.
        // The session is then cleared while the number is kept, which lets the log-in form be
        // prefilled.
        Wait.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && LoginMobileActivity.class.getName().equals(className(next[0])));
        assertFalse(AppSession.isLoggedIn());
        assertNull(new AccountStorage(app).loadSession());
        assertEquals(MOBILE, new AccountStorage(app).getMobile());
        return next[0];
    }

    @Test
    public void personalCenterShowsProfileAndBalance() {
        final PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();

        // Both the profile and the wallet must have loaded before the level and the tap are
        // checked.
        Wait.until(() -> "老王".equals(text(center, R.id.nickname)) && "余额 ¥100.00".equals(text(center, R.id.balance)));
        assertEquals("V1", text(center, R.id.level_name));
        tap(center, R.id.user_info);
        assertEquals(ProfileActivity.class.getName(), className(shadowOf(center).getNextStartedActivity()));
    }

    @Test
    public void nicknameChangesOnTheServerAndInTheProfile() {
        final ProfileActivity profile = profile();
        final ModifyNicknameActivity modify = open(profile, R.id.nickname_box, ModifyNicknameActivity.class);
        assertEquals("老王", text(modify, R.id.nickname));
        type(modify, R.id.nickname, "小王");
        tap(modify, R.id.bar_right);

        // Finishing comes after the save, so the server row already holds the new nickname by the
        // time it is read.
        Wait.until(modify::isFinishing);
        assertEquals("小王", stub.server.state.userByMobile(MOBILE).get("nickname"));
        // The modify screen's result code is delivered to the profile as if returning from it.
        // Only then does the profile show the new name.
        shadowOf(profile).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), null);
        Wait.until(() -> "小王".equals(text(profile, R.id.nickname)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedAvatarIsUploadedAndSetAsTheUsersAvatar() throws Exception {
        final ProfileActivity profile = profile();
        final File cropped = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final byte[] image = Files.readAllBytes(cropped.toPath());

        // What the crop screen hands back for its request.
        profile.onActivityResult(5182, Activity.RESULT_OK, new Intent().putExtra("output-path", cropped.getPath()));

        waitForToast("修改成功");
        final String avatar = (String) stub.server.state.userByMobile(MOBILE).get("avatar");
        // The server stores the upload under the last path segment of the avatar URL. The bytes it
        // holds must equal the file that was cropped.
        assertArrayEquals(image, stub.server.state.file(avatar.substring(avatar.lastIndexOf('/') + 1)));
        // The in-memory account info must also pick up the new avatar URL, not only the server.
        Wait.until(() -> AppSession.getAccountInfo() != null && avatar.equals(AppSession.getAccountInfo().avatar));
    }

    @Test
    public void mobileMovesToAnUnregisteredNumberWithItsSmsCode() {
        final ProfileActivity profile = profile();
        final ChangeMobileActivity change = open(profile, R.id.mobile_phone_box, ChangeMobileActivity.class);
        final String mobile = "13912345678";
        type(change, R.id.old_mobile, MOBILE);
        type(change, R.id.new_mobile, mobile);
        // The code is requested for the new number and typed into the form.
        type(change, R.id.verify_code, sendCode(change, stub.server, mobile));
        tap(change, R.id.modify);

        Wait.until(change::isFinishing);
        waitForToast("手机号修改成功");
        assertEquals(mobile, AppSession.getMobile());
        assertEquals(mobile, new AccountStorage(app).getMobile());
        // The same token now maps to the new number on the server, and the old number no longer
        // finds any user, so the account moved rather than being copied.
        assertEquals(mobile, stub.server.state.userBySession(token).get("mobile"));
        assertNull(stub.server.state.userByMobile(MOBILE));
        shadowOf(profile).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), null);
        // After the result, the profile shows the new number with its middle four digits masked.
        assertEquals("139****5678", text(profile, R.id.mobile));
    }


    @Test
    public void logOutReturnsToTheSmsLogIn() {
        tap(profile(), R.id.safe_logout);
        final Intent login = restartedLogin();
        // The log-in intent must carry FLAG_ACTIVITY_NEW_TASK, since it arrives through the
        // application rather than an activity.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void anExpiredSessionInThePersonalCenterReturnsToLogInWhichCanBeLeftForTheMap() {
        // Server sessions for the number end while the app still holds its token, so the next
        // request made with it is the first to see the expiry.
        stub.server.state.logoutAll(MOBILE);
        // Building the center is enough to start its requests. The screen itself is not kept.
        Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        final LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class, restartedLogin()).setup().get();
        waitForToast("登录已失效，请重新登录");
        // The number kept in storage prefills the log-in form.
        assertEquals(MOBILE, text(login, R.id.mobile));

        // Closing leaves log-in for the map and finishes the log-in screen.
        tap(login, R.id.close);
        assertEquals(MainActivity.class.getName(), className(shadowOf(login).getNextStartedActivity()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void memberLevelAndUpgradeProgressComeFromTheUsersExperience() {
        final MyMemberActivity member = open(profile(), R.id.level_box, MyMemberActivity.class);
        Wait.until(() -> "V1".equals(text(member, R.id.level_name)));
        assertEquals("当前经验值：120", text(member, R.id.experience));
        assertEquals("下一等级：V2", text(member, R.id.next_level));
        assertEquals("经验值1倍", text(member, R.id.experience_text));

        final UpgradeProgressActivity progress = open(member, R.id.level_box, UpgradeProgressActivity.class);
        Wait.until(() -> "V2".equals(text(progress, R.id.next_name)));
        final ProgressBar bar = progress.findViewById(R.id.level_progress);
        // Progress is compared as a fraction of the bar's max within 0.001, so any max the screen
        // chooses passes, provided the ratio is 0.6.
        assertEquals(0.6, (double) bar.getProgress() / bar.getMax(), 0.001);
    }

    @Test
    public void associatedAccountsShowTheWeChatAccountBoundOnTheServer() {
        final AssociatedAccountActivity associated = Robolectric.buildActivity(AssociatedAccountActivity.class).setup().get();
        Wait.until(() -> "立即绑定".equals(text(associated, R.id.bind)));

        // The server row is changed directly, and a fresh screen is built to read it, because the
        // first one has already loaded the unbound state.
        stub.server.state.userByMobile(MOBILE).put("wechat", "wx-user-2");
        final AssociatedAccountActivity bound = Robolectric.buildActivity(AssociatedAccountActivity.class).setup().get();
        Wait.until(() -> "已绑定".equals(text(bound, R.id.bind)));
        assertEquals("微信用户wx-user-2", text(bound, R.id.wechat));
    }
}
