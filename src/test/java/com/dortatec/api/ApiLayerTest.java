/*
 * Runs one real service call through ServiceFactory against the stub server after a stub login,
 * and checks that the parsed profile belongs to the logged-in user.
 */
package com.dortatec.api;

import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.account.AccountService;
import com.dortatec.api.service.account.info.Profile;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.test.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The API layer as the app joins it (ApiBootstrap with the app's session, then ServiceFactory),
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aCallCarriesTheSessionAndItsAnswerComesBackDecryptedAndParsed() {
        stub.logIn("13800138000");
        // toBlocking().single() waits for the call's one emission, so the assertion sees the
        // finished, parsed reply.
        final DataResponse<Profile> profile = ServiceFactory.create(AccountService.class)
                .getProfile(NullParams.INSTANCE).toBlocking().single();
        assertEquals("13800138000", profile.data.mobile);
    }
}
