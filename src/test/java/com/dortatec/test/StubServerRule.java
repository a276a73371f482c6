package com.dortatec.test;

import android.content.Context;

import com.dortatec.api.ApiBootstrap;
import com.dortatec.api.SessionProvider;
import com.dortatec.app.AppSession;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.storage.LocationStorage;
import com.dortatec.app.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

import stubserver.StubServer;

/**
 * Starts a fresh stub server for each test, with the key of the app's own setting
 * (res/values/settings.xml), and points the app's API at it. The port is a free one, chosen once
 * for all the tests in this JVM, so that builds on one machine don't share a server. Work that a
 * test leaves running on Schedulers.io() (requests nobody waits for) ends before the server stops,
 * so that its answer or error cannot reach the next test. The device of each test has free
 * storage, as a phone has, and no position saved by an earlier test: LocationStorage keeps the
 * preferences it first opened in a static field, which a new process would not have.
 */
public class StubServerRule extends ExternalResource {

    private static int port;

    private static final AtomicInteger ioWork = new AtomicInteger();

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        final Context context = RuntimeEnvironment.getApplication();
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        final String key = context.getString(R.string.api_key);
        ioWork.set(0);
        final Field cachedPrefs = LocationStorage.class.getDeclaredField("cachedPrefs");
        cachedPrefs.setAccessible(true);
        cachedPrefs.set(null, null);
        // 32 GB of storage, 8 GB of it free, in blocks of ShadowStatFs.BLOCK_SIZE (4 KB).
        ShadowStatFs.registerStats("/", 8 << 20, 2 << 20, 2 << 20);
        RxJavaHooks.setOnIOScheduler(StubServerRule::counting);
        server = new StubServer(port, key).start();
        final String url = "http://localhost:" + port + "/";
        ApiBootstrap.init(key, url, new SessionProvider() {
            @Override
            public String getSessionId() {
                return AppSession.getToken();
            }
        }, ApiBootstrap.createClient(false));
        ApiBootstrap.initUpload(url, ApiBootstrap.createPlainClient(false));
    }

    /** Logs the seeded user with this mobile in, and keeps the session as the app does after a log-in. */
    public void logIn(String mobile) {
        final String token = server.state.login(server.state.userByMobile(mobile));
        new AccountStorage(RuntimeEnvironment.getApplication()).saveSession(token);
        AppSession.setToken(token);
    }

    @Override
    protected void after() {
        final long end = System.currentTimeMillis() + 5000;
        while (ioWork.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        server.stop();
    }

    private static Scheduler counting(final Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                final Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(final Action0 action, long delay, TimeUnit unit) {
                        ioWork.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                ioWork.decrementAndGet();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }
}
