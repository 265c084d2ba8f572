/*
 * Opens the detail page directly, with the d1 DramaDetail fetched from the test backend as its
 * intent extra. The test first checks the title and the two actor rows. It then taps the follow
 * mark and waits until the label reads has_chasing_drama, and confirms the backend now reports the
 * drama subscribed. Finally it taps go_on and checks that the screen finishes with RESULT_OK and
 * key_is_playing set to true.
 */
package com.elrivia.juku.moduledrama.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.moduledrama.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;


/** The detail page shows the drama and its cast, follows it on the backend and goes back to playing. */
@RunWith(RobolectricTestRunner.class)
public class DramaPortraitDetailActivityTest {

    /**
     * The detail controller, closed in teardown.
     */
    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        TestSupport.closeScreen(screen);
    }

    @Test
    public void showsTheDramaFollowsItAndGoesBackToPlaying() throws Exception {
        TestSupport.loginNewUser();
        DramaDetail d1 = TestSupport.dramaDetail("d1");
        // Robolectric's Choreographer is paused, so frame callbacks run only as the looper clock
        // moves, which untilClock does.
        ShadowChoreographer.setPaused(true);
        // what LaunchUtils.launchToDramaDetailActivity puts in the route
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaPortraitDetailActivity.class)
                .putExtra("key_drama_detail", d1);
        // setup runs the activity through create, start and resume before any assertion.
        screen = Robolectric.buildActivity(DramaPortraitDetailActivity.class, intent).setup();
        DramaPortraitDetailActivity activity = (DramaPortraitDetailActivity) screen.get();

        assertEquals("星河旧梦", ((TextView) activity.findViewById(R.id.tv_film_title)).getText().toString());
        RecyclerView actors = activity.findViewById(R.id.rv_actors);
        // The actor list fills in after load, so the test waits for exactly two rows.
        TestSupport.untilClock(() -> actors.getAdapter().getItemCount() == 2 ? true : null);
        assertEquals(View.VISIBLE, actors.getVisibility());

        // The detail passed in was read before the tap, so it starts unsubscribed.
        assertEquals(0, d1.getSubscribed());
        activity.findViewById(R.id.mark).performClick();
        TextView mark = activity.findViewById(R.id.tv_mark);
        String following = activity.getString(R.string.has_chasing_drama);
        TestSupport.untilClock(() -> following.equals(mark.getText().toString()) ? true : null);
        // A fresh fetch from the backend shows the follow was stored there, not only on the label.
        assertEquals(1, TestSupport.dramaDetail("d1").getSubscribed());

        activity.findViewById(R.id.go_on).performClick();
        assertTrue(activity.isFinishing());
        // The result code and extra are read from the activity's shadow after it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("key_is_playing", false));
    }
}
