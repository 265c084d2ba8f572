package com.elrivia.juku.modulecsj.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.modulecsj.CsjManager;
import com.elrivia.juku.modulecsj.R;
import com.elrivia.juku.modulehome.fragments.HomeFragment;
import com.elrivia.juku.modulehome.fragments.HomeSelectedFragment;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A CSJ library drama tapped in the home feed opens the CSJ player, whose DJX widget plays
 * it with the app's episode layer; watching is recorded and a locked episode goes to the unlock flow.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjDramaPlayerActivityTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            if (((androidx.fragment.app.FragmentActivity) screen.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                screen.pause();
            }
            screen.stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view under root (depth first) tagged with the drama, as a drama cell keeps its item. */
    private static View cellOf(View root, String dramaId) {
        if (root.getTag() instanceof DramaInfo && dramaId.equals(((DramaInfo) root.getTag()).getDramaId())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cellOf(((ViewGroup) root).getChildAt(i), dramaId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row view at the position. MainActivity lays its tab pages out at no height on each pass, so
     * the list is scrolled and laid out at screen size on every round.
     */
    private static View shownRow(RecyclerView rv, int position) {
        return TestSupport.untilClock(() -> {
            rv.scrollToPosition(position);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + 1080, rv.getTop() + 1920);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /**
     * Lets the player's clock run a frame at a time (the paused frames would hold the looper
     * otherwise), at a tenth of real time so the app's requests come back as they would.
     */
    private static void play(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The user's watch history as the My tab asks for it (waited for on the clock: the player holds frames). */
    private static List<WatchHistory> histories() {
        AtomicReference<List<WatchHistory>> list = new AtomicReference<>();
        UserNetApi.getInstance().getMyWatchHistory(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<WatchHistory>>() {
            @Override
            public void onNext(List<WatchHistory> histories) {
                list.set(histories);
            }
        });
        return TestSupport.untilClock(list::get);
    }

    private static int rowAfterTitle(List<?> items, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ModuleTitleInfo && title.equals(((ModuleTitleInfo) items.get(i)).getTitle())) {
                return i + 1;
            }
        }
        return -1;
    }

    @Test
    public void aCsjDramaFromTheHomeFeedPlaysInTheWidgetIsRecordedAndItsLockedEpisodeGoesToTheUnlockFlow() throws InterruptedException {
        TestSupport.loginNewUser();
        SPUtils.put("sp_has_ask_protocol", true);
        TestSupport.routerOnThisApp();
        // a start after consent: the consent-gated SDKs are set up and MainActivity starts the DJX SDK
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elrivia.juku.android", MainActivity.class.getName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        screens.add(main);
        HomeFragment home = (HomeFragment) TestSupport.until(() -> main.get().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
        HomeSelectedFragment selected = TestSupport.child(home, HomeSelectedFragment.class);
        RecyclerView feed = selected.getView().findViewById(com.elrivia.juku.libcommonui.R.id.rv);
        // the feed is complete once its last tag row is there
        int guessRow = TestSupport.untilClock(() -> {
            List<?> items = ((MultiTypeAdapter) feed.getAdapter()).getItems();
            return rowAfterTitle(items, "悬疑") > 0 ? rowAfterTitle(items, "猜你喜欢") : null;
        });
        assertTrue(CsjManager.getInstance().isStartSuccess());

        RecyclerView guess = (RecyclerView) shownRow(feed, guessRow);
        View cell = TestSupport.untilClock(() -> {
            for (int i = 0; i < guess.getAdapter().getItemCount(); i++) {
                View found = cellOf(shownRow(guess, i), "d13");
                if (found != null) {
                    return found;
                }
            }
            return null;
        });
        cell.performClick();
        Intent intent = TestSupport.nextStarted();
        assertEquals(CsjDramaPlayerActivity.class.getName(), intent.getComponent().getClassName());

        ShadowChoreographer.setPaused(true);
        ActivityController<CsjDramaPlayerActivity> player = Robolectric.buildActivity(CsjDramaPlayerActivity.class, intent).setup();
        screens.add(player);
        CsjDramaPlayerActivity activity = player.get();
        // the widget shows episode 1 with the app's layer over it and plays it
        TestSupport.untilClock(() -> activity.getCurEntry());
        assertEquals(1, activity.getCurEntryNum());
        assertEquals("d13-1", activity.getCurEntry().getEntryId());
        ViewGroup widget = activity.findViewById(R.id.fl_container);
        assertEquals(String.format(activity.getString(com.elrivia.juku.libcommonui.R.string.set_num), 1),
                ((TextView) widget.findViewById(com.elrivia.juku.libcommonui.R.id.tv_episode)).getText().toString());
        View playIcon = widget.findViewById(com.elrivia.juku.libcommonui.R.id.iv_play);
        TestSupport.untilClock(() -> playIcon.getVisibility() == View.GONE ? true : null);

        // episode 1 plays to its end (30 s): the watch reaches the user's history as a CSJ drama, episode 2 follows
        play(31);
        WatchHistory watched = TestSupport.untilClock(() -> {
            List<WatchHistory> histories = histories();
            return histories.isEmpty() ? null : histories.get(0);
        });
        assertEquals("d13", watched.getDramaId());
        assertEquals(1, watched.getIsCsj());
        assertEquals(70001L, watched.getCsjId());
        assertEquals(2, activity.getCurEntryNum());

        // episode 3 is past the free episodes: the unlock flow asks for the SDK's reward ad, none is
        // filled, and the player goes back to the last episode played
        play(31);
        assertNotNull(TestSupport.untilClock(() -> TestSupport.toast(activity, "广告加载失败：code=-1, 错误信息=no ad")));
        assertEquals(2, activity.getCurEntryNum());
        assertEquals(View.GONE, widget.findViewById(com.elrivia.juku.libcommonui.R.id.iv_play).getVisibility());
    }
}
