/*
 * Exercises the teen-mode shell against the test backend, with every test starting in teen mode
 * under a known password. The tests cover four paths. The home list must match the teen catalogue
 * fetched directly from HomeNetApi. The title's close entry must lead through
 * InputTeenPasswordActivity back to MainActivity with teen mode off. More than an hour of use must
 * open the same password screen as a lock that back cannot leave. The remaining minutes must still
 * run out after the shell is stopped and restarted. Started activities are read from the
 * application's shadow rather than from a single activity.
 */
package com.elrivia.juku.android.ui.teen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.elrivia.juku.modulemy.teen.InputTeenPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The teen-mode shell lists the backend's teen catalogue. */
@RunWith(RobolectricTestRunner.class)
public class TeenHomeTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
        // The last test swaps Rx's computation scheduler for a TestScheduler. Resetting the
        // handler here keeps later tests off that manually driven clock.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Before
    public void setUp() {
        TestSupport.freshEventBus();
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        // Every test begins in teen mode with password 2580, the digits the password test types
        // into the boxes.
        SPUtils.put("sp_on_teen_mode", true);
        SPUtils.put("sp_teen_password", "2580");
    }

    /**
     * Maps the shown items to drama ids in order. Every item must be a DramaInfo, otherwise the
     * cast throws.
     */
    private static List<String> ids(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) {
            out.add(((DramaInfo) item).getDramaId());
        }
        return out;
    }

    private static TeenHomeFragment home(TeenActivity activity) {
        // Polls until TeenActivity has attached its TeenHomeFragment. The lambda returns null
        // while the fragment is absent.
        return TestSupport.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TeenHomeFragment) {
                    return (TeenHomeFragment) f;
                }
            }
            return null;
        });
    }

    @Test
    public void teenHomeListsTheTeenCatalogue() {
        AtomicReference<List<DramaInfo>> teen = new AtomicReference<>();
        // Page 1 with 9 items is fetched straight from the API first, so the expected ids come
        // from the same backend the screen reads.
        HomeNetApi.getInstance().getTeenDramas(TestSupport.resumedProvider(), 1, 9, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                teen.set(dramaInfos);
            }
        });
        List<String> expected = ids(TestSupport.await(teen));

        TeenActivity activity = TestSupport.open(TeenActivity.class, null).get();
        TeenHomeFragment home = home(activity);
        TeenHomeSubFragment list = TestSupport.child(home, TeenHomeSubFragment.class);
        RecyclerView rv = list.getView().findViewById(com.elrivia.juku.libcommonui.R.id.rv);
        // the list loads through the pull-to-refresh header's automatic refresh
        List<?> shown = TestSupport.untilClock(() -> {
            List<?> items = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            // The non-empty check stops an empty list on screen from passing while nothing has
            // loaded. The full lists are then compared in order, so any extra items beyond the
            // expected count fail the equality.
            return items.size() >= expected.size() && !items.isEmpty() ? items : null;
        });
        assertEquals(expected, ids(shown));
        assertEquals(103, ((DramaInfo) shown.get(0)).getShowType());
        // The first row must display the title of the first drama the API returned.
        assertNotNull(TestSupport.findText(TestSupport.row(rv, 0), teen.get().get(0).getTitle()));
    }

    /** Leaving teen mode from the teen shell: the home title's close entry, the password, back to the normal app. */
    @Test
    public void closingByPasswordLeavesTeenModeForTheNormalApp() {
        // Today's usage starts now, so the hour is not used up when the shell opens.
        SPUtils.put("sp_teen_last_time", System.currentTimeMillis());
        TeenActivity activity = TestSupport.open(TeenActivity.class, null).get();
        TitleView title = home(activity).getView().findViewById(com.elrivia.juku.android.R.id.title);
        title.findViewById(com.elrivia.juku.libcommonui.R.id.tv_end).performClick();
        // The close entry starts the password screen with key_data true. The lock opened in the
        // other tests carries false, so this extra tells the two requests apart.
        Intent intent = TestSupport.until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getBooleanExtra("key_data", false) ? started : null;
        });
        assertEquals(InputTeenPasswordActivity.class.getName(), intent.getComponent().getClassName());
        InputTeenPasswordActivity input = TestSupport.open(InputTeenPasswordActivity.class, intent).get();
        int[] boxes = {com.elrivia.juku.modulemy.R.id.et_code_1, com.elrivia.juku.modulemy.R.id.et_code_2,
                com.elrivia.juku.modulemy.R.id.et_code_3, com.elrivia.juku.modulemy.R.id.et_code_4};
        // Each box gets one digit, i = 0 to 3 giving 2, 5, 8, 0.
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) input.findViewById(boxes[i])).setText("2580".substring(i, i + 1));
        }
        input.findViewById(com.elrivia.juku.modulemy.R.id.btn_ok).performClick();

        Intent main = TestSupport.untilClock(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        assertNotNull(main);
        // The defaults differ from the expected values, so a removed key would fail these checks.
        // Teen mode must be stored as false and the last time stored as 0.
        assertFalse(SPUtils.getBoolean("sp_on_teen_mode", true));
        assertEquals(0L, SPUtils.getLong("sp_teen_last_time", -1L));
        assertTrue(activity.isFinishing());
        assertTrue(input.isFinishing());
    }

    /** The teen time lock: after an hour of use today (or at night) only the password lets the user go on. */
    @Test
    public void anHourUsedTodayLocksTheTeenAppBehindThePassword() {
        DataManager.getInstance().setLaunchCloseTeen(false);
        // 61 × 60 × 1000 = 3,660,000 ms, one minute past the hour, so opening the shell must bring
        // up the lock at once.
        SPUtils.put("sp_teen_last_time", System.currentTimeMillis() - 61 * 60 * 1000L);
        TestSupport.open(TeenActivity.class, null);
        Intent intent = TestSupport.until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && InputTeenPasswordActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        // False marks this password screen as the time lock, not the close-from-title request.
        assertFalse(intent.getBooleanExtra("key_data", false));

        InputTeenPasswordActivity lock = TestSupport.open(InputTeenPasswordActivity.class, intent).get();
        // Back must be consumed, returning true, and must not finish the lock screen.
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // One pass of untilClock comes between the back press and the finishing check.
        TestSupport.untilClock(() -> Boolean.TRUE);
        assertFalse(lock.isFinishing());
        assertTrue(SPUtils.getBoolean("sp_on_teen_mode", false));
    }

    /** The rest of today's hour still runs out after the teen app went to the background and came back. */
    @Test
    public void theHourStillRunsOutAfterTheTeenAppComesBack() {
        TestSupport.loginNewUser();
        DataManager.getInstance().setLaunchCloseTeen(false);
        // 59 minutes are already used, so one minute is left when the shell opens.
        SPUtils.put("sp_teen_last_time", System.currentTimeMillis() - 59 * 60 * 1000L);
        // the teen timer runs on Rx's computation clock: this test moves it
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<TeenActivity> teen = TestSupport.open(TeenActivity.class, null);
        home(teen.get());

        // Stopping and then restarting, with the main looper idled after each step, stands in for
        // going to the background and coming back.
        teen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        teen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Advancing the test clock by 61 s takes usage to 60 min 1 s, past the hour, which must
        // bring up the lock.
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        Intent intent = TestSupport.until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && InputTeenPasswordActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        assertFalse(intent.getBooleanExtra("key_data", false));
    }
}
