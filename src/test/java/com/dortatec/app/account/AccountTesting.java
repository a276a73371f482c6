package com.dortatec.app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.test.Wait;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests do as a user or as the app: log in, type, tap, read the toast.
 */
final class AccountTesting {

    static final String MOBILE = "13800138000";

    private AccountTesting() {
    }

    /** Logs the seeded user in as the app does after a log-in; returns the session. */
    static String logIn(StubServer server, Context app) {
        WangApplication.unlockAppRestart();
        final String token = server.state.login(server.state.userByMobile(MOBILE));
        new AccountStorage(app).saveSession(token);
        new AccountStorage(app).saveMobile(MOBILE);
        AppSession.setToken(token);
        AppSession.setMobile(MOBILE);
        return token;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps "get code" and waits for the code the server sent to the number. */
    static String sendCode(Activity activity, StubServer server, String mobile) {
        tap(activity, R.id.send_verify_code);
        final String[] code = new String[1];
        Wait.until(() -> (code[0] = server.state.smsCode(mobile)) != null
                && activity.findViewById(R.id.verify_code).isEnabled());
        return code[0];
    }

    /** Waits for the next activity started from the given one. */
    static Intent nextStarted(Activity from) {
        final Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Waits until a message with this text has been shown. */
    static void waitForToast(String text) {
        Wait.until(() -> {
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (text.equals(((TextView) toast.getView().findViewById(R.id.text)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }
}
