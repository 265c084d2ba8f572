/*
 * Tests the QR-login authorisation screen against the backend. A secret made by the backend is
 * scanned once, which moves it to CONFIRMING; AuthLoginActivity is then opened with that secret in
 * key_data, and a further scan reads the code's state after the user acts. Confirming must finish
 * the screen and leave CONFIRMED. Cancelling must finish it and leave EXPIRE, and a later confirm
 * on the expired code must keep the screen open and the state at EXPIRE.
 */
package com.elrivia.juku.modulemy.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.model.auth.QRCodeStatus;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

/** A logged-in user authorises (or refuses) a QR login shown on another device. */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }
    /**
     * Set in setUp before each test and used to create QR secrets.
     */
    private StubBackend backend;

    /**
     * The event bus is reset and a user logged in before any screen opens, and routerOnThisApp
     * runs before the ARouter navigation in open.
     */
    @Before
    public void setUp() {
        TestSupport.freshEventBus();
        backend = TestSupport.backend();
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
    }

    /** POST /auth/scanQrLogin as the scan handler sends it; its answer is the code's state on the backend. */
    private static String scan(String secret) {
        AtomicReference<QRCodeStatus> status = new AtomicReference<>();
        UserNetApi.getInstance().scanQRCodeToLogin(TestSupport.resumedProvider(), secret, new RxSubscriber<QRCodeStatus>() {
            @Override
            public void onNext(QRCodeStatus qrCodeStatus) {
                status.set(qrCodeStatus);
            }
        });
        // Returns only the state string of the reply, so tests compare it with plain strings.
        return TestSupport.await(status).getCodeStatus();
    }

    /** The scan handler opens this screen for a code in CONFIRMING state. */
    private static AuthLoginActivity open(String secret) {
        // The Intent is taken from the started queue, and its class is checked before the screen
        // is opened.
        ARouter.getInstance().build("/my/AuthLoginActivity").withString("key_data", secret).navigation();
        Intent intent = TestSupport.nextStarted();
        assertEquals(AuthLoginActivity.class.getName(), intent.getComponent().getClassName());
        return TestSupport.open(AuthLoginActivity.class, intent).get();
    }

    @Test
    public void confirmingLogsTheOtherDeviceIn() {
        String secret = backend.newQrLoginSecret();
        assertEquals("CONFIRMING", scan(secret));
        AuthLoginActivity screen = open(secret);

        screen.findViewById(R.id.btn_login).performClick();
        // Returning Boolean.TRUE ends the wait once the activity is finishing; null keeps it
        // polling.
        TestSupport.until(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertEquals("CONFIRMED", scan(secret));
    }

    @Test
    public void cancellingExpiresTheCodeAndAnExpiredCodeIsNotConfirmed() {
        String secret = backend.newQrLoginSecret();
        assertEquals("CONFIRMING", scan(secret));
        AuthLoginActivity screen = open(secret);
        screen.findViewById(R.id.cancle).performClick();
        TestSupport.until(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertEquals("EXPIRE", scan(secret));

        AuthLoginActivity again = open(secret);
        again.findViewById(R.id.btn_login).performClick();
        View loading = again.findViewById(R.id.loading);
        // On an expired code the screen does not finish, so the wait is for the loading view to
        // turn GONE, which marks the end of the request.
        TestSupport.until(() -> loading.getVisibility() == View.GONE ? Boolean.TRUE : null);
        assertFalse(again.isFinishing());
        assertEquals("EXPIRE", scan(secret));
    }
}
