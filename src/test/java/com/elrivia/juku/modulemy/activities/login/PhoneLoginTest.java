/*
 * Drives the SMS-code screen the way the login flow reaches it. A router call opens the screen
 * with a phone number, and the code the stub backend recorded for that number is typed in. The
 * result is read from three places: whether the screen is finishing, the visitor and bind flags in
 * the shared preferences file, and a fresh user-detail request. setUp gives each test a new event
 * bus, a stub backend, a logged-out user and a router pointed at this app, so each test starts as
 * a visitor. The second test also listens on the event bus for the teen-mode event.
 */
package com.elrivia.juku.modulemy.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.events.EventTeenMode;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

/** Log in with a phone number and the SMS code the backend sent to it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }
    /**
     * Stub server whose lastSmsCode lookup supplies the code that was sent to a phone.
     */
    private StubBackend backend;
    /**
     * Filled by onTeenMode; an AtomicReference so the polling lambda can read the event the
     * subscriber stored.
     */
    private final AtomicReference<EventTeenMode> teenEvent = new AtomicReference<>();

    @Before
    public void setUp() {
        TestSupport.freshEventBus();
        backend = TestSupport.backend();
        // Logging out first means a successful code shows up as a change from visitor to member.
        UserManager.getInstance().logout();
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
    }

    /** LoginActivity's "get code" button goes here with the number it checked; the screen asks for a code at once. */
    private LoginInputCodeActivity openCodeScreen(String phone) {
        // The intent is captured rather than launched, so the test can check that it targets the
        // code screen before opening that activity with it.
        ARouter.getInstance().build("/my/LoginInputCodeActivity").withString("phone_num", phone).navigation();
        Intent next = TestSupport.nextStarted();
        assertEquals(LoginInputCodeActivity.class.getName(), next.getComponent().getClassName());
        return TestSupport.open(LoginInputCodeActivity.class, next).get();
    }

    /**
     * Types the code and taps submit; the clickable check makes a disabled button fail the test
     * instead of silently ignoring the tap.
     */
    private static void submit(LoginInputCodeActivity input, String code) {
        ((EditText) input.findViewById(R.id.et_code)).setText(code);
        View button = input.findViewById(R.id.btn_submit);
        assertTrue(button.isClickable());
        button.performClick();
    }

    /**
     * Reads the same preferences file whose keys UserManager defines; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("juku_sp", 0);
    }

    @Test
    public void phoneAndSmsCodeLogInAsThatUser() {
        String phone = "13911110030";
        LoginInputCodeActivity input = openCodeScreen(phone);
        // until polls the lambda until it yields non-null, so this waits for the screen's own code
        // request to reach the backend.
        submit(input, TestSupport.until(() -> backend.lastSmsCode(phone)));

        // the screen closes when its "logged in" toast goes away
        TestSupport.untilClock(() -> input.isFinishing() ? Boolean.TRUE : null);
        // The default of -1 makes a missing key fail; after login the visitor flag must be 0 and
        // the bind flag 1.
        assertEquals(0, sp().getInt(UserManager.KEY_IS_VISITOR, -1));
        assertEquals(1, sp().getInt(UserManager.KEY_BIND, -1));

        AtomicReference<UserDetail> detail = new AtomicReference<>();
        // Asks the server, not local state, which user the stored session now belongs to.
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        assertEquals(phone, TestSupport.await(detail).getPhone());
        assertEquals(0, detail.get().getVisitor());
    }

    @Subscribe
    public void onTeenMode(EventTeenMode event) {
        teenEvent.set(event);
    }

    @Test
    public void wrongCodeStaysVisitorAndLoginInTeenModeTurnsTeenModeOff() {
        String phone = "13911110031";
        LoginInputCodeActivity input = openCodeScreen(phone);
        String code = TestSupport.until(() -> backend.lastSmsCode(phone));
        // Saved so the test can show the failed attempt leaves the same visitor in place.
        String visitor = UserManager.getInstance().getUserId();

        // Wall-clock time of the first tap; the later wait for more than 600 ms clears the 500 ms
        // guard with a 100 ms margin.
        long firstTap = System.currentTimeMillis();
        // Picks a code that cannot match: if the real code is "000000" the test sends "111111",
        // otherwise it sends "000000".
        submit(input, code.equals("000000") ? "111111" : "000000");
        View progress = input.findViewById(R.id.progress);
        // The progress view going GONE marks the verify request as answered.
        TestSupport.until(() -> progress.getVisibility() == View.GONE ? Boolean.TRUE : null);
        // Runs main-looper work due within three seconds, so a delayed close like the one after
        // the success toast would already have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(input.isFinishing());
        assertEquals(visitor, UserManager.getInstance().getUserId());
        assertEquals(1, sp().getInt(UserManager.KEY_IS_VISITOR, -1));

        // the submit button takes one tap per 500 ms
        TestSupport.until(() -> System.currentTimeMillis() - firstTap > 600 ? Boolean.TRUE : null);
        // Teen mode is turned on before the valid login, so the final assertion shows that the
        // login turns it off.
        SPUtils.put("sp_on_teen_mode", true);
        EventBus.getDefault().register(this);
        try {
            submit(input, code);
            TestSupport.untilClock(teenEvent::get);
        } finally {
            // Unregistering in finally keeps this test object off the default bus even when the
            // wait fails.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(teenEvent.get().isOnTeenMode());
        assertTrue(input.isFinishing());
        assertEquals(0, sp().getInt(UserManager.KEY_IS_VISITOR, -1));
    }
}
