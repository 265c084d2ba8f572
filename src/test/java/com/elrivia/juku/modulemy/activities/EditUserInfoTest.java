/*
 * Robolectric tests of the edit-profile screen for a freshly logged-in user. The first test walks
 * the avatar round trip by hand. It catches the start-for-result request, pauses and stops the
 * edit screen, and runs the avatar chooser. It then passes the chooser's result back through the
 * shadow and resumes the edit screen before submitting. Both tests read the user detail from the
 * backend afterwards to see what was actually saved.
 */
package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/** A logged-in user changes nickname and picks a preset avatar. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {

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
     * Blocks until the user-detail request delivers through onNext and returns the server's
     * current view of the user.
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

    /** The My tab's edit entry. */
    private static ActivityController<MyEditUserInfoActivity> open() {
        ARouter.getInstance().build("/my/MyEditUserInfoActivity").navigation();
        Intent intent = TestSupport.nextStarted();
        assertEquals(MyEditUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        return TestSupport.open(MyEditUserInfoActivity.class, intent);
    }

    @Test
    public void newNameAndPresetAvatarAreSaved() {
        ActivityController<MyEditUserInfoActivity> editScreen = open();
        MyEditUserInfoActivity edit = editScreen.get();
        // The name field starts out filled with the stored user name.
        assertEquals(UserManager.getInstance().getUserName(), ((EditText) edit.findViewById(R.id.et_user_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_user_name)).setText("  新名字  ");

        edit.findViewById(R.id.change_avatar).performClick();
        // Polls for an activity started for result with request code 1; the same request is later
        // passed to receiveResult.
        ShadowActivity.IntentForResult request = TestSupport.until(() -> {
            ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
            return started != null && started.requestCode == 1 ? started : null;
        });
        assertEquals(ChooseAvatarActivity.class.getName(), request.intent.getComponent().getClassName());
        // The edit screen is paused and stopped before the chooser opens, as it would be when
        // another activity comes to the front.
        editScreen.pause().stop();
        ActivityController<ChooseAvatarActivity> chooseScreen = TestSupport.open(ChooseAvatarActivity.class, request.intent);
        ChooseAvatarActivity choose = chooseScreen.get();
        RecyclerView rv = choose.findViewById(R.id.rv);
        // The chooser lists 20 preset avatars, and the item at position 2 is the one picked.
        assertEquals(20, rv.getAdapter().getItemCount());
        TestSupport.row(rv, 2).performClick();
        choose.findViewById(R.id.btn_ok).performClick();
        assertTrue(choose.isFinishing());
        ShadowActivity chosen = shadowOf(choose);
        assertEquals(Activity.RESULT_OK, chosen.getResultCode());
        chooseScreen.pause();
        // Hands the chooser's result code and intent back to the edit screen under the original
        // request.
        shadowOf(edit).receiveResult(request.intent, chosen.getResultCode(), chosen.getResultIntent());
        // The edit screen comes back to the front only after the result has been delivered, and
        // the chooser is torn down after that.
        editScreen.start().resume();
        chooseScreen.stop().destroy();

        edit.findViewById(R.id.btn_submit).performClick();
        TestSupport.untilClock(() -> edit.isFinishing() ? Boolean.TRUE : null);
        // The spaces around the typed name are trimmed before saving, both in the local user and
        // on the server.
        assertEquals("新名字", UserManager.getInstance().getUserName());
        UserDetail saved = detail();
        assertEquals("新名字", saved.getName());
        // The avatar is checked only by its path suffix, and the assertion message is the saved
        // address, so a failure shows what was stored.
        assertTrue(saved.getAvatar(), saved.getAvatar().endsWith("/avatar/1037.png"));
        assertTrue(UserManager.getInstance().getAvatar().endsWith("/avatar/1037.png"));
    }

    @Test
    public void aBlankNameIsNotSent() {
        String name = detail().getName();
        MyEditUserInfoActivity edit = open().get();
        ((EditText) edit.findViewById(R.id.et_user_name)).setText("   ");
        edit.findViewById(R.id.btn_submit).performClick();
        // The lambda is done at once, so this just lets queued clock work run once; a request sent
        // by mistake would have time to complete before the checks.
        TestSupport.untilClock(() -> Boolean.TRUE);
        assertFalse(edit.isFinishing());
        // The server still holds the name read before the edit.
        assertEquals(name, detail().getName());
    }
}
