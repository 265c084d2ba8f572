package com.elrivia.juku.moduledrama.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonui.fragment.EpisodeListFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaPortraitEpisodeFragment;
import com.elrivia.juku.moduledrama.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 19: the portrait player loads a drama's episodes, plays the chosen one and switches episodes from the sheet. */
@RunWith(RobolectricTestRunner.class)
public class DramaPortraitActivityTest {

    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        // the player's endless loading animation would keep scheduling layout passes into the next test
        if (screen != null) {
            // entries that arrived while the screen was up are merged before it goes
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    @Test
    public void playsTheEpisodeAndSwitchesFromTheEpisodeSheet() {
        TestSupport.loginNewUser();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaPortraitActivity.class)
                .putExtra("key_drama_id", "d7").putExtra("key_type", 3).putExtra("key_entry_num", 2);
        screen = Robolectric.buildActivity(DramaPortraitActivity.class, intent).setup();
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();
        TestSupport.untilClock(() -> activity.getCurEntry());
        assertEquals(2, activity.getCurEntryNum());
        assertEquals("d7-2", activity.getCurEntry().getEntryId());
        assertEquals(String.format(activity.getString(R.string.set_num), 2), ((TextView) activity.findViewById(R.id.tv_entry_num)).getText().toString());

        activity.findViewById(R.id.choose_episode).performClick();
        DramaPortraitEpisodeFragment sheet = TestSupport.untilClock(() -> (DramaPortraitEpisodeFragment)
                activity.getSupportFragmentManager().findFragmentByTag(DramaPortraitEpisodeFragment.class.getName()));
        EpisodeListFragment list = TestSupport.untilClock(() -> {
            for (androidx.fragment.app.Fragment f : sheet.getChildFragmentManager().getFragments()) {
                if (f instanceof EpisodeListFragment) {
                    return (EpisodeListFragment) f;
                }
            }
            return null;
        });
        RecyclerView rv = TestSupport.untilClock(() -> list.getView() == null ? null : list.getView().findViewById(R.id.rv));
        TestSupport.untilClock(() -> rv.getAdapter().getItemCount() > 4 ? true : null);
        TestSupport.rowOnClock(rv, 4).performClick();

        TestSupport.untilClock(() -> activity.getCurEntryNum() == 5 ? true : null);
        assertEquals("d7-5", activity.getCurEntry().getEntryId());
        assertEquals(5, DataManager.getInstance().getCurPlayEntryNum("d7"));
        assertEquals(String.format(activity.getString(R.string.set_num), 5), ((TextView) activity.findViewById(R.id.tv_entry_num)).getText().toString());
        TestSupport.untilClock(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(DramaPortraitEpisodeFragment.class.getName()) == null ? true : null);
    }
}
