/*
 * Drives the log-in, reset-password and change-password screens under Robolectric against the stub
 * server that StubServerRule holds, and checks both what the screens show and what the server
 * state recorded. Each test builds a real activity, fills its fields and taps its buttons through
 * the shared AccountTesting helpers, then polls with Wait.until, because the screens answer
 * asynchronously. Toasts are matched by their exact text. The SMS countdown is driven by advancing
 * the main looper's clock instead of waiting in real time.
 */
package com.dortatec.app.account;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.account.login.account.LoginAccountActivity;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.account.login.resetpassword.ResetPasswordActivity;
import com.dortatec.app.account.profile.password.ChangePasswordActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dortatec.app.account.AccountTesting.MOBILE;
import static com.dortatec.app.account.AccountTesting.className;
import static com.dortatec.app.account.AccountTesting.nextStarted;
import static com.dortatec.app.account.AccountTesting.sendCode;
import static com.dortatec.app.account.AccountTesting.tap;
import static com.dortatec.app.account.AccountTesting.type;
import static com.dortatec.app.account.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in by SMS code, and the rules of the log-in and password forms and of the SMS countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The tests seed and read server state through stub.server.state. The password test uses
     * stub.logIn when it needs a session partway through.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // WangApplication.unlockAppRestart is called here and again in tearDown, so every test
        // both starts and ends with it called, whatever the test did in between.
        WangApplication.unlockAppRestart();
    }

    @After
    public void tearDown() {
        WangApplication.unlockAppRestart();
    }

    /** The session kept by the app belongs to this number on the server. */
    private void assertLoggedInAs(String mobile) {
        // Checks the three places the session lives: the in-memory flag, the stored copy (which
        // must equal the in-memory token), and the server, which must map that token back to the
        // expected number.
        assertTrue(AppSession.isLoggedIn());
        assertEquals(AppSession.getToken(), new AccountStorage(app).loadSession());
        assertEquals(mobile, stub.server.state.userBySession(AppSession.getToken()).get("mobile"));
    }

    @Test
    public void smsCodeLogsIn() {
        // Opened as the home map, the park sheet and the log-in tips open it.
        final LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup().get();
        // The close button shows only because the screen was built from the closable intent.
        assertEquals(View.VISIBLE, login.findViewById(R.id.close).getVisibility());
        type(login, R.id.mobile, MOBILE);
        // sendCode returns only after the server holds a code for the number and the code field
        // has been enabled.
        final String code = sendCode(login, stub.server, MOBILE);
        type(login, R.id.verify_code, code);
        tap(login, R.id.commit);

        // nextStarted consumes the started intent. The screen moves on to MainActivity and
        // finishes itself, and the typed number is stored alongside the session.
        assertEquals(MainActivity.class.getName(), className(nextStarted(login)));
        assertLoggedInAs(MOBILE);
        assertEquals(MOBILE, new AccountStorage(app).getMobile());
        assertTrue(login.isFinishing());
    }






    @Test
    public void formsCheckTheNumberAndTheCodeLengthBeforeAnyRequest() {
        final LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup().get();
        final Button send = login.findViewById(R.id.send_verify_code);
        final Button commit = login.findViewById(R.id.commit);
        // With an empty form, both buttons start disabled.
        assertFalse(send.isEnabled());
        assertFalse(commit.isEnabled());

        // Eleven digits enable "get code"; a number that is no mobile is refused on the spot.
        type(login, R.id.mobile, "12345678901");
        // Eleven characters are enough to enable the button. The number's validity is checked only
        // when it is tapped, and the null SMS code shows the refused tap never reached the server.
        assertTrue(send.isEnabled());
        tap(login, R.id.send_verify_code);
        waitForToast("请输入正确的手机号");
        assertNull(stub.server.state.smsCode("12345678901"));

        // Next waits for a number and a code of four characters or more.
        type(login, R.id.mobile, MOBILE);
        // With a valid number, three characters keep commit disabled and four enable it, so the
        // limit is exactly four.
        type(login, R.id.verify_code, "123");
        assertFalse(commit.isEnabled());
        type(login, R.id.verify_code, "1234");
        assertTrue(commit.isEnabled());
        // Clearing the number disables both buttons again, even though the code is still long
        // enough.
        type(login, R.id.mobile, "");
        assertFalse(commit.isEnabled());
        assertFalse(send.isEnabled());

        // The password form needs both fields.
        final LoginAccountActivity account = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        final Button loginButton = account.findViewById(R.id.login);
        type(account, R.id.mobile, MOBILE);
        assertFalse(loginButton.isEnabled());
        type(account, R.id.password, "1");
        assertTrue(loginButton.isEnabled());
    }

    @Test
    public void passwordFormsRefuseAnEmptyOrUnconfirmedPassword() {
        // Reset: after the SMS check, the new password must be given and typed twice alike.
        final ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.mobile, MOBILE);
        type(reset, R.id.verify_code, sendCode(reset, stub.server, MOBILE));
        tap(reset, R.id.next);
        // The confirm field exists only after the step behind next has opened. Tapping commit
        // without this wait could hit the SMS step instead.
        Wait.until(() -> reset.findViewById(R.id.password_confirm) != null);
        tap(reset, R.id.commit);
        // Both password fields are still empty here, so the first refusal is for the missing
        // password.
        waitForToast("请输入登录密码");
        type(reset, R.id.password, "newpass");
        // The repeat differs from the password by its last character only.
        type(reset, R.id.password_confirm, "newpas");
        tap(reset, R.id.commit);
        waitForToast("两次输入的密码不一致");
        // The refused reset keeps the screen open.
        assertFalse(reset.isFinishing());

        // Change: the current and the new password, and a repeat that matches the new one.
        stub.logIn(MOBILE);
        // The stored password is kept, so the end of the test can prove the refused change left it
        // untouched.
        final Object password = stub.server.state.userByMobile(MOBILE).get("password");
        final ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        tap(change, R.id.commit);
        waitForToast("请输入当前密码");
        type(change, R.id.password_current, "123456");
        type(change, R.id.password_new, "654321");
        type(change, R.id.password_again, "654320");
        tap(change, R.id.commit);
        // The toast is read at once, with no wait, because the mismatch check is expected to run
        // on the tap itself, before any request.
        assertEquals("两次输入的密码不一致",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // After a refusal the button stays usable, and the server's password is unchanged.
        assertTrue(change.findViewById(R.id.commit).isEnabled());
        assertEquals(password, stub.server.state.userByMobile(MOBILE).get("password"));
    }

    @Test
    public void theCodeButtonCountsDownSixtySecondsThenOffersToResend() {
        final LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup().get();
        final Button send = login.findViewById(R.id.send_verify_code);
        type(login, R.id.mobile, MOBILE);
        final String first = sendCode(login, stub.server, MOBILE);
        waitForToast("验证码已发送");
        assertFalse(send.isEnabled());
        assertFalse(login.findViewById(R.id.mobile).isEnabled());
        // Either 60 or 59 is accepted, because one tick may already have run by the time the text
        // is read.
        assertTrue(send.getText().toString().matches("(60|59)秒后重发"));

        // idleFor advances the looper clock 30 s and runs every timer due, so the label reads 30
        // or 29 s left.
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(send.getText().toString().matches("(30|29)秒后重发"));
        assertFalse(send.isEnabled());

        // Another 31 s makes 61 s in total, past the 60 s count, so the button offers a resend and
        // the number field unlocks.
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
        assertTrue(login.findViewById(R.id.mobile).isEnabled());

        // A resend starts the count again.
        tap(login, R.id.send_verify_code);
        Wait.until(() -> send.getText().toString().matches("(60|59)秒后重发"));
        assertFalse(send.isEnabled());
        // The resend must produce a new code, different from the first one the server sent.
        assertFalse(first.equals(stub.server.state.smsCode(MOBILE)));
    }
}
