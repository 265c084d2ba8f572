/*
 * Checks the 精选 feed inside HomeFragment. openFeed hosts home, finds the selected child page,
 * keeps its list in rv and waits until the "悬疑" tag header appears. The tests check the header
 * order, the banner dramas kept in DataManager, the rank column's layout, the more buttons opening
 * column pages, subscribing from the exclusive page, and that the rank more button posts an
 * EventGoRankList and starts no activity. Every test calls openFeed first, since rv is only set
 * there.
 */
package com.elrivia.juku.modulehome.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.events.EventGoRankList;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.modulehome.activities.HomeExclusiveActivity;
import com.elrivia.juku.modulehome.activities.HomeLandscapeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home 精选 feed builds its rows from the home columns, then the home tag rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeSelectedFragmentTest {

    /** The hosted screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
        // Both cleanups run after each test, closing opened screens and dropping hosted ones.
        TestSupport.dropEarlierScreens();
    }
    /**
     * Set by openFeed and read by the tests to reach rows by index.
     */
    private RecyclerView rv;

    private static List<String> titles(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof ModuleTitleInfo) {
                out.add(((ModuleTitleInfo) o).getTitle());
            }
        }
        return out;
    }

    /**
     * Returns the index of the first header with this title, or -1 if there is none.
     */
    private static int indexOfTitle(List<?> items, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ModuleTitleInfo && title.equals(((ModuleTitleInfo) items.get(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** Home → 精选 as the app opens it, until its last tag row has arrived. */
    private List<?> openFeed() {
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        HomeFragment home = new HomeFragment();
        TestSupport.host(home);
        HomeSelectedFragment selected = TestSupport.child(home, HomeSelectedFragment.class);
        rv = selected.getView().findViewById(R.id.rv);
        return TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            // "悬疑" is the last expected header, so its presence means the whole feed has arrived.
            return titles(shown).contains("悬疑") ? shown : null;
        });
    }

    @Test
    public void feedShowsColumnsInSortOrderThenTagRowsAndMoreOpensTheColumnPage() {
        List<?> items = openFeed();

        assertEquals(Arrays.asList("独家出品", "横屏好剧", "周热播榜", "人气演员", "猜你喜欢", "甜宠", "古装", "悬疑"), titles(items));
        // the banner column has no title row: its dramas go to the banner
        List<String> banner = new ArrayList<>();
        for (DramaInfo d : DataManager.getInstance().getBannerDramas()) {
            banner.add(d.getDramaId());
        }
        // The banner dramas, in order, as DataManager holds them.
        assertEquals(Arrays.asList("d1", "d4", "d11", "d2", "d8"), banner);
        // the rank column (style 3) asks for 6 dramas and shows each as its own half-row cell
        int rank = indexOfTitle(items, "周热播榜");
        // Six drama cells follow the rank header, so the next header sits at rank + 7.
        assertEquals(rank + 7, indexOfTitle(items, "人气演员"));
        assertEquals(104, ((DramaInfo) items.get(rank + 1)).getShowType());

        // Each more button records an intent; nextStarted returns it so its target class can be
        // checked.
        TestSupport.row(rv, indexOfTitle(items, "横屏好剧")).findViewById(R.id.more).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(HomeLandscapeActivity.class.getName(), next.getComponent().getClassName());
        TestSupport.row(rv, indexOfTitle(items, "独家出品")).findViewById(R.id.more).performClick();
        assertEquals(HomeExclusiveActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    /** The 独家出品 page's first card, a drama without an episode preview, subscribes from its button. */
    @Test
    public void exclusivePageFirstCardSubscribesItsDrama() {
        // A logged-in user is needed so the subscribe tap can reach the server.
        TestSupport.loginNewUser();
        List<?> items = openFeed();
        TestSupport.row(rv, indexOfTitle(items, "独家出品")).findViewById(R.id.more).performClick();
        // The exclusive page is built from the intent its more button started.
        HomeExclusiveActivity page = TestSupport.open(HomeExclusiveActivity.class, TestSupport.nextStarted()).get();
        RecyclerView list = page.findViewById(R.id.rv);
        TestSupport.untilClock(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        View card = TestSupport.row(list, 0);

        card.findViewById(R.id.chasing_drama).performClick();
        TextView label = card.findViewById(R.id.tv_subscribe);
        String subscribed = page.getString(R.string.has_chasing_drama);
        // Passes once the label reads the has-chasing text.
        TestSupport.untilClock(() -> subscribed.equals(label.getText().toString()) ? true : null);
    }

    public static class RankListener {
        final List<EventGoRankList> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EventGoRankList event) {
            events.add(event);
        }
    }

    @Test
    public void fullListOfARankColumnAsksForTheChartsTabAtThatRank() {
        List<?> items = openFeed();
        RankListener listener = new RankListener();
        EventBus.getDefault().register(listener);
        try {
            // Rank state is reset so getCurShowRank reflects this click alone.
            DataManager.getInstance().resetRank();
            TestSupport.row(rv, indexOfTitle(items, "周热播榜")).findViewById(R.id.more).performClick();
            // Exactly one event is posted per click.
            assertEquals(1, listener.events.size());
            assertEquals("week_pop_watch", DataManager.getInstance().getCurShowRank());
            // The rank column's more button starts no activity; it only asks for the charts tab
            // through the event.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Unregistering in finally keeps the listener from receiving later tests' events even
            // if an assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }
}
