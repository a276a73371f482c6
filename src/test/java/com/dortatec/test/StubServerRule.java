package com.dortatec.test;

import android.content.Context;

import com.dortatec.api.ApiBootstrap;
import com.dortatec.api.SessionProvider;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import stubserver.StubServer;

/**
 * Starts a fresh stub server for each test, with the key of the app's own setting
 * (res/values/settings.xml), and points the app's API at it. The port is a free one, chosen once
 * for all the tests in this JVM, so that builds on one machine don't share a server.
 */
public class StubServerRule extends ExternalResource {

    private static int port;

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

    @Override
    protected void after() {
        server.stop();
    }
}
