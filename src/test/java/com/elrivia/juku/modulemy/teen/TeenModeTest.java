/*
 * Walks the teen mode screens in four scenarios: turning the mode on from settings through the
 * agreement, set-password and confirm-password screens; refusing it without agreement or with a
 * mismatched confirmation; closing it from the close tab only with the stored password; and
 * closing it by SMS code when the password is forgotten. Each test starts logged out, with configs
 * loaded and ARouter on this app, and registers the test object so that onTeenMode records the
 * last EventTeenMode. started() takes the next activity a navigation launched, checks its class
 * and opens it, so the screens chain in the order the app navigates. State is read from the
 * SPUtils keys sp_teen_password and sp_on_teen_mode.
 */
package com.elrivia.juku.modulemy.teen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.activities.login.LoginActivity;
import com.elrivia.juku.modulemy.activities.setting.MySettingActivity;
import com.elrivia.juku.modulemy.events.EventTeenMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

/** Jobs 48 and 50: turn teen mode on with a password; turn it off by that password or by SMS. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {
    /**
     * The backend whose recorded SMS codes the forgotten-password test reads.
     */
    private StubBackend backend;
    /**
     * Holds the latest EventTeenMode, or null if none has arrived. JUnit creates a new test
     * instance per test method, so it starts empty in each test.
     */
    private final AtomicReference<EventTeenMode> teenEvent = new AtomicReference<>();

    @Before
    public void setUp() {
        TestSupport.freshEventBus();
        backend = TestSupport.backend();
        // Logging out first makes every test begin as a visitor; the SMS test relies on this for
        // its visitor step.
        UserManager.getInstance().logout();
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // the screens close with their toast windows, which would otherwise reach into the next test's main looper
        TestSupport.closeScreens();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTeenMode(EventTeenMode event) {
        teenEvent.set(event);
    }

    /** Starts the activity an ARouter navigation asked for. */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = TestSupport.nextStarted();
        // The navigation must have targeted the expected activity; a different screen fails here
        // before anything is opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestSupport.open(type, intent).get();
    }

    /**
     * Fills the four code boxes with one digit each. digits needs at least four characters or
     * substring throws. The OK button must be clickable once all four boxes are filled.
     */
    private static void typePassword(Activity screen, String digits) {
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        }
        assertTrue(screen.findViewById(R.id.btn_ok).isClickable());
    }

    @Test
    public void settingsTurnTeenModeOnWithAConfirmedPassword() {
        MySettingActivity settings = open(MySettingActivity.class, null);
        settings.findViewById(R.id.young_mode).performClick();
        OpenTeenModeActivity open = started(OpenTeenModeActivity.class);
        ((android.widget.CheckBox) open.findViewById(R.id.cb_protocol)).setChecked(true);
        open.findViewById(R.id.btn_open).performClick();
        assertTrue(open.isFinishing());

        SetTeenPasswordActivity set = started(SetTeenPasswordActivity.class);
        typePassword(set, "2580");
        set.findViewById(R.id.btn_ok).performClick();
        // The first entry is stored as the password at once, before it is confirmed.
        assertEquals("2580", SPUtils.getString("sp_teen_password"));

        ConfirmTeenPasswordActivity confirm = started(ConfirmTeenPasswordActivity.class);
        typePassword(confirm, "2580");
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(SPUtils.getBoolean("sp_on_teen_mode", false));
        assertTrue(teenEvent.get().isOnTeenMode());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void noAgreementOrAMismatchedConfirmationLeavesTeenModeOff() {
        ARouter.getInstance().build("/teen/OpenTeenModeActivity").navigation();
        OpenTeenModeActivity open = started(OpenTeenModeActivity.class);
        open.findViewById(R.id.btn_open).performClick();
        // The main looper is idled so that any navigation the tap posted would have run before the
        // checks that nothing finished or started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(open.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A stored 2580 against a typed 2581 must not switch the mode on or post an event, and the
        // confirm screen must stay open.
        SPUtils.put("sp_teen_password", "2580");
        ARouter.getInstance().build("/teen/ConfirmTeenPasswordActivity").navigation();
        ConfirmTeenPasswordActivity confirm = started(ConfirmTeenPasswordActivity.class);
        typePassword(confirm, "2581");
        confirm.findViewById(R.id.btn_ok).performClick();
        assertFalse(SPUtils.getBoolean("sp_on_teen_mode", false));
        assertNull(teenEvent.get());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void teenModeClosesOnlyWithTheRightPassword() {
        SPUtils.put("sp_on_teen_mode", true);
        SPUtils.put("sp_teen_password", "2580");
        CloseTeenModeFragment tab = new CloseTeenModeFragment();
        TestSupport.host(tab);
        tab.getView().findViewById(R.id.btn_close).performClick();
        // The close tab launches the password screen with key_data true, and the test opens the
        // screen with that same intent.
        Intent intent = TestSupport.nextStarted();
        assertTrue(intent.getBooleanExtra("key_data", false));
        InputTeenPasswordActivity input = open(InputTeenPasswordActivity.class, intent);

        // After the wrong code the test lets more than 600 ms of clock pass, so that a delayed
        // reaction would have time to show, then checks that no event came and the screen stayed
        // open.
        long firstTap = System.currentTimeMillis();
        typePassword(input, "0852");
        input.findViewById(R.id.btn_ok).performClick();
        TestSupport.untilClock(() -> System.currentTimeMillis() - firstTap > 600 ? Boolean.TRUE : null);
        assertNull(teenEvent.get());
        assertFalse(input.isFinishing());

        // Retyping replaces each box's text. The right password posts an event with teen mode off
        // and finishes the screen.
        typePassword(input, "2580");
        input.findViewById(R.id.btn_ok).performClick();
        TestSupport.untilClock(teenEvent::get);
        assertFalse(teenEvent.get().isOnTeenMode());
        assertTrue(input.isFinishing());
    }

    @Test
    public void forgottenPasswordClosesBySmsForAMemberAndAsksAVisitorToLogIn() {
        SPUtils.put("sp_on_teen_mode", true);
        SPUtils.put("sp_teen_password", "2580");
        ARouter.getInstance().build("/teen/InputTeenPasswordActivity").withBoolean("key_data", true).navigation();
        // As a visitor, the forgotten-password link leads to the login screen instead of the SMS
        // screen.
        InputTeenPasswordActivity asVisitor = started(InputTeenPasswordActivity.class);
        asVisitor.findViewById(R.id.tv_forget_pw).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        // loginNewUser returns the user whose phone number the SMS screen must prefill.
        String phone = TestSupport.loginNewUser().getPhone();
        ARouter.getInstance().build("/teen/InputTeenPasswordActivity").withBoolean("key_data", true).navigation();
        InputTeenPasswordActivity asMember = started(InputTeenPasswordActivity.class);
        asMember.findViewById(R.id.tv_forget_pw).performClick();
        SmsToCloseTeenActivity sms = started(SmsToCloseTeenActivity.class);
        assertEquals(phone, ((EditText) sms.findViewById(R.id.et_phone)).getText().toString());
        // The code recorded before the tap, if any, is kept so that the wait below only accepts a
        // code sent because of this tap.
        String loginCode = backend.lastSmsCode(phone);
        sms.findViewById(R.id.tv_get_code).performClick();
        String code = TestSupport.until(() -> {
            String sent = backend.lastSmsCode(phone);
            return sent != null && !sent.equals(loginCode) ? sent : null;
        });
        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        assertTrue(sms.findViewById(R.id.btn_sure).isClickable());
        sms.findViewById(R.id.btn_sure).performClick();

        // Closing by SMS posts the off event and finishes both the SMS screen and the password
        // screen beneath it.
        TestSupport.until(teenEvent::get);
        assertFalse(teenEvent.get().isOnTeenMode());
        assertTrue(sms.isFinishing());
        assertTrue(asMember.isFinishing());
    }
}
