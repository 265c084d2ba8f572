/*
 * Robolectric test that seeds one local watch-history record and the last-drama preference, starts
 * the main activity, and checks the continue-watching bar. It checks the bar's title and episode
 * text, the intent a tap starts, and that the bar is gone afterwards. The static isClose and
 * shouldHide flags on GoOnWatchView are cleared before launch, and isClose is reset again in
 * finally, because static fields outlive a single test. The bar is expected only after the
 * selected feed has loaded and been scrolled.
 */
package com.elrivia.juku.modulehome.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.fragments.HomeFragment;
import com.elrivia.juku.modulehome.fragments.HomeSelectedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home screen offers to continue the drama watched last, from the local history. */
@RunWith(RobolectricTestRunner.class)
public class GoOnWatchViewTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void barShowsTheLastWatchedEpisodeAndContinuesIt() {
        TestSupport.configsLoaded();
        SPUtils.put("sp_has_ask_protocol", true);
        TestSupport.routerOnThisApp();
        // what the player leaves behind after episode 2 of 逆风翻盘
        LocalWatchHistory history = JukuDbHelper.getInstance().getLocalWatchHistory("d3");
        history.setTitle("逆风翻盘");
        history.setEntryId("d3-2");
        history.setEntryNum(2);
        JukuDbHelper.getInstance().saveLocalWatchHistory(history);
        // The last-drama key names d3, the same id as the history record saved above.
        SPUtils.put("sp_lastest_drama_id", "d3");
        // Both static flags are cleared before launch, so a value left by an earlier test cannot
        // keep the bar hidden.
        GoOnWatchView.isClose = false;
        GoOnWatchView.shouldHide = false;

        ActivityController<MainActivity> controller = TestSupport.open(MainActivity.class, null);
        try {
            MainActivity main = controller.get();
            // the bar comes back once the 精选 list settles after the user scrolls it
            HomeFragment home = (HomeFragment) TestSupport.untilClock(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
            RecyclerView feed = TestSupport.child(home, HomeSelectedFragment.class).getView().findViewById(com.elrivia.juku.libcommonui.R.id.rv);
            // Waits for more than 20 feed items, so the 300-pixel scroll has content to move
            // through.
            TestSupport.untilClock(() -> ((MultiTypeAdapter) feed.getAdapter()).getItemCount() > 20 ? Boolean.TRUE : null);
            feed.smoothScrollBy(0, 300);
            GoOnWatchView bar = TestSupport.untilClock(() -> {
                GoOnWatchView view = main.findViewById(R.id.go_on_watch);
                return view != null && view.getVisibility() == View.VISIBLE ? view : null;
            });
            // The bar's first child holds the title and episode views, so the lookups go through
            // that child.
            View content = ((ViewGroup) bar).getChildAt(0);
            assertEquals("逆风翻盘", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
            // Formats the same string resource with 2, the entry number saved above, so the check
            // follows the resource's wording rather than a fixed text.
            assertEquals(main.getString(R.string.home_lastest_watch_entry, 2),
                    ((TextView) content.findViewById(R.id.tv_entry_num)).getText().toString());

            // The clickable view inside the content reuses the go_on_watch id. It is a different
            // view from the bar that was found by the same id on the activity.
            content.findViewById(R.id.go_on_watch).performClick();
            Intent player = TestSupport.nextStarted();
            assertEquals("com.elrivia.juku.moduledrama.activities.DramaPortraitActivity", player.getComponent().getClassName());
            assertEquals("d3", player.getStringExtra("key_drama_id"));
            // continuing counts as closing the bar for this run
            assertEquals(View.GONE, bar.getVisibility());
        } finally {
            // Resets the flag even when an assertion fails, since the tap marked the bar as closed
            // and later tests would otherwise start with it closed.
            GoOnWatchView.isClose = false;
            // Drives the activity through the rest of its lifecycle so it does not linger into
            // later tests.
            controller.pause().stop().destroy();
        }
    }
}
