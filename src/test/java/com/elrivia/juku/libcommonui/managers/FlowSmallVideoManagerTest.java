/*
 * Tests the floating mini-player. With overlay permission granted, the main screen starts and goes
 * to the background, and a player opens episode 2 of drama d7. The small-window switch in the
 * player's settings dialog is turned on, and back is pressed once the episode plays with a known
 * picture size. The test then drives the lifecycles by hand, so the main screen returns while the
 * player is destroyed. Finally it finds the SmallVideoView among the content view's children and
 * checks its visibility, its size and its button back to the player.
 */
package com.elrivia.juku.libcommonui.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.libcommonui.dialogs.VideoSettingDialog;
import com.elrivia.juku.libcommonui.widget.SmallVideoView;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.activities.DramaPortraitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** With the small window turned on, leaving the player keeps the episode playing in a floating mini-player. */
@RunWith(RobolectricTestRunner.class)
public class FlowSmallVideoManagerTest {

    /**
     * Kept as fields so that the after-step can tear down both screens even when the test fails
     * midway.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<DramaPortraitActivity> player;

    @After
    public void closeScreens() {
        // The manager is reached through getInstance, so its state would otherwise reach the next
        // test.
        FlowSmallVideoManager.getInstance().release();
        // Skipped when the test has already destroyed the player.
        if (player != null && !player.get().isDestroyed()) {
            player.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Idling the main looper for a second lets callbacks posted during teardown run before the
        // next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Only root's direct children are checked. Returns null when there is no SmallVideoView, which
     * the waits treat as not ready yet.
     */
    private static SmallVideoView smallWindow(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof SmallVideoView) {
                return (SmallVideoView) child;
            }
        }
        return null;
    }

    @Test
    public void leavingThePlayerShowsTheMiniPlayerWithTheDramasEpisode() {
        TestSupport.freshEventBus();
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        // The floating window needs the overlay permission, which is granted here in Robolectric's
        // settings.
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.elrivia.juku.android", MainActivity.class.getName())).setup();
        // The main screen is paused and stopped so it sits behind the player and can be restarted
        // when the player finishes.
        main.pause().stop();

        player = TestSupport.openPlayer("d7", 2);
        DramaPortraitActivity activity = player.get();

        // the player's settings: "small window in background" on
        activity.findViewById(R.id.iv_setting).performClick();
        VideoSettingDialog settings = TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoSettingDialog && f.getView() != null) {
                    return (VideoSettingDialog) f;
                }
            }
            return null;
        });
        settings.getView().findViewById(com.elrivia.juku.libcommonui.R.id.sw_small_video).performClick();
        // the episode plays with its picture size known
        TestSupport.untilClock(() -> activity.getDramaDetail().getWidth() > 0 && !activity.getDramaDetail().isPaused() ? true : null);

        // back leaves the player for the home screen
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both the down and the up event are sent, as a real key press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // The order follows Android's finish sequence: the player pauses, the screen below
        // restarts and resumes, then the player stops and is destroyed.
        player.pause();
        main.restart().resume();
        player.stop().destroy();

        ViewGroup content = main.get().findViewById(android.R.id.content);
        SmallVideoView window = TestSupport.untilClock(() -> smallWindow(content));
        assertEquals(View.VISIBLE, window.getVisibility());
        assertTrue(com.petterp.floatingx.FloatingX.control().isShow());
        // it shrinks from full screen to the episode's picture: 720x1280 in the catalogue
        ViewGroup.LayoutParams size = TestSupport.untilClock(() -> {
            ViewGroup.LayoutParams lp = window.getChildAt(0).getLayoutParams();
            // Waits until the window's first child is narrower than the display, which means it
            // has shrunk from full screen.
            return lp.width < content.getResources().getDisplayMetrics().widthPixels ? lp : null;
        });
        // The width follows the 720 by 1280 picture. For example, a height of 640 gives 640 * 720
        // / 1280 = 360, and the integer division rounds down.
        assertEquals(size.height * 720 / 1280, size.width);

        // its "back to the player" opens the drama it plays
        View toNormal = window.findViewById(com.elrivia.juku.libcommonui.R.id.to_normal);
        assertNotNull(toNormal);
        toNormal.performClick();
        // The click only records a start intent, so the test reads it from the shadow application
        // instead of launching a screen.
        Intent back = TestSupport.untilClock(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(DramaPortraitActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("d7", back.getStringExtra("key_drama_id"));
        // The tap must leave the same window object attached to the content view.
        assertSame(window, smallWindow(content));
    }
}
