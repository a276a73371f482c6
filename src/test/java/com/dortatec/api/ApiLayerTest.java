package com.dortatec.api;

import android.content.Context;

import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.city.CityService;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.objects.LoginSession;
import com.dortatec.api.service.user.objects.MobileExists;
import com.dortatec.api.service.user.params.LoginAccountParams;
import com.dortatec.api.service.user.params.LoginMobileParams;
import com.dortatec.api.service.user.params.MobileParams;
import com.dortatec.app.R;
import com.dortatec.test.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The API layer as the app sets it up, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private String session;

    @Before
    public void setUp() {
        final Context context = RuntimeEnvironment.getApplication();
        ApiBootstrap.init(context.getString(R.string.api_key), "http://localhost:" + stub.server.port() + "/", new SessionProvider() {
            @Override
            public String getSessionId() {
                return session;
            }
        }, ApiBootstrap.createClient(true));
    }

    @Test
    public void citiesComeBackDecryptedAndParsed() {
        final CityService cities = ServiceFactory.create(CityService.class);
        final PageResponse<City> all = cities.getCity(NullParams.INSTANCE).toBlocking().single();
        final PageResponse<City> hot = cities.getCityList(NullParams.INSTANCE).toBlocking().single();

        assertTrue(all.success);
        assertEquals(10, all.items.size());
        assertEquals("北京", all.items.get(0).name);
        assertEquals("beijing", all.items.get(0).pinyin);
        assertEquals(5, hot.items.size());
    }

    @Test
    public void userLogsInByPasswordAndBySmsCode() {
        final UserApi users = ServiceFactory.create(UserApi.class);
        final DataResponse<MobileExists> known = users.sendSmsCode(new MobileParams().mobile("13800138000")).toBlocking().single();
        assertTrue(known.data.exists);

        final DataResponse<LoginSession> wrong = users.loginByAccount(new LoginAccountParams()
                .mobile("13800138000").password("not-the-password")).toBlocking().single();
        assertFalse(wrong.success);
        final DataResponse<LoginSession> right = users.loginByAccount(new LoginAccountParams()
                .mobile("13800138000").password("e10adc3949ba59abbe56e057f20f883e")).toBlocking().single();
        assertTrue(right.success);
        assertNotNull(right.data.session);

        assertTrue(users.resendSmsCode(new MobileParams().mobile("13900000001")).toBlocking().single().success);
        final String code = stub.server.state.smsCode("13900000001");
        final DataResponse<LoginSession> bySms = users.loginByMobile(new LoginMobileParams()
                .mobile("13900000001").smsCode(code)).toBlocking().single();
        assertTrue(bySms.success);
        assertTrue(users.sendSmsCode(new MobileParams().mobile("13900000001")).toBlocking().single().data.exists);
    }
}
