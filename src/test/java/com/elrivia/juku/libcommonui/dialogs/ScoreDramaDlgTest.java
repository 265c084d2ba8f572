/*
 * Seeds a minute of local watch history for d10, opens the player on episode 1 and waits for
 * ScoreDramaDlg to be shown and laid out. Showing the dialog must set the record's has-show-score
 * flag. A tap on the fourth star must display the score, and posting it must remove the dialog and
 * leave the backend's drama detail marked as scored.
 */
package com.elrivia.juku.libcommonui.dialogs;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.ratingbar.BaseRatingBar;
import com.elrivia.juku.moduledrama.activities.DramaPortraitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Once enough of a drama is watched the player asks for a rating; the stars chosen are posted and the drama counts as scored. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDramaDlgTest {

    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        TestSupport.closeScreen(screen);
    }

    /**
     * Builds a single touch event at x, half way down the view, and dispatches it to the view. The
     * event is recycled afterwards because obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, long downTime, float x) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void watchingLongEnoughAsksForARatingThatIsPosted() {
        TestSupport.loginNewUser();
        // a minute of this drama watched before (config watch_time_score is 60 s)
        LocalWatchHistory watched = JukuDbHelper.getInstance().getLocalWatchHistory("d10");
        watched.setEntryNum(1);
        watched.setTotalWatchTime(60 * 1000L);
        JukuDbHelper.getInstance().saveLocalWatchHistory(watched);
        screen = TestSupport.openPlayer("d10", 1);
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();

        ScoreDramaDlg dlg = TestSupport.untilClock(() -> {
            ScoreDramaDlg d = (ScoreDramaDlg) activity.getSupportFragmentManager().findFragmentByTag(ScoreDramaDlg.class.getName());
            // A width above zero means the dialog has been laid out, so the star children have
            // real bounds for the touch coordinates.
            return d != null && d.getView() != null && d.getView().getWidth() > 0 ? d : null;
        });
        assertEquals(1, JukuDbHelper.getInstance().getLocalWatchHistory("d10").getHasShowScore());

        // tap the right half of the fourth star: 4 stars are a score of 8
        BaseRatingBar stars = dlg.getView().findViewById(R.id.rb_score);
        View fourth = stars.getChildAt(3);
        long down = SystemClock.uptimeMillis();
        // getRight() - 1 is the last pixel inside the fourth star. Both events share the same down
        // time, so they form a single tap.
        touch(stars, MotionEvent.ACTION_DOWN, down, fourth.getRight() - 1);
        touch(stars, MotionEvent.ACTION_UP, down, fourth.getRight() - 1);
        assertEquals("8", ((TextView) dlg.getView().findViewById(R.id.tv_score_value)).getText().toString());
        dlg.getView().findViewById(R.id.post).performClick();

        // Waits until the dialog is no longer added before reading the drama detail back from the
        // backend.
        TestSupport.untilClock(() -> dlg.isAdded() ? null : true);
        assertEquals(1, TestSupport.dramaDetail("d10").getScored());
    }
}
