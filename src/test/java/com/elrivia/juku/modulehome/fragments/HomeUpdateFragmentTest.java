/*
 * Robolectric test that opens the update tab of a hosted home fragment, waits until its list holds
 * at least four items, and checks their layout: a week-new title, a list of new dramas, a
 * today-update title, and the same dramas again as grid items. It ends by tapping the more button
 * on the second title and checking which activity the resulting intent starts. Routing is pointed
 * at this app before the screen is hosted.
 */
package com.elrivia.juku.modulehome.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.modulehome.activities.HomeUpdateTodayActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home → 更新 shows the week's new dramas, then today's updates. */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateFragmentTest {

    /** The hosted screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        TestSupport.dropEarlierScreens();
    }

    /**
     * Maps a list of DramaInfo to their ids in order. It takes Object because adapter items are
     * untyped; a non-list value or a non-drama element throws ClassCastException.
     */
    private static List<String> ids(Object dramas) {
        List<String> out = new ArrayList<>();
        for (Object d : (List<?>) dramas) {
            out.add(((DramaInfo) d).getDramaId());
        }
        return out;
    }

    @Test
    public void updateTabShowsWeekNewThenTodayUpdatesAndMoreOpensToday() {
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        HomeFragment home = new HomeFragment();
        TestSupport.host(home);
        SmartTabLayout tabs = home.getView().findViewById(com.elrivia.juku.modulehome.R.id.tab_layout);
        // Tab index 2 is the update tab. Its fragment is then looked up among the home fragment's
        // children.
        tabs.getTabAt(2).performClick();
        HomeUpdateFragment update = TestSupport.child(home, HomeUpdateFragment.class);
        RecyclerView rv = update.getView().findViewById(R.id.rv);
        // Returns as soon as four or more items are present. The exact size check below then fails
        // if extra items are already there at that moment.
        List<?> items = TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return shown.size() >= 4 ? shown : null;
        });

        assertEquals(4, items.size());
        assertEquals(update.getString(com.elrivia.juku.modulehome.R.string.home_week_new), ((ModuleTitleInfo) items.get(0)).getTitle());
        // new dramas, latest release first
        assertEquals(Arrays.asList("d1", "d8", "d3", "d11", "d5"), ids(items.get(1)));
        assertEquals(update.getString(com.elrivia.juku.modulehome.R.string.home_today_update), ((ModuleTitleInfo) items.get(2)).getTitle());
        // dramas still being released, most popular first, as grid cells
        assertEquals(Arrays.asList("d1", "d8", "d3", "d11", "d5"), ids(items.get(3)));
        assertEquals(103, ((DramaInfo) ((List<?>) items.get(3)).get(0)).getShowType());

        // Item 2 is the today-update title; the more button on its row must start
        // HomeUpdateTodayActivity.
        TestSupport.row(rv, 2).findViewById(R.id.more).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(HomeUpdateTodayActivity.class.getName(), next.getComponent().getClassName());
    }
}
