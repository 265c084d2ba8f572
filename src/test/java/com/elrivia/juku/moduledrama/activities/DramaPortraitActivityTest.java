/*
 * Drives the portrait player under Robolectric against the test backend that TestSupport sets up.
 * Each test logs in a new user, opens a drama at one episode, acts on the screen, and then runs
 * the main looper's clock through untilClock until a probe returns a value. The episodeSheet
 * helper opens the episode sheet and waits until its list has the rows the test needs. playUntil
 * moves the clock in whole seconds, so an episode can play to its end. Teardown restores the
 * default time zone, which the teen-mode test changes, and idles the looper before closing the
 * screen.
 */
package com.elrivia.juku.moduledrama.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonui.dialogs.VideoSettingDialog;
import com.elrivia.juku.libcommonui.fragment.EpisodeListFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaPortraitEpisodeFragment;
import com.elrivia.juku.moduledrama.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The portrait player loads a drama's episodes, plays the chosen one and switches episodes from the sheet. */
@RunWith(RobolectricTestRunner.class)
public class DramaPortraitActivityTest {

    /**
     * Set by play, so teardown closes whichever player the test opened.
     */
    private ActivityController<DramaPortraitActivity> screen;
    /**
     * Captured when the test instance is built. Teardown puts it back, so the teen-mode zone
     * change does not reach later tests in the same JVM.
     */
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @After
    public void closeScreen() {
        java.util.TimeZone.setDefault(zone);
        // entries that arrived while the screen was up are merged before it goes
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        TestSupport.closeScreen(screen);
    }

    @Test
    public void playsTheEpisodeAndSwitchesFromTheEpisodeSheet() {
        TestSupport.loginNewUser();
        DramaPortraitActivity activity = play("d7", 2);
        // The episode comes from the number passed to openPlayer, and the bar's label is the
        // set_num format filled with that number.
        assertEquals(2, activity.getCurEntryNum());
        assertEquals("d7-2", activity.getCurEntry().getEntryId());
        assertEquals(String.format(activity.getString(R.string.set_num), 2), ((TextView) activity.findViewById(R.id.tv_entry_num)).getText().toString());

        // The sheet's rows are 0-based, so the list must hold more than four rows before row 4,
        // which is episode 5, can be tapped.
        RecyclerView rv = episodeSheet(activity, rows -> rows.getAdapter().getItemCount() > 4);
        TestSupport.rowOnClock(rv, 4).performClick();

        // The switch does not happen inside the click, so the test runs the clock until the
        // current episode number reads 5.
        TestSupport.untilClock(() -> activity.getCurEntryNum() == 5 ? true : null);
        assertEquals("d7-5", activity.getCurEntry().getEntryId());
        // The choice is also stored as the drama's current episode in DataManager, keyed by the
        // drama id.
        assertEquals(5, DataManager.getInstance().getCurPlayEntryNum("d7"));
        assertEquals(String.format(activity.getString(R.string.set_num), 5), ((TextView) activity.findViewById(R.id.tv_entry_num)).getText().toString());
        // Choosing an episode closes the sheet, so the test waits until no fragment with the
        // sheet's tag is left.
        TestSupport.untilClock(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(DramaPortraitEpisodeFragment.class.getName()) == null ? true : null);
    }

    /** Two quick taps on the episode sheet's subscribe mark subscribe the drama once: the backend holds it and the sheet shows it. */
    @Test
    public void aDoubleTapOnTheSheetsMarkLeavesTheDramaSubscribed() {
        TestSupport.loginNewUser();
        // Read from the backend before the taps, so the final check can tell one subscription from
        // two.
        int before = TestSupport.dramaDetail("d7").getSubscribeCnt();
        DramaPortraitActivity activity = play("d7", 1);
        episodeSheet(activity, rows -> rows.getAdapter().getItemCount() > 0);
        android.view.View sheet = activity.getSupportFragmentManager()
                .findFragmentByTag(DramaPortraitEpisodeFragment.class.getName()).getView();
        // The two clicks come back to back, with no clock run between them, so the second tap
        // lands before the first answer.
        sheet.findViewById(R.id.mark).performClick();
        sheet.findViewById(R.id.mark).performClick();

        // both answers arrive
        int[] rounds = {0};
        // The probe returns null for forty rounds, so this only runs the clock 41 rounds to let
        // both answers land; it checks no state.
        TestSupport.untilClock(() -> ++rounds[0] > 40 ? true : null);
        com.elrivia.juku.libcommonfunc.model.drama.DramaDetail stored = TestSupport.dramaDetail("d7");
        // The backend holds the drama as subscribed, and its count rose by exactly one despite the
        // two taps.
        assertEquals(1, stored.getSubscribed());
        assertEquals(before + 1, stored.getSubscribeCnt());
        assertEquals(activity.getString(R.string.has_chasing_drama), ((TextView) sheet.findViewById(R.id.tv_mark)).getText().toString());
    }

