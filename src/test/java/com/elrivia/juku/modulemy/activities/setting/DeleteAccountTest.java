/*
 * Runs account deletion from the account screen. The delete row opens a confirm dialog; confirming
 * starts the SMS-code screen for the member's phone and closes the account screen; then the code
 * the stub backend recorded for that visit is entered. setUp logs in a new member first, so a
 * login code already exists, and newCode waits for a code that differs from it. exists asks the
 * server directly whether a user id is still known. One test checks that a right code removes the
 * member and leaves a new visitor; the other checks that a wrong code removes nothing.
 */
package com.elrivia.juku.modulemy.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.activities.login.LoginInputCodeActivity;
import com.elrivia.juku.modulemy.fragments.MyDelAccountDialogFragment;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import backend.StubBackend;

/** A logged-in user deletes the account (confirm dialog, SMS code) and goes on as a visitor. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }
    /**
     * Stub server that records the SMS codes it sends.
     */
    private StubBackend backend;
    /**
     * The account the test logs in as and then deletes.
     */
    private UserDetail member;

    @Before
    public void setUp() {
        TestSupport.freshEventBus();
        backend = TestSupport.backend();
        member = TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
    }

    /** Account screen, "delete account", "delete" in the dialog: the code screen in delete mode. */
    private LoginInputCodeActivity openCodeScreen() {
        // Opened with a null intent, so it starts directly rather than through the router.
        MyAccountActivity account = TestSupport.open(MyAccountActivity.class, null).get();
        account.findViewById(R.id.del_account).performClick();
        // Polls until the dialog fragment is attached and has a view, so its delete button exists.
        MyDelAccountDialogFragment dialog = TestSupport.until(() -> {
            for (Fragment f : account.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyDelAccountDialogFragment && f.getView() != null) {
                    return (MyDelAccountDialogFragment) f;
                }
            }
            return null;
        });
        dialog.getView().findViewById(R.id.btn_del).performClick();
        Intent intent = TestSupport.nextStarted();
        assertEquals(LoginInputCodeActivity.class.getName(), intent.getComponent().getClassName());
        // The code screen must receive the member's own phone, since that is where the code is
        // sent.
        assertEquals(member.getPhone(), intent.getStringExtra(LoginInputCodeActivity.KEY_PHONE));
        assertTrue(account.isFinishing());
        return TestSupport.open(LoginInputCodeActivity.class, intent).get();
    }

    /** The code the backend sent for this visit of the code screen (a new one, not the login's). */
    private String newCode(String before) {
        // Returns the latest code once it is non-null and different from before; with before null,
        // any code passes.
        return TestSupport.until(() -> {
            String code = backend.lastSmsCode(member.getPhone());
            return code != null && !code.equals(before) ? code : null;
        });
    }

    /**
     * A 400 from the detail request counts as no such user and any other error code fails the
     * assertion; an IOException is rethrown as an AssertionError, so a network fault cannot read
     * as deleted.
     */
    private static boolean exists(String userId) {
        try {
            return UserNetApi.getInstance().syncGetUserDetailInfo(userId) != null;
        } catch (AppException e) {
            assertEquals(400, e.getCode());
            return false;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deletingRemovesTheAccountAndLeavesAVisitor() {
        // Seeded so the test can show that deletion clears the stored last-watched drama id.
        SPUtils.put("sp_lastest_drama_id", "d1");
        String loginCode = backend.lastSmsCode(member.getPhone());
        LoginInputCodeActivity input = openCodeScreen();
        ((EditText) input.findViewById(R.id.et_code)).setText(newCode(loginCode));
        input.findViewById(R.id.btn_submit).performClick();

        // The code screen finishes once deletion has gone through.
        TestSupport.untilClock(() -> input.isFinishing() ? Boolean.TRUE : null);
        assertNotEquals(member.getUserId(), UserManager.getInstance().getUserId());
        assertEquals(null, SPUtils.getString("sp_lastest_drama_id", null));
        assertFalse(exists(member.getUserId()));
        // The session now belongs to a user the server knows, so the app carries on as a visitor.
        assertTrue(exists(UserManager.getInstance().getUserId()));
    }

    @Test
    public void aWrongCodeDeletesNothing() {
        String loginCode = backend.lastSmsCode(member.getPhone());
        LoginInputCodeActivity input = openCodeScreen();
        // The wrong code is chosen as in the login test: "111111" if the real code is "000000",
        // otherwise "000000".
        String code = newCode(loginCode);
        ((EditText) input.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        input.findViewById(R.id.btn_submit).performClick();

        View progress = input.findViewById(R.id.progress);
        // The progress view being hidden means the verify request has returned.
        TestSupport.until(() -> progress.getVisibility() == View.GONE ? Boolean.TRUE : null);
        assertFalse(input.isFinishing());
        assertEquals(member.getUserId(), UserManager.getInstance().getUserId());
        assertTrue(exists(member.getUserId()));
        // The locally stored user detail is kept as well.
        assertNotNull(UserManager.getInstance().getUserDetail());
    }
}
