/*
 * Builds three invite records for drama d5, each from a freshly logged-in friend and each naming
 * one inviter, then logs back in as that inviter and opens the unlock list. Clicking unlock on d1,
 * which has no invites, must only show InviteToUnlockDialog and leave its backend lock state at 0.
 * Clicking unlock on d5 must turn its button text to "已解锁" and the backend lock state to 1. The
 * helper position finds a drama in a list, and lockState reads that drama's state from the backend
 * list call.
 */
package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.dialogs.InviteToUnlockDialog;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** An invite-unlock drama opens the invite dialog until enough friends came, then unlocks. */
@RunWith(RobolectricTestRunner.class)
public class MyUnlockListActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Linear scan for the index of the drama with this id; a missing id fails the test with an
     * AssertionError instead of returning -1.
     */
    private static int position(List<?> items, String dramaId) {
        for (int i = 0; i < items.size(); i++) {
            if (dramaId.equals(((DramaInfo) items.get(i)).getDramaId())) {
                return i;
            }
        }
        throw new AssertionError(dramaId + " not listed");
    }

    /**
     * Asks the backend for page 1 with 20 locked dramas and waits for the reply, so the state
     * checked is the server's rather than the row's label. The drama must appear on that first
     * page, or position fails the test.
     */
    private static int lockState(String dramaId) {
        AtomicReference<List<DramaInfo>> list = new AtomicReference<>();
        UserNetApi.getInstance().getLockDramas(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                list.set(dramaInfos);
            }
        });
        List<DramaInfo> dramas = TestSupport.await(list);
        return dramas.get(position(dramas, dramaId)).getLockState();
    }

    @Test
    public void dramaUnlocksOnlyOnceEnoughInvitedFriendsCame() {
        // The inviter's phone is kept so that loginAs can switch back after the friends' logins
        // replace the current user. The inviter's id is read here, before the loop changes
        // UserManager's user.
        String myPhone = TestSupport.loginNewUser().getPhone();
        String myId = UserManager.getInstance().getUserId();
        // three friends open the invite link for d5 (inviteUnlockAll = 3), as MainActivity reports it
        for (int i = 0; i < 3; i++) {
            // Each pass logs in a new user, so the three records carry three different invitees
            // and the same inviter.
            TestSupport.loginNewUser();
            ShareBody body = new ShareBody();
            body.setType(3);
            body.setDramaId("d5");
            body.setInviteUserId(myId);
            body.setBeInviteUserId(UserManager.getInstance().getUserId());
            AtomicReference<Response<Void>> done = new AtomicReference<>();
            CommonNetApi.getInstance().addShareRecord(TestSupport.resumedProvider(), body, new RxSubscriber<Response<Void>>() {
                @Override
                public void onNext(Response<Void> response) {
                    done.set(response);
                }
            });
            // Waiting here stores this record before the next pass logs in another user.
            TestSupport.await(done);
        }
        TestSupport.loginAs(myPhone);

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MyUnlockListActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        MyUnlockListActivity activity = TestSupport.open(MyUnlockListActivity.class, intent).get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        if (rv.getLayoutManager() == null) {
            // the page sets none in code: its layout's app:layoutManager gives it, which the
            // placeholder activity_recycle_view.xml does not have yet
            rv.setLayoutManager(new LinearLayoutManager(activity));
        }
        // The unlock list is filled after an asynchronous load, so the adapter is polled until it
        // holds rows.
        List<?> items = TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return shown.isEmpty() ? null : shown;
        });

        // d1: nobody invited yet, so the invite dialog opens and nothing unlocks
        TestSupport.row(rv, position(items, "d1")).findViewById(R.id.btn_unlock).performClick();
        // The dialog is a Fragment, so it is found by scanning the activity's fragment manager;
        // returning null keeps polling until it appears.
        TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof InviteToUnlockDialog) {
                    return true;
                }
            }
            return null;
        });
        // The click on d1 must have changed nothing on the server.
        assertEquals(0, lockState("d1"));

        // The position is captured once, but row(rv, d5) is looked up again inside the poll, so
        // the text is read from the view currently bound to that row.
        int d5 = position(items, "d5");
        TestSupport.row(rv, d5).findViewById(R.id.btn_unlock).performClick();
        TestSupport.untilClock(() -> "已解锁".equals(((TextView) TestSupport.row(rv, d5).findViewById(R.id.btn_unlock)).getText().toString())
                ? true : null);
        assertEquals(1, lockState("d5"));
    }
}
