package com.dortatec.test;

import android.content.Context;
import android.net.Uri;

import com.dortatec.app.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts a fresh stub server for each test, on the port and with the key of the app's own
 * setting (res/values/settings.xml).
 */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        final Context context = RuntimeEnvironment.getApplication();
        final int port = Uri.parse(context.getString(R.string.api_base_url)).getPort();
        server = new StubServer(port, context.getString(R.string.api_key)).start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
