package com.elrivia.juku.modulecsj.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulecsj.CsjManager;
import com.elrivia.juku.modulecsj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 21: a CSJ drama opens the CSJ player. The DJX SDK does not start in this build (no service),
 * and the player then loads no detail and builds no SDK widget, leaving the screen empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjDramaPlayerActivityTest {

    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        // the player's endless loading animation would keep scheduling layout passes into the next test
        if (screen != null) {
            screen.pause().stop().destroy();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    @Test
    public void aCsjDramaOpensTheCsjPlayerWhichStaysEmptyWithoutTheSdk() {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(CsjManager.getInstance().isStartSuccess());

        DramaInfo csj = new DramaInfo();
        csj.setDramaId("d3");
        csj.setIsCsj(1);
        csj.setCsjId(3001L);
        LaunchUtils.launchToDramaActivity(csj, null);
        ShadowChoreographer.setPaused(true);
        Intent intent = TestSupport.untilClock(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CsjDramaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("d3", intent.getStringExtra("key_drama_id"));

        screen = Robolectric.buildActivity(CsjDramaPlayerActivity.class, intent).setup();
        CsjDramaPlayerActivity activity = (CsjDramaPlayerActivity) screen.get();
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
