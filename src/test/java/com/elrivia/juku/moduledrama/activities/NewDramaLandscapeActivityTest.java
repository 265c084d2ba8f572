/*
 * Opens the landscape player for d5 at episode 2 and checks three actions. Liking the episode
 * raises the backend's count by one and updates the label. The next button moves playback to
 * episode 3. A tap on the video, sent as a down and up touch pair, hides the back button along
 * with the share and feedback texts.
 */
package com.elrivia.juku.moduledrama.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.moduledrama.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;


/** A landscape drama plays in the landscape player; liking the episode reaches the backend, "next" plays the next one and a tap on the video hides the controls. */
@RunWith(RobolectricTestRunner.class)
public class NewDramaLandscapeActivityTest {

    /**
     * The landscape controller, closed in teardown.
     */
    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        TestSupport.closeScreen(screen);
    }

    @Test
    public void playsLikesAndMovesToTheNextEpisode() {
        TestSupport.loginNewUser();
        // The Choreographer is paused, so frames run only as untilClock moves the looper clock.
        ShadowChoreographer.setPaused(true);
        // The intent carries the drama id, a key_type of 3 and the starting episode 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDramaLandscapeActivity.class)
                .putExtra("key_drama_id", "d5").putExtra("key_type", 3).putExtra("key_entry_num", 2);
        screen = Robolectric.buildActivity(NewDramaLandscapeActivity.class, intent).setup();
        NewDramaLandscapeActivity activity = (NewDramaLandscapeActivity) screen.get();
        // The current entry is null until the episode loads, so this waits until it is set.
        TestSupport.untilClock(() -> activity.getCurEntry());
        assertEquals("d5-2", activity.getCurEntry().getEntryId());
        // The like count is read from the backend before the tap, so the check can expect exactly
        // one more.
        int likes = TestSupport.entry("d5", 2).getPraiseCnt();
        assertEquals(0, TestSupport.entry("d5", 2).getPraised());

        activity.findViewById(R.id.likeBtn).performClick();
        // The like state updates after the backend answers.
        TestSupport.untilClock(() -> activity.getCurEntry().getPraised() == 1 ? true : null);
        assertEquals(1, TestSupport.entry("d5", 2).getPraised());
        assertEquals(likes + 1, TestSupport.entry("d5", 2).getPraiseCnt());
        assertEquals(String.valueOf(likes + 1), ((TextView) activity.findViewById(R.id.tv_like)).getText().toString());

        // Next moves from episode 2 to 3; the wait ends when the current number reads 3.
        activity.findViewById(R.id.iv_play_next).performClick();
        TestSupport.untilClock(() -> activity.getCurEntryNum() == 3 ? true : null);
        assertEquals("d5-3", activity.getCurEntry().getEntryId());

        // a tap on the video hides the controls, and the words beside them go with them
        View video = activity.findViewById(R.id.player_view);
        // The down and up touches use the same spot at (10,10), 50 ms apart, which reads as a
        // single tap.
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The controls hide after the tap, checked by waiting for the back button to turn
        // INVISIBLE; the texts beside it are then asserted right away.
        TestSupport.untilClock(() -> activity.findViewById(R.id.back).getVisibility() == View.INVISIBLE ? true : null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_share).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_content_feedback).getVisibility());
    }
}
