/*
 * Exercises the app's real request path: ConfigNetApi and UserNetApi calls pass through Retrofit,
 * the app's interceptors and RxSubscriber to the StubBackend kept in a field, so a test can change
 * server state between calls. setUp records consent and puts the server's configs into AppConfig
 * before each test. Each call hands its result to an AtomicReference from the subscriber callback,
 * and the test reads it back through TestSupport.await. The three tests cover a plain visitor
 * request, a rejected token that gets renewed and retried, and a failure status that reaches the
 * caller as an AppException.
 */
package com.elrivia.juku.android.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;
import retrofit2.Response;

/** Requests through the app's Retrofit client and interceptors against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * Kept so a test can alter the server's state, as expireToken does.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Uses the same key the protocol dialog's agree button writes.
        SPUtils.put("sp_has_agree_protocol", true);
        AtomicReference<List<ConfigInfo>> configs = new AtomicReference<>();
        ConfigNetApi.getInstance().getConfig(TestSupport.resumedProvider(), new RxSubscriber<List<ConfigInfo>>() {
            @Override
            public void onNext(List<ConfigInfo> configInfos) {
                configs.set(configInfos);
            }
        });
        // The configs fetched from the server go straight into AppConfig, the store later requests
        // and screens read from.
        AppConfig.getInstance().setConfigInfos(TestSupport.await(configs));
    }

    /**
     * Fetches the account detail with whatever token UserManager holds at the moment of the call.
     */
    private UserDetail userDetail() {
        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        return TestSupport.await(detail);
    }

    @Test
    public void statusZeroGivesTheModelOfTheVisitorSession() {
        // No login happens in this test, so the request runs with the visitor session; the
        // returned detail must carry that visitor's id.
        UserDetail detail = userDetail();
        assertEquals(UserManager.getInstance().getUserId(), detail.getUserId());
        assertFalse(UserManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void expiredUserTokenIsRefreshedAndTheRequestRetried() {
        TestSupport.loginNewUser();
        String before = UserManager.getInstance().getToken();
        // The server now rejects the current token, yet the same call must still return the detail
        // and UserManager must end up with a different token. Both can hold only if the request
        // was repeated with a new token rather than failing.
        backend.expireToken(before);
        UserDetail detail = userDetail();
        assertEquals(UserManager.getInstance().getUserId(), detail.getUserId());
        assertNotEquals(before, UserManager.getInstance().getToken());
    }

    @Test
    public void unknownStatusEndsInAppExceptionThroughRxSubscriber() {
        AtomicReference<AppException> error = new AtomicReference<>();
        // Credentials the backend does not accept; onNext is left empty because only the error
        // path is expected.
        UserNetApi.getInstance().loginByPhone(TestSupport.resumedProvider(), "13800000000", "000000x", "",
                new RxSubscriber<UserLoginInfo>() {
                    @Override
                    public void onNext(UserLoginInfo userLoginInfo) {
                    }

                    @Override
                    public void onError(AppException e) {
                        error.set(e);
                    }
                });
        // The backend's status 400 arrives as the exception's code instead of a parsed model.
        assertEquals(400, TestSupport.await(error).getCode());
    }
}
