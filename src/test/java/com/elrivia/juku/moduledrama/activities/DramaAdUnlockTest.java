package com.elrivia.juku.moduledrama.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.modulead.AdManager;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.dialogs.FreeWatchDialog;
import com.elrivia.juku.modulejukuad.ui.RewardAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A locked episode unlocked by watching the app's own reward ad. */
@RunWith(RobolectricTestRunner.class)
public class DramaAdUnlockTest {

    private ActivityController<?> screen;
    private ActivityController<?> ad;

    @After
    public void closeScreens() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        if (ad != null) {
            ad.pause().stop().destroy();
        }
        if (screen != null) {
            if (((DramaPortraitActivity) screen.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                screen.pause();
            }
            screen.stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        TestSupport.closeScreens();
    }

    @Test
    public void theOwnRewardAdUnlocksTheLockedEpisode() {
        TestSupport.loginNewUser();
        AdManager.getInstance().init(null); // as the launch screen does
        // d12 is no other test's drama: the app keeps ad-unlocked episodes in memory for the JVM
        screen = TestSupport.openPlayer("d12", 4);
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();
        assertTrue(activity.getCurEntry().isNeedAd());

        FreeWatchDialog ask = TestSupport.untilClock(() -> {
            FreeWatchDialog d = (FreeWatchDialog) activity.getSupportFragmentManager().findFragmentByTag(FreeWatchDialog.class.getName());
            return d != null && d.getView() != null ? d : null;
        });
        View playIcon = activity.findViewById(R.id.iv_play);
        TestSupport.untilClock(() -> playIcon.getVisibility() == View.VISIBLE ? true : null); // held paused while locked
        ask.getView().findViewById(R.id.btn_ad).performClick();

        // GET /ad answers the own reward ad: the app starts RewardAdActivity
        Intent started = TestSupport.untilClock(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(RewardAdActivity.class.getName(), started.getComponent().getClassName());
        // the ad's 1 s count-down runs on Rx's computation clock: this test moves it
        TestScheduler adClock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> adClock);
        screen.pause();
        ad = Robolectric.buildActivity(RewardAdActivity.class, started).setup();
        assertEquals("15", ((TextView) ad.get().findViewById(com.elrivia.juku.modulejukuad.R.id.tv_countdown)).getText().toString());
        View adImage = ad.get().findViewById(com.elrivia.juku.modulejukuad.R.id.iv_open_ad);
        TestSupport.untilClock(() -> adImage.getBackground()); // the ad's image (blurred behind) is on screen

        // 15 s ad, skippable (and rewarded) once 5 s are left; its count-down subscribes on the main looper first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        adClock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("14", ((TextView) ad.get().findViewById(com.elrivia.juku.modulejukuad.R.id.tv_countdown)).getText().toString());
        adClock.advanceTimeBy(9, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.untilClock(() -> activity.getCurEntry().getAdUnlock() == 1 ? true : null);
        ad.get().findViewById(com.elrivia.juku.modulejukuad.R.id.skip).performClick();
        assertTrue(ad.get().isFinishing());
        screen.resume();

        TestSupport.untilClock(() -> playIcon.getVisibility() == View.GONE ? true : null);
        assertFalse(activity.getCurEntry().isNeedAd());
        assertEquals("d12-4", activity.getCurEntry().getEntryId());
        // the unlock request is sent without waiting on the ad: read the backend until it has it
        int adUnlock = 0;
        for (int i = 0; i < 50 && adUnlock == 0; i++) {
            adUnlock = TestSupport.entry("d12", 4).getAdUnlock();
        }
        assertEquals(1, adUnlock);
    }

    /** After a start without network, watching an ad to unlock says to restart the app instead of crashing. */
    @Test
    public void watchingAnAdAfterAnOfflineStartAsksForARestart() {
        TestSupport.backend();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elrivia.juku.android", MainActivity.class.getName());
        // the user leaves a first start (its main screen drops the ad module on close) and starts again, still offline
        TestSupport.closeScreen(TestSupport.open(MainActivity.class, launcher));
        TestSupport.open(MainActivity.class, launcher);
        shadowOf(cm).setActiveNetworkInfo(online);

        TestSupport.loginNewUser();
        screen = TestSupport.openPlayer("d9", 4);
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();
        FreeWatchDialog ask = TestSupport.untilClock(() -> {
            FreeWatchDialog d = (FreeWatchDialog) activity.getSupportFragmentManager().findFragmentByTag(FreeWatchDialog.class.getName());
            return d != null && d.getView() != null ? d : null;
        });
        ask.getView().findViewById(R.id.btn_ad).performClick();
        TestSupport.untilClock(() -> TestSupport.toast(activity, "广告模块未初始化成功，请重启应用再试！"));
    }
}
