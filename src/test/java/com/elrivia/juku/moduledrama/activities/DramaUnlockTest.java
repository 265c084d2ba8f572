/*
 * Covers the three answers to a locked episode through the dialogs the player shows, each looked
 * up by its class-name tag once it has a view. Points unlock an ad-locked episode: the user's
 * score drops by the price of 10, both locally and on the backend. When the score is below the
 * price, the points button opens EarnPointsDialog, which leads to the daily-task screen. An
 * invite-locked episode shows InviteToUnlockDialog, whose button opens the share poster.
 * serverScore reads the score back from the backend through the app's own user API.
 */
package com.elrivia.juku.moduledrama.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.dialogs.InviteToUnlockDialog;
import com.elrivia.juku.libcommonui.dialogs.SharePosterDlg;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.dialogs.EarnPointsDialog;
import com.elrivia.juku.moduledrama.dialogs.FreeWatchDialog;
import com.elrivia.juku.moduledrama.net.DramaNetApi;
import com.elrivia.juku.modulemy.activities.MyEverydayTaskActivity;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** A locked episode asks to watch an ad or spend points (points unlock it, too few lead to the daily tasks) or to invite friends. */
@RunWith(RobolectricTestRunner.class)
public class DramaUnlockTest {

    /**
     * The player controller, closed in teardown.
     */
    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        TestSupport.closeScreen(screen);
    }

    private DramaPortraitActivity play(String dramaId, int entryNum) {
        screen = TestSupport.openPlayer(dramaId, entryNum);
        return (DramaPortraitActivity) screen.get();
    }

    /**
     * Waits for the dialog whose tag is the class name. type.cast passes null through, so the
     * probe stays null until the fragment exists and has a view.
     */
    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return TestSupport.untilClock(() -> {
            T d = type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
            return d != null && d.getView() != null ? d : null;
        });
    }

    /**
     * Asks the backend for the user detail and runs the clock until onNext has stored it, then
     * returns its score.
     */
    private static int serverScore() {
        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        return TestSupport.untilClock(detail::get).getScore();
    }

    @Test
    public void pointsUnlockTheLockedEpisode() {
        TestSupport.loginNewUser();
        // The local score before the unlock; the price is checked against it below.
        int before = UserManager.getInstance().getScore();
        DramaPortraitActivity activity = play("d1", 4);
        assertTrue(activity.getCurEntry().isNeedAd());

        FreeWatchDialog ask = dialog(activity, FreeWatchDialog.class);
        // The dialog shows the episode's price, 10 points, which the later checks subtract.
        assertEquals("10", ((TextView) ask.getView().findViewById(R.id.tv_points)).getText().toString());
        ask.getView().findViewById(R.id.btn_no_ad).performClick();

        // The unlock is asynchronous; the entry's scoreUnlock flag turning to 1 marks its arrival.
        TestSupport.untilClock(() -> activity.getCurEntry().getScoreUnlock() == 1 ? true : null);
        assertFalse(activity.getCurEntry().isNeedAd());
        assertEquals(before - 10, UserManager.getInstance().getScore());
        // The backend's score fell by the same 10, so the spend was not only local.
        assertEquals(before - 10, serverScore());
        assertEquals(1, TestSupport.entry("d1", 4).getScoreUnlock());
    }

    @Test
    public void tooFewPointsLeadToTheDailyTasks() {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        // spend the points down below the price of an episode
        for (int n = 4; serverScore() >= 10; n++) {
            AtomicReference<Object> done = new AtomicReference<>();
            DramaNetApi.getInstance().useScoreToUnlockEntry(TestSupport.resumedProvider(), "d2", "d2-" + n, new RxSubscriber<Response<Void>>() {
                @Override
                public void onNext(Response<Void> response) {
                    done.set(response);
                }
            });
            TestSupport.untilClock(done::get);
        }
        DramaPortraitActivity activity = play("d1", 5);

        dialog(activity, FreeWatchDialog.class).getView().findViewById(R.id.btn_no_ad).performClick();
        EarnPointsDialog earn = dialog(activity, EarnPointsDialog.class);
        // The backend still has d1's episode 5 locked, so no points were spent on it.
        assertEquals(0, TestSupport.entry("d1", 5).getScoreUnlock());
        assertTrue(activity.getCurEntry().isNeedAd());

        // The earn button starts the daily-task screen, read from the application's shadow.
        earn.getView().findViewById(R.id.btn_earn).performClick();
        Intent next = TestSupport.untilClock(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MyEverydayTaskActivity.class.getName(), next.getComponent().getClassName());
    }
    @Test
    public void anInviteEpisodeAsksToInviteFriendsWhileTooFewAccepted() {
        TestSupport.loginNewUser();
        // Episode 11 of d1 is locked behind invites rather than an ad.
        DramaPortraitActivity activity = play("d1", 11);
        assertTrue(activity.getCurEntry().isNeedInvite());

        InviteToUnlockDialog invite = dialog(activity, InviteToUnlockDialog.class);
        // The dialog's text is the invite_people_to_unlock_all format with 3, the number of
        // invites needed.
        assertEquals(String.format(activity.getString(R.string.invite_people_to_unlock_all), "3"),
                ((TextView) invite.getView().findViewById(R.id.tv_success)).getText().toString());
        // The drama stays locked, with lock state 0.
        assertEquals(0, activity.getDramaDetail().getLockState());

        invite.getView().findViewById(R.id.btn_invite).performClick();
        dialog(activity, SharePosterDlg.class);
    }
}
