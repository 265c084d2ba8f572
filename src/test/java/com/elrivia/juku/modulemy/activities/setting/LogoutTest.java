/*
 * Opens the settings screen for a freshly logged-in member and taps the log-out row twice. The
 * first confirmation is cancelled, and the session must stay. The second is accepted, and the
 * member must be replaced by a visitor with a new user id and token. The test ends by asking the
 * server for the current user's detail, so the visitor is shown to exist there, not only in local
 * state.
 */
package com.elrivia.juku.modulemy.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.dialogs.CommonDialog;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** A logged-in user logs out from the settings screen and goes on as a visitor. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        TestSupport.freshEventBus();
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
    }

    /**
     * Polls until a CommonDialog with a view is attached; the view check ensures its buttons exist
     * before the caller taps one.
     */
    private static CommonDialog dialog(MySettingActivity settings) {
        return TestSupport.until(() -> {
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonDialog && f.getView() != null) {
                    return (CommonDialog) f;
                }
            }
            return null;
        });
    }

    @Test
    public void confirmedLogoutEndsTheSessionAndLeavesAVisitor() {
        String member = UserManager.getInstance().getUserId();
        // Kept to prove that the visitor session uses a different token.
        String memberToken = UserManager.getInstance().getToken();
        MySettingActivity settings = TestSupport.open(MySettingActivity.class, null).get();
        View logOut = settings.findViewById(R.id.log_out);
        // The row must be visible for a member before it is tapped.
        assertEquals(View.VISIBLE, logOut.getVisibility());

        // "cancel" in the confirmation keeps the session
        long firstTap = System.currentTimeMillis();
        logOut.performClick();
        dialog(settings).getView().findViewById(com.elrivia.juku.libcommonui.R.id.cancel).performClick();
        // An empty fragment list means the cancelled dialog has been dismissed.
        TestSupport.until(() -> settings.getSupportFragmentManager().getFragments().isEmpty() ? Boolean.TRUE : null);
        assertEquals(member, UserManager.getInstance().getUserId());
        assertTrue(UserManager.getInstance().isLogin());

        // the row takes one tap per 500 ms
        TestSupport.until(() -> System.currentTimeMillis() - firstTap > 600 ? Boolean.TRUE : null);
        // The second tap falls outside the 500 ms guard because of the 600 ms wait above.
        logOut.performClick();
        dialog(settings).getView().findViewById(com.elrivia.juku.libcommonui.R.id.ok).performClick();
        // A visitor flag of 1 on the new local detail marks the switch as done.
        TestSupport.until(() -> UserManager.getInstance().getUserDetail() != null
                && UserManager.getInstance().getUserDetail().getVisitor() == 1 ? Boolean.TRUE : null);
        assertFalse(UserManager.getInstance().isLogin());
        assertNotEquals(member, UserManager.getInstance().getUserId());
        assertNotEquals(memberToken, UserManager.getInstance().getToken());
        // The settings screen closes after the switch.
        TestSupport.untilClock(() -> settings.isFinishing() ? Boolean.TRUE : null);

        AtomicReference<UserDetail> detail = new AtomicReference<>();
        // Checks on the server, using the new session, that the current user is that visitor.
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        assertEquals(1, TestSupport.await(detail).getVisitor());
        assertEquals(UserManager.getInstance().getUserId(), detail.get().getUserId());
    }
}