    /** The settings sheet marks the speed playing, and a tap on another speed plays at it. */
    @Test
    public void theSettingsSheetMarksThePlayingSpeedAndChangesIt() {
        TestSupport.loginNewUser();
        DramaPortraitActivity activity = play("d7", 1);
        // The settings button opens VideoSettingDialog. The wait below returns the speed tabs only
        // once that sheet, found by its class-name tag, has a view.
        activity.findViewById(R.id.iv_setting).performClick();
        TabLayout tabs = TestSupport.untilClock(() -> {
            androidx.fragment.app.Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(VideoSettingDialog.class.getName());
            return sheet == null || sheet.getView() == null ? null
                    : sheet.getView().findViewById(com.elrivia.juku.libcommonui.R.id.speed_tab_layout);
        });
        // The selected tab stands for the speed now playing, which is 1.0X when the test starts.
        TabLayout.Tab playing = tabs.getTabAt(tabs.getSelectedTabPosition());
        assertEquals("1.0X", playing.getText().toString());
        assertTrue(playing.view.isSelected());
        // Only the playing speed is marked: tab 0, a different speed, has an unselected view.
        assertFalse(tabs.getTabAt(0).view.isSelected());
        // Clicking the fourth tab's view sets the drama detail's speed to 1.5, and the assertion
        // checks it with zero tolerance.
        tabs.getTabAt(3).view.performClick();
        assertEquals(1.5f, activity.getDramaDetail().getSpeed(), 0f);
    }

    private DramaPortraitActivity play(String dramaId, int entryNum) {
        // The controller is kept in the field for teardown before the activity is returned.
        screen = TestSupport.openPlayer(dramaId, entryNum);
        return screen.get();
    }

    /** Lets the player's clock run a second a round (the episode's media is fetched meanwhile) until the probe gives a value. */
    private static <T> T playUntil(java.util.function.Supplier<T> probe) {
        return TestSupport.untilClock(java.time.Duration.ofSeconds(1), 120, probe);
    }

    /** Opens the episode sheet from the player's bar and gives its list once the list is as expected. */
    private static RecyclerView episodeSheet(DramaPortraitActivity activity, java.util.function.Predicate<RecyclerView> ready) {
        // The bar's choose_episode button opens the sheet, which is then looked up by its
        // class-name tag.
        activity.findViewById(R.id.choose_episode).performClick();
        DramaPortraitEpisodeFragment sheet = TestSupport.untilClock(() -> (DramaPortraitEpisodeFragment)
                activity.getSupportFragmentManager().findFragmentByTag(DramaPortraitEpisodeFragment.class.getName()));
        EpisodeListFragment list = TestSupport.untilClock(() -> {
            // The episode list is a child fragment of the sheet, so the search goes through the
            // sheet's child manager, not the activity's.
            for (androidx.fragment.app.Fragment f : sheet.getChildFragmentManager().getFragments()) {
                if (f instanceof EpisodeListFragment) {
                    return (EpisodeListFragment) f;
                }
            }
            return null;
        });
        // The RecyclerView exists only after the list fragment has created its view.
        RecyclerView rv = TestSupport.untilClock(() -> list.getView() == null ? null : list.getView().findViewById(R.id.rv));
        // The caller's predicate decides when enough rows have loaded, for example more than four
        // rows before row 4 can be tapped.
        TestSupport.untilClock(() -> ready.test(rv) ? true : null);
        return rv;
    }

    @Test
    public void anEpisodePlayedToItsEndMovesOnAndTheLastOneToTheNextDrama() {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        // The test starts at episode 5 of d10. In the teen-mode test the d10 sheet holds six rows,
        // so playback here runs through episode 6, the last one.
        DramaPortraitActivity activity = play("d10", 5);

        playUntil(() -> activity.getCurEntryNum() == 6 ? true : null);
        assertEquals("d10-6", activity.getCurEntry().getEntryId());
        assertEquals(String.format(activity.getString(R.string.set_num), 6), ((TextView) activity.findViewById(R.id.tv_entry_num)).getText().toString());

        // After the last episode ends, the player starts another screen. The started intent is
        // read from the application's shadow, one intent per call.
        Intent next = playUntil(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a drama of the home banner, in the player of its orientation (d11 is landscape)
        String nextDrama = next.getStringExtra("key_drama_id");
        assertTrue(nextDrama, java.util.Arrays.asList("d1", "d4", "d11", "d2", "d8").contains(nextDrama));
        assertEquals(("d11".equals(nextDrama) ? NewDramaLandscapeActivity.class : DramaPortraitActivity.class).getName(),
                next.getComponent().getClassName());
        // The player finishes itself once it hands over to the next drama.
        assertTrue(activity.isFinishing());
    }

    /** In teen mode the drama's last episode, played to its end, goes back to the first, not to another drama. */
    @Test
    public void inTeenModeTheLastEpisodeLoopsToTheFirst() {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        // Teen mode is switched on in shared preferences before the player opens. The zone set
        // below is GMT plus (12 minus the current UTC hour): at 15:00 UTC that gives GMT-3, so the
        // local clock reads 12:00, inside the allowed hours.
        com.elrivia.juku.libcommonfunc.utils.SPUtils.put("sp_on_teen_mode", true);
        // teen mode plays only from 06:00 to 22:00: the phone's clock reads midday
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format(java.util.Locale.ROOT, "GMT%+d",
                12 - java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).getHour())));
        DramaPortraitActivity activity = play("d10", 1);
        // d10 shows exactly six rows, so row 5 is episode 6, the last one.
        RecyclerView rv = episodeSheet(activity, rows -> rows.getAdapter().getItemCount() == 6);
        TestSupport.rowOnClock(rv, 5).performClick();
        TestSupport.untilClock(() -> activity.getCurEntryNum() == 6 ? true : null);

        // When episode 6 plays to its end, the number wraps to 1 within the same drama.
        playUntil(() -> activity.getCurEntryNum() == 1 ? true : null);
        assertEquals("d10-1", activity.getCurEntry().getEntryId());
        assertFalse(activity.isFinishing());
        // No other screen was started, since getNextStartedActivity returns null.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
