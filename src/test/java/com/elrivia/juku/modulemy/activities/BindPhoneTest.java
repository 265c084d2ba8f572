/*
 * Robolectric tests of binding a phone number from the settings screen while the user is logged
 * out as a visitor. Each test starts with a fresh event bus and no login, and reads the user
 * detail from the stub backend before and after the bind. The bind screen is reached by tapping
 * the settings row and opening the intent that tap starts. The SMS code is taken from the backend
 * stub, not typed from a fixed value. One test binds and checks the stored flags and the server
 * detail; the other checks that an empty number sends no code and that a wrong code changes
 * nothing.
 */
package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.activities.setting.MySettingActivity;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

/** A visitor binds a phone number from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }
    /**
     * Stub backend taken in setUp; enterPhoneAndCode reads the SMS code it recorded for a number.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        TestSupport.freshEventBus();
        backend = TestSupport.backend();
        UserManager.getInstance().logout();
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
    }

    /**
     * Requests the current user's detail and blocks in TestSupport.await until onNext has filled
     * the reference. Only onNext is overridden.
     */
    private static UserDetail detail() {
        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        return TestSupport.await(detail);
    }

    /** Settings, "bind phone number" row. */
    private static MyBindPhoneNumActivity openFromSettings() {
        MySettingActivity settings = TestSupport.open(MySettingActivity.class, null).get();
        settings.findViewById(R.id.bind_phone_num).performClick();
        Intent intent = TestSupport.nextStarted();
        assertEquals(MyBindPhoneNumActivity.class.getName(), intent.getComponent().getClassName());
        return TestSupport.open(MyBindPhoneNumActivity.class, intent).get();
    }

    /** Types the number, asks for the code and types the code the backend sent. */
    private String enterPhoneAndCode(MyBindPhoneNumActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_get_code).performClick();
        // Polls the backend until it holds a code for this number, so the code request must have
        // reached the server before the code is typed.
        String code = TestSupport.until(() -> backend.lastSmsCode(phone));
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        // With both a number and a code typed, the confirm button must be clickable.
        assertTrue(screen.findViewById(R.id.btn_sure).isClickable());
        return code;
    }

    @Test
    public void visitorBindsAPhoneAndBecomesThatAccount() {
        // The visitor's id is kept so the test can check that binding keeps the same user id
        // instead of switching to another account.
        String visitor = detail().getUserId();
        String phone = "13911110032";
        MyBindPhoneNumActivity screen = openFromSettings();
        enterPhoneAndCode(screen, phone);
        screen.findViewById(R.id.btn_sure).performClick();

        // A successful bind finishes the screen, and the test waits for that before reading the
        // preferences.
        TestSupport.until(() -> screen.isFinishing() ? Boolean.TRUE : null);
        // Reads the juku_sp preferences directly. The bind flag must become 1 and the visitor flag
        // 0; the default of -1 tells a missing key apart from a stored 0.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("juku_sp", 0);
        assertEquals(1, sp.getInt(UserManager.KEY_BIND, -1));
        assertEquals(0, sp.getInt(UserManager.KEY_IS_VISITOR, -1));
        UserDetail after = detail();
        assertEquals(visitor, after.getUserId());
        assertEquals(phone, after.getPhone());
        assertEquals(0, after.getVisitor());
    }

    @Test
    public void noNumberSendsNoCodeAndAWrongCodeBindsNothing() {
        String visitor = detail().getUserId();
        MyBindPhoneNumActivity screen = openFromSettings();
        // With no number and no code, the confirm button is not clickable.
        assertFalse(screen.findViewById(R.id.btn_sure).isClickable());
        screen.findViewById(R.id.tv_get_code).performClick();
        // The get-code button is still visible after a tap with no number, and the test takes this
        // to mean no code was sent.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_get_code).getVisibility());

        // A real code is requested first and then replaced by a different six-digit code: if the
        // sent code is 000000, 111111 is typed instead, so the typed code never matches the sent
        // one.
        String code = enterPhoneAndCode(screen, "13911110033");
        ((EditText) screen.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btn_sure).performClick();
        View progress = screen.findViewById(R.id.progress);
        // Waits until the progress view is hidden again, which ends the bind attempt, and only
        // then checks that nothing changed.
        TestSupport.until(() -> progress.getVisibility() == View.GONE ? Boolean.TRUE : null);
        assertFalse(screen.isFinishing());
        assertEquals(visitor, UserManager.getInstance().getUserId());
        UserDetail after = detail();
        assertEquals(1, after.getVisitor());
        // An unbound visitor's detail carries an empty phone string, not null.
        assertEquals("", after.getPhone());
    }
}
