package com.dortatec.app.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.account.login.account.LoginAccountActivity;
import com.dortatec.app.account.login.bindmobile.BindMobileActivity;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.account.login.resetpassword.ResetPasswordActivity;
import com.dortatec.app.account.register.RegisterActivity;
import com.dortatec.app.account.register.success.RegisterSuccessActivity;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.wxapi.WXEntryActivity;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import static com.dortatec.app.account.AccountTesting.MOBILE;
import static com.dortatec.app.account.AccountTesting.className;
import static com.dortatec.app.account.AccountTesting.digest;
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
 * Log in by SMS code, by password and by WeChat, register and reset a password (jobs 8-12), and
 * the rules of their forms and of the SMS countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WangApplication.unlockAppRestart();
    }

    @After
    public void tearDown() {
        WXAPIFactory.resetTest();
        WangApplication.unlockAppRestart();
    }

    /** The session kept by the app belongs to this number on the server. */
    private void assertLoggedInAs(String mobile) {
        assertTrue(AppSession.isLoggedIn());
        assertEquals(AppSession.getToken(), new AccountStorage(app).loadSession());
        assertEquals(mobile, stub.server.state.userBySession(AppSession.getToken()).get("mobile"));
    }

    @Test
    public void smsCodeLogsIn() {
        // Opened as the home map, the park sheet and the log-in tips open it.
        final LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.close).getVisibility());
        type(login, R.id.mobile, MOBILE);
        final String code = sendCode(login, stub.server, MOBILE);
        type(login, R.id.verify_code, code);
        tap(login, R.id.commit);

        assertEquals(MainActivity.class.getName(), className(nextStarted(login)));
        assertLoggedInAs(MOBILE);
        assertEquals(MOBILE, new AccountStorage(app).getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLogsInAndAWrongPasswordIsRefused() {
        final LoginMobileActivity sms = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup().get();
        tap(sms, R.id.login_with_account);
        final LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class, nextStarted(sms)).setup().get();

        type(login, R.id.mobile, MOBILE);
        type(login, R.id.password, "654321");
        tap(login, R.id.login);
        waitForToast("密码错误");
        assertFalse(AppSession.isLoggedIn());
        assertEquals("", ((TextView) login.findViewById(R.id.password)).getText().toString());

        type(login, R.id.password, "123456");
        tap(login, R.id.login);
        assertEquals(MainActivity.class.getName(), className(nextStarted(login)));
        assertLoggedInAs(MOBILE);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void anUnknownNumberAtPasswordLogInIsOfferedRegistration() {
        final LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        type(login, R.id.mobile, "13912345678");
        type(login, R.id.password, "123456");
        tap(login, R.id.login);
        final Intent register = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), className(register));
        assertEquals("13912345678", register.getStringExtra("extra-data"));
    }

    @Test
    public void aNewNumberRegistersAndEntersTheAppAndATakenNumberIsRefused() {
        final LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        tap(login, R.id.register);
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login)).setup().get();

        type(register, R.id.mobile, MOBILE);
        tap(register, R.id.send_verify_code);
        waitForToast("该手机号已注册");
        assertNull(stub.server.state.smsCode(MOBILE));

        final String mobile = "13912345678";
        type(register, R.id.mobile, mobile);
        type(register, R.id.verify_code, sendCode(register, stub.server, mobile));
        tap(register, R.id.next);
        Wait.until(() -> register.findViewById(R.id.password_confirm) != null);
        type(register, R.id.password, "abc123");
        type(register, R.id.password_confirm, "abc123");
        tap(register, R.id.commit);

        final Intent successIntent = nextStarted(register);
        assertEquals(RegisterSuccessActivity.class.getName(), className(successIntent));
        assertEquals(digest("abc123"), stub.server.state.userByMobile(mobile).get("password"));
        final RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, successIntent).setup().get();
        tap(success, R.id.enter_app);
        assertEquals(MainActivity.class.getName(), className(nextStarted(success)));
        assertLoggedInAs(mobile);
    }

    @Test
    public void aPasswordIsResetWithTheSmsCodeOfTheNumber() {
        final LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        tap(login, R.id.forgot);
        final ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, nextStarted(login)).setup().get();

        type(reset, R.id.mobile, "13912345678");
        tap(reset, R.id.send_verify_code);
        waitForToast("该手机号未注册");
        assertNull(stub.server.state.smsCode("13912345678"));

        type(reset, R.id.mobile, MOBILE);
        type(reset, R.id.verify_code, sendCode(reset, stub.server, MOBILE));
        tap(reset, R.id.next);
        Wait.until(() -> reset.findViewById(R.id.password_confirm) != null);
        type(reset, R.id.password, "newpass");
        type(reset, R.id.password_confirm, "newpass");
        tap(reset, R.id.commit);

        Wait.until(reset::isFinishing);
        waitForToast("密码重置成功");
        assertEquals(digest("newpass"), stub.server.state.userByMobile(MOBILE).get("password"));
    }

    @Test
    public void weChatLogInStopsWhereWeChatIsMissingElseBindsAMobile() {
        final ActivityController<LoginMobileActivity> controller = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup();
        final LoginMobileActivity login = controller.get();
        tap(login, R.id.login_with_wechat);
        waitForToast("未安装微信");
        assertNull(WXAPIFactory.getLastTestRequest());

        WXAPIFactory.setTestWeChat(true, true);
        tap(login, R.id.login_with_wechat);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.getLastTestRequest()).scope);
        final SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-user-1";
        WXAPIFactory.queueTestResponse(resp);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
        controller.pause().resume();

        final Intent bindIntent = nextStarted(login);
        assertEquals(BindMobileActivity.class.getName(), className(bindIntent));
        final BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, bindIntent).setup().get();
        type(bind, R.id.mobile, MOBILE);
        type(bind, R.id.verify_code, sendCode(bind, stub.server, MOBILE));
        tap(bind, R.id.bind);
        assertEquals(MainActivity.class.getName(), className(nextStarted(bind)));
        shadowOf(login).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);

        // The WeChat account now belongs to the seeded user, whose session the app keeps.
        assertLoggedInAs(MOBILE);
        final Map<String, Object> user = stub.server.state.userByMobile(MOBILE);
        assertEquals("wx-user-1", user.get("wechat"));
        assertEquals(user, stub.server.state.find("users", "wechat", "wx-user-1"));
    }

    @Test
    public void formsCheckTheNumberAndTheCodeLengthBeforeAnyRequest() {
        final LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup().get();
        final Button send = login.findViewById(R.id.send_verify_code);
        final Button commit = login.findViewById(R.id.commit);
        assertFalse(send.isEnabled());
        assertFalse(commit.isEnabled());

        // Eleven digits enable "get code"; a number that is no mobile is refused on the spot.
        type(login, R.id.mobile, "12345678901");
        assertTrue(send.isEnabled());
        tap(login, R.id.send_verify_code);
        waitForToast("请输入正确的手机号");
        assertNull(stub.server.state.smsCode("12345678901"));

        // Next waits for a number and a code of four characters or more.
        type(login, R.id.mobile, MOBILE);
        type(login, R.id.verify_code, "123");
        assertFalse(commit.isEnabled());
        type(login, R.id.verify_code, "1234");
        assertTrue(commit.isEnabled());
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
    public void theCodeButtonCountsDownSixtySecondsThenOffersToResend() {
        final LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class,
                LoginMobileActivity.loginWithClosableIntent(app)).setup().get();
        final Button send = login.findViewById(R.id.send_verify_code);
        type(login, R.id.mobile, MOBILE);
        final String first = sendCode(login, stub.server, MOBILE);
        waitForToast("验证码已发送");
        assertFalse(send.isEnabled());
        assertFalse(login.findViewById(R.id.mobile).isEnabled());
        assertTrue(send.getText().toString().matches("(60|59)秒后重发"));

        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(send.getText().toString().matches("(30|29)秒后重发"));
        assertFalse(send.isEnabled());

        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
        assertTrue(login.findViewById(R.id.mobile).isEnabled());

        // A resend starts the count again.
        tap(login, R.id.send_verify_code);
        Wait.until(() -> send.getText().toString().matches("(60|59)秒后重发"));
        assertFalse(send.isEnabled());
        assertFalse(first.equals(stub.server.state.smsCode(MOBILE)));
    }
}
