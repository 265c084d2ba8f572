/*
 * Covers ARouter navigation out of the setting screen together with the androidx startup provider.
 * The provider is created by hand, and the test then checks that SplitInitializer ran eagerly.
 * navigate turns ARouter's callback into one of three strings, and Robolectric's activity shadow
 * shows which screen was actually started. With a network, a route arrives and the setting screen
 * finishes. With the active network cleared, one route is interrupted and leaves the screen open,
 * while another still arrives and closes it.
 */
package com.elrivia.juku.android.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.split.SplitInitializer;
import com.elrivia.juku.modulemy.activities.AboutUsActivity;
import com.elrivia.juku.modulemy.activities.MyLikeActivity;
import com.elrivia.juku.modulemy.activities.setting.MySettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Start-up initializers and the route interceptor every ARouter navigation passes. */
@RunWith(RobolectricTestRunner.class)
public class RouteInterceptorTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        // Loads the server configs into the app before each test, so navigation starts from a
        // configured state.
        TestSupport.configsLoaded();
    }

    /** Navigates from the activity; gives "lost"/"interrupt"/"arrival" once ARouter has decided. */
    private static String navigate(Activity from, String path) {
        // Holds whichever of the three callbacks fires; if none fires, the test gets no outcome.
        AtomicReference<String> outcome = new AtomicReference<>();
        ARouter.getInstance().build(path).navigation(from, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                outcome.set("lost");
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                outcome.set("interrupt");
            }

            @Override
            public void onArrival(Postcard postcard) {
                outcome.set("arrival");
            }
        });
        return TestSupport.await(outcome);
    }

    @Test
    public void routesCloseTheSettingScreenOnlineAndOnlyWhiteListedRoutesOpenOffline() {
        // the system creates the manifest's startup provider before the app; Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider.class, "com.elrivia.juku.android.androidx-startup");
        // Passes only if SplitInitializer is declared for eager start, not merely available to be
        // started on demand.
        assertTrue(AppInitializer.getInstance(RuntimeEnvironment.getApplication()).isEagerlyInitialized(SplitInitializer.class));

        Activity setting = TestSupport.open(MySettingActivity.class, null).get();
        // With a network, the interceptor lets the route through and the started intent names the
        // target screen.
        assertEquals("arrival", navigate(setting, "/my/MyLikeActivity"));
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(MyLikeActivity.class.getName(), started.getComponent().getClassName());
        // The lambda returns the activity only once it is finishing, so this waits for the setting
        // screen to close itself after navigating.
        TestSupport.until(() -> setting.isFinishing() ? setting : null);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see itself as offline for the rest of this
        // test.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity another = TestSupport.open(MySettingActivity.class, null).get();
        // Offline, the same route is blocked: no activity is started and the setting screen stays
        // open.
        assertEquals("interrupt", navigate(another, "/my/MyLikeActivity"));
        assertNull(shadowOf(another).getNextStartedActivity());
        assertFalse(another.isFinishing());
        // This route is still allowed while offline.
        assertEquals("arrival", navigate(another, "/my/AboutUsActivity"));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(another).getNextStartedActivity().getComponent().getClassName());
        // a white-listed route that is not on the keep-open list still closes the setting screen
        TestSupport.until(() -> another.isFinishing() ? another : null);
    }
}
