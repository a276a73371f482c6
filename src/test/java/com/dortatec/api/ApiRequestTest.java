/*
 * Sends ApiRequest calls to a stub handler that echoes the session and mobile it received, and
 * checks that success and failure callbacks both run on the main looper. send clears the shared
 * answers list, sends the request, waits until a callback adds an answer, and returns it. The
 * tests change the AppSession token between sends.
 */
package com.dortatec.api;

import android.os.Looper;

import com.dortatec.app.AppSession;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The older screens' request layer: the app's protocol to the stub server, answers on the main
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final List<ApiResponse> answers = new ArrayList<>();
    /**
     * Both branches assert the main looper before recording, so an answer delivered on another
     * thread fails the test instead of being counted.
     */
    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(ApiResponse response) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            answers.add(response);
        }

        @Override
        public void onFailure(ApiResponse response) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            answers.add(response);
        }
    };

    @Before
    public void setUp() {
        // Echoes what the server received.
        stub.server.register(9999, call -> Responses.map("session", call.session, "mobile", call.str("mobile")));
    }

    private ApiResponse send(ApiRequest request) {
        // Clearing first keeps an earlier send's answer from being returned for this one.
        answers.clear();
        request.send(callback);
        Wait.until(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void sessionIsSentWhenPresentAndLeftOutWhenNot() {
        // The token comes from a login made directly in the stub server's state, so the echoed
        // session can be compared with it exactly.
        final String token = stub.server.state.login(stub.server.state.userByMobile("13800138000"));
        AppSession.setToken(token);
        final ApiResponse withSession = send(new ApiRequest("9999").put("mobile", "13800138000"));
        assertTrue(withSession.getStatus());
        assertEquals(token, withSession.getData().getString("session"));
        assertEquals("13800138000", withSession.getData().getString("mobile"));

        AppSession.setToken(null);
        // With no token, the request leaves the session out entirely, so the echo has no session
        // key.
        assertFalse(send(new ApiRequest("9999")).getData().containsKey("session"));
    }

    @Test
    public void errorAnswerReachesTheCallback() {
        AppSession.setToken(null);
        final ApiResponse answer = send(new ApiRequest(ApiUrls.ACCOUNT_INFO));
        assertFalse(answer.getStatus());
        assertEquals("INVALID-SESSION", answer.getCode());
        assertEquals("登录已失效，请重新登录", answer.getMessage());
    }
}
